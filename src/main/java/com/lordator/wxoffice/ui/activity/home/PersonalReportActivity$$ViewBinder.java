/*
 * Connects PersonalReportActivity's views and click handlers to its fields and methods through
 * ButterKnife's Finder. bind looks up each view by id in the source, casts it to the field's type
 * and stores it, then attaches click listeners that call back() and date(). unbind clears the five
 * view fields so the activity stops holding the views.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class PersonalReportActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.PersonalReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in the source; the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.num_tv, "field 'mNumTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.date_ll, "method 'date'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners stay attached to the views
    // themselves.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mDateTv = null;
    target.mNumTv = null;
  }
}
