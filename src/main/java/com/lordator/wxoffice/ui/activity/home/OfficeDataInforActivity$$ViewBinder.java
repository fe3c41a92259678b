package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

// Generated code from Butter Knife. Do not modify!
public class OfficeDataInforActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.OfficeDataInforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails at once if activity_office_list lacks any of these ids; back_iv gets a click listener
   * only.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.office_list, "field 'officeListRv'");
    target.officeListRv = finder.castView(view, R.id.office_list, "field 'officeListRv'");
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
   * Clears the two bound fields so the views are not held after unbind.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.officeListRv = null;
  }
}
