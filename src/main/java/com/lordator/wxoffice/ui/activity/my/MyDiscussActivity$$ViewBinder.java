/*
 * Connects MyDiscussActivity's views: bind finds each required view by id, casts the swipe layout,
 * list and both title tabs into their fields, and attaches debounced click listeners. The left tab
 * calls left, the right tab calls right, and back_iv calls back. unbind nulls the four fields but
 * leaves the listeners on their views.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class MyDiscussActivity$$ViewBinder<T extends MyDiscussActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    // One view serves as both a field and a click target, so the description names both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeftTv' and method 'left'");
    target.titleLeftTv = finder.castView(view, R.id.title_left, "field 'titleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.left();
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRightTv' and method 'right'");
    target.titleRightTv = finder.castView(view, R.id.title_right, "field 'titleRightTv'");
    // Debouncing stops a fast double tap on a tab from rebuilding the list and sending two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.right();
      }
    });
    // back_iv has a handler but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Called when the bound views are released.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleLeftTv = null;
    target.titleRightTv = null;
  }
}
