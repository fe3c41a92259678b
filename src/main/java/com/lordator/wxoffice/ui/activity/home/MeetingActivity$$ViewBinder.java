/*
 * Connects a MeetingActivity's views to its fields and its two tappable views to its methods. bind
 * finds each required view by id, casts and assigns it, and attaches debouncing click listeners.
 * title_right_tv calls right(), and back_iv calls back(). unbind clears the four view fields,
 * leaving the listeners attached.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class MeetingActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.MeetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // title_right_tv serves as both a field and a click target, so one lookup covers both. The
    // description names both members for error reporting.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'right'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.have_sign_list, "field 'haveSignLv'");
    target.haveSignLv = finder.castView(view, R.id.have_sign_list, "field 'haveSignLv'");
    // back_iv is found only to attach the listener. The target keeps no field for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here. The click listeners set in bind stay on their views.
    target.titleTv = null;
    target.titleRightTv = null;
    target.mSwipeRefreshLayout = null;
    target.haveSignLv = null;
  }
}
