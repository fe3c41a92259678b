/*
 * Binds the meeting people screen's views: it finds the title text, the list and the
 * pull-to-refresh layout by id and stores them in the activity's fields. It also routes clicks on
 * the back icon to the activity's back method through a debouncing listener. unbind clears the
 * three stored fields.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class MeetingManActivity$$ViewBinder<T extends MeetingManActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    // The back icon is looked up only to attach the listener and is never stored, so unbind has no
    // field to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the three bound fields are nulled; the click listener stays on the back icon view.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
