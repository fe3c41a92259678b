/*
 * Connects WeekLyListActivity's annotated fields and click methods to its layout through
 * ButterKnife. bind looks up each view by resource id and casts it into the matching target field.
 * It then attaches debouncing click listeners that forward to the activity's day, week, month,
 * year and back methods. unbind clears the six view fields afterwards.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class WeekLyListActivity$$ViewBinder<T extends WeekLyListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from source, and the quoted text names
   * the field or method in that error. castView checks the view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.title_right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.day_num_tv, "field 'mDayNumTv'");
    target.mDayNumTv = finder.castView(view, R.id.day_num_tv, "field 'mDayNumTv'");
    view = finder.findRequiredView(source, R.id.week_num_tv, "field 'mWeekNumTv'");
    target.mWeekNumTv = finder.castView(view, R.id.week_num_tv, "field 'mWeekNumTv'");
    view = finder.findRequiredView(source, R.id.month_num_tv, "field 'mMonthNumTv'");
    target.mMonthNumTv = finder.castView(view, R.id.month_num_tv, "field 'mMonthNumTv'");
    view = finder.findRequiredView(source, R.id.year_num_tv, "field 'mYearumTv'");
    target.mYearumTv = finder.castView(view, R.id.year_num_tv, "field 'mYearumTv'");
    // The four report rows and the back icon get listeners but no fields.
    // DebouncingOnClickListener drops a rapid second tap, so one tap leads to one navigation.
    view = finder.findRequiredView(source, R.id.day_report_rl, "method 'day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.day();
      }
    });
    view = finder.findRequiredView(source, R.id.week_report_rl, "method 'week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.week();
      }
    });
    view = finder.findRequiredView(source, R.id.month_report_rl, "method 'month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.month();
      }
    });
    view = finder.findRequiredView(source, R.id.year_report_rl, "method 'year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.year();
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the six view fields are nulled; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.mDayNumTv = null;
    target.mWeekNumTv = null;
    target.mMonthNumTv = null;
    target.mYearumTv = null;
  }
}
