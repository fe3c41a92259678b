/*
 * Connects the views of a DayReportActivity layout to the activity's fields and click handlers,
 * and clears those fields again. bind looks up each id in source through the finder. Each lookup
 * is required, so a missing view throws. It casts the view to the field's type and stores it.
 * Three views also get click listeners that call right, back and date. unbind nulls only the seven
 * fields and leaves the listeners on the views. The delayed callbacks in DayReportActivity test
 * mDateTv for null, because unbind nulls it.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class DayReportActivity$$ViewBinder<T extends DayReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // This one view is both stored and given a listener, so the description names both uses. A
    // failed lookup then reports the field and the method together.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'right'");
    target.mTitleRightTv = finder.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'");
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a fast
    // double tap calls right once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.date_iv, "field 'mDateIv'");
    target.mDateIv = finder.castView(view, R.id.date_iv, "field 'mDateIv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.num_tv, "field 'mNumTv'");
    // back_iv and date_ll are only clicked, never stored, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.date_ll, "method 'date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.date();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mDateTv = null;
    target.mDateIv = null;
    target.mNumTv = null;
  }
}
