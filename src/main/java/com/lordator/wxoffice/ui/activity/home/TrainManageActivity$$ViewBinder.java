/*
 * Connects a TrainManageActivity's title text, right title text and list to its fields by resource
 * id, and sends clicks on the right title text and the back icon to its rightTitle and back
 * methods. unbind clears the three bound fields.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class TrainManageActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.TrainManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'rightTv' and method 'rightTitle'");
    target.rightTv = finder.castView(view, R.id.title_right_tv, "field 'rightTv'");
    // Debounced, so a quick double tap starts the create screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    // The back icon is used only for its click, so it has no field to clear.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.recyclerView = null;
  }
}
