/*
 * Connects ResSystemActivity's titleTv and projectListRv fields to views looked up by id in the
 * inflated layout, and makes the back_iv view call leftClick through a debounced listener. unbind
 * clears both fields.
 */
package com.lordator.wxoffice.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class ResSystemActivity$$ViewBinder<T extends ResSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The layout id system_list_rv is stored in a field named projectListRv.
    view = finder.findRequiredView(source, R.id.system_list_rv, "field 'projectListRv'");
    target.projectListRv = finder.castView(view, R.id.system_list_rv, "field 'projectListRv'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.projectListRv = null;
  }
}
