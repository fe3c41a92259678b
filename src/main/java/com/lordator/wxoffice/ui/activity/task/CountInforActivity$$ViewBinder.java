/*
 * Connects a CountInforActivity's title, summary, list and refresh views to its fields, and makes
 * its back icon call back(). A view that is missing from source makes findRequiredView throw, and
 * the quoted names are used in that error message.
 */
package com.lordator.wxoffice.ui.activity.task;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class CountInforActivity$$ViewBinder<T extends CountInforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: the view is looked up by id, then cast to the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.later_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.later_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.later_month_tv, "field 'laterTv'");
    target.laterTv = finder.castView(view, R.id.later_month_tv, "field 'laterTv'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    // The debouncing listener drops a second click that arrives in the same frame, so back() is
    // not called twice by rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the four fields are set back to null. The click listener stays attached to the back icon.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.recyclerView = null;
    target.laterTv = null;
    target.mSwipeRefreshLayout = null;
  }
}
