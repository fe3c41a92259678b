/*
 * Looks up each of the seven views IntroduceFragment needs inside a given root and stores them in
 * its package-private fields, and unbind later sets the same fields back to null. Each lookup is a
 * findRequiredView followed by castView, so a missing id or a view of the wrong type stops binding
 * with an error.
 */
package com.lordator.wxoffice.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class IntroduceFragment$$ViewBinder<T extends IntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field only for the error reported when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.train_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.train_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.hoset_unit_tv, "field 'mHosetUnitTv'");
    target.mHosetUnitTv = finder.castView(view, R.id.hoset_unit_tv, "field 'mHosetUnitTv'");
    view = finder.findRequiredView(source, R.id.describe_tv, "field 'mDescribeTv'");
    target.mDescribeTv = finder.castView(view, R.id.describe_tv, "field 'mDescribeTv'");
    view = finder.findRequiredView(source, R.id.man_tv, "field 'mManTv'");
    target.mManTv = finder.castView(view, R.id.man_tv, "field 'mManTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the view tree once it is unbound.
    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mLocationTv = null;
    target.mTimeTv = null;
    target.mHosetUnitTv = null;
    target.mDescribeTv = null;
    target.mManTv = null;
  }
}
