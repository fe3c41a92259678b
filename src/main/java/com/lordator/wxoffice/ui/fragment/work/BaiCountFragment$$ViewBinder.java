/*
 * Wires the monthly attendance count screen's four views into a BaiCountFragment. bind looks up
 * each required view by id and stores it, cast to its field type. unbind nulls the fields again.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.view.View;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

// Generated code from Butter Knife. Do not modify!
public class BaiCountFragment$$ViewBinder<T extends com.lordator.wxoffice.ui.fragment.work.BaiCountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from BaseKeepFragment.onCreateView before initView, which uses recyclerView and
   * monthChoiceTv. A missing id throws here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Called from BaseKeepFragment.onDestroy, after which the four fields are null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.monthChoiceLayout = null;
    target.monthChoiceTv = null;
    target.monthNumTv = null;
  }
}
