/*
 * Connects a TrainActivity's title, list, search bar and refresh layout to its fields by resource
 * id, and sends clicks on the right title text, the search bar and the back icon to its right,
 * search and back methods. bind does the lookups one after another. Each findRequiredView call
 * carries a description naming the field or method, which appears in the error raised when the id
 * is absent. unbind clears the same five fields again, so the activity stops holding the views.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class TrainActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.TrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'right'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a quick
    // double tap calls right only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_list, "field 'trainLv'");
    target.trainLv = finder.castView(view, R.id.rv_list, "field 'trainLv'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'search'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    // The back icon is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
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
    target.titleRightTv = null;
    target.trainLv = null;
    target.searchLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
