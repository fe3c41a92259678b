/*
 * Connects OfficeDataActivity's title and two list views to its fields. It also attaches
 * debouncing click listeners to the search area and the back icon, which call search() and back().
 * Each lookup uses findRequiredView, which fails with the quoted description if the id is absent
 * from the layout.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

// Generated code from Butter Knife. Do not modify!
public class OfficeDataActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.OfficeDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.web_list, "field 'webRv'");
    target.webRv = finder.castView(view, R.id.web_list, "field 'webRv'");
    view = finder.findRequiredView(source, R.id.office_list, "field 'officeRv'");
    target.officeRv = finder.castView(view, R.id.office_list, "field 'officeRv'");
    // search_layout is bound only for its listener. Like back_iv, it has no field, so unbind does
    // not touch it.
    view = finder.findRequiredView(source, R.id.search_layout, "method 'search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.search();
        }
      });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Clears the three fields set in bind. The listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.webRv = null;
    target.officeRv = null;
  }
}
