/*
 * Connects the @Bind fields of DayCountFragment to its layout and wires four click targets. The
 * date label calls countTime, and the missed-card, late and field-work labels call card, later and
 * workOut. Each lookup uses findRequiredView, so all six ids must be present in the layout. unbind
 * sets every field back to null.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class DayCountFragment$$ViewBinder<T extends DayCountFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count_roundProgressBar, "field 'roundProgressBar'");
    target.roundProgressBar = finder.castView(view, R.id.count_roundProgressBar, "field 'roundProgressBar'");
    view = finder.findRequiredView(source, R.id.count_data_tv, "field 'countDataTv' and method 'countTime'");
    target.countDataTv = finder.castView(view, R.id.count_data_tv, "field 'countDataTv'");
    // A debouncing listener ignores rapid repeat taps, so a double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countTime();
      }
    });
    view = finder.findRequiredView(source, R.id.count_number_tv, "field 'countNumberTv'");
    target.countNumberTv = finder.castView(view, R.id.count_number_tv, "field 'countNumberTv'");
    view = finder.findRequiredView(source, R.id.card_tv, "field 'cardTv' and method 'card'");
    target.cardTv = finder.castView(view, R.id.card_tv, "field 'cardTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.card();
      }
    });
    view = finder.findRequiredView(source, R.id.day_later_tv, "field 'laterTv' and method 'later'");
    target.laterTv = finder.castView(view, R.id.day_later_tv, "field 'laterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.later();
      }
    });
    view = finder.findRequiredView(source, R.id.day_work_out_tv, "field 'workOutTv' and method 'workOut'");
    target.workOutTv = finder.castView(view, R.id.day_work_out_tv, "field 'workOutTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workOut();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the view references so the fragment stops holding views from a destroyed layout.
    target.roundProgressBar = null;
    target.countDataTv = null;
    target.countNumberTv = null;
    target.cardTv = null;
    target.laterTv = null;
    target.workOutTv = null;
  }
}
