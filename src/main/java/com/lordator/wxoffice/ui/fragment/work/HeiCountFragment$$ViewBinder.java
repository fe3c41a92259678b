/*
 * Connects the four @Bind fields of HeiCountFragment to its layout: the list, the month row, the
 * month label and the head-count label. Each id is required, and unbind sets the fields back to
 * null. No click listener is set here, because the fragment attaches its own listener to the month
 * row.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.view.View;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class HeiCountFragment$$ViewBinder<T extends HeiCountFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.later_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.later_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.month_choice_layout, "field 'monthChoiceLayout'");
    target.monthChoiceLayout = finder.castView(view, R.id.month_choice_layout, "field 'monthChoiceLayout'");
    view = finder.findRequiredView(source, R.id.month_choice_tv, "field 'monthChoiceTv'");
    target.monthChoiceTv = finder.castView(view, R.id.month_choice_tv, "field 'monthChoiceTv'");
    view = finder.findRequiredView(source, R.id.month_number_tv, "field 'monthNumTv'");
    target.monthNumTv = finder.castView(view, R.id.month_number_tv, "field 'monthNumTv'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.monthChoiceLayout = null;
    target.monthChoiceTv = null;
    target.monthNumTv = null;
  }
}
