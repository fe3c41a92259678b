/*
 * Binds MyReportActivity's swipe layout, report list, title and title-right views into its fields,
 * and wires title-right clicks to right() and back_iv clicks to back(). All five lookups are
 * required, so a layout missing any of these ids fails at bind time, and unbind nulls the four
 * stored fields.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class MyReportActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.my.MyReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // This view is both stored as mTitleRightTv and given the right() click handler.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'right'");
    target.mTitleRightTv = finder.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    // back_iv is used only for its click listener and is never stored, so unbind leaves it alone.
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
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
  }
}
