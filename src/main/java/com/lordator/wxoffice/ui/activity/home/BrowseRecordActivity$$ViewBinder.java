/*
 * Generated ButterKnife binder for the browse-record screen. bind requires the title text, the
 * RecyclerView and the SwipeRefreshLayout in the source, casts each one and stores it on the
 * activity. It also wires the back icon through a debouncing listener to the activity's back
 * method. unbind nulls the three view fields, which is why the activity's delayed tasks null-check
 * the refresh layout.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class BrowseRecordActivity$$ViewBinder<T extends BrowseRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'trainLv'");
    target.trainLv = finder.castView(view, R.id.rv_list, "field 'trainLv'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    // The back icon is only given a click handler and is not kept as a field.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.trainLv = null;
    target.mSwipeRefreshLayout = null;
  }
}
