/*
 * Binds PeopleActivity's views and click handlers from a layout source, and releases them again.
 * bind looks up each required id through the finder and casts it into the matching field of the
 * target. For clickable ids it also wraps the target's handler method in a
 * DebouncingOnClickListener. unbind then nulls the five view fields. The string passed with each
 * lookup names the field or method that id serves, so a missing view can be reported by name.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class PeopleActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.PeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    // The right-hand title text is both stored as a field and wired to newPeople, so the same
    // looked-up view also receives the listener.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'newPeople'");
    target.mTitleRightTv = (TextView) finder.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeftTv' and method 'left'");
    target.titleLeftTv = (TextView) finder.castView(view, R.id.title_left, "field 'titleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRightTv' and method 'right'");
    target.titleRightTv = (TextView) finder.castView(view, R.id.title_right, "field 'titleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    // The back icon is bound only for its click, so it has no field and nothing to clear in
    // unbind.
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
    // Only fields are cleared here; the click listeners stay attached to their views.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleRightTv = null;
    target.titleLeftTv = null;
    target.titleRightTv = null;
  }
}
