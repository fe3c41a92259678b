/*
 * Attaches the four views of a MonthCountFragment layout to its fields. bind finds each id in
 * source, fails with the quoted description if it is missing, casts the view and stores it. unbind
 * sets all four fields back to null. No click handlers are set here; the fragment wires the month
 * picker's click itself.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class MonthCountFragment$$ViewBinder<T extends MonthCountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id later_list fills the field recyclerView.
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
