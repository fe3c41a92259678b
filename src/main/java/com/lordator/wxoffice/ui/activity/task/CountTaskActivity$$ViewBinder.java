/*
 * Connects a CountTaskActivity's seven views to its fields. The three state labels also call
 * later(), going() and fini() when clicked, and the back icon, which is not stored in a field,
 * calls back(). A view that is missing from source makes findRequiredView throw, and the quoted
 * names describe the binding in that error.
 */
package com.lordator.wxoffice.ui.activity.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.RoundProgressBar;

public class CountTaskActivity$$ViewBinder<T extends CountTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.task_count_tv, "field 'taskCountTv'");
    target.taskCountTv = finder.castView(view, R.id.task_count_tv, "field 'taskCountTv'");
    view = finder.findRequiredView(source, R.id.count_roundProgressBar, "field 'roundProgressBar'");
    target.roundProgressBar = finder.castView(view, R.id.count_roundProgressBar, "field 'roundProgressBar'");
    view = finder.findRequiredView(source, R.id.count_data_tv, "field 'countDataTv'");
    target.countDataTv = finder.castView(view, R.id.count_data_tv, "field 'countDataTv'");
    // The same view is stored in laterTv and also given a click listener, so the label serves as
    // both a display and a button. The going and finish labels below follow the same pattern.
    view = finder.findRequiredView(source, R.id.task_later, "field 'laterTv' and method 'later'");
    target.laterTv = finder.castView(view, R.id.task_later, "field 'laterTv'");
    // The debouncing listener drops a second click in the same frame, which stops a double tap
    // from opening the detail list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.later();
      }
    });
    view = finder.findRequiredView(source, R.id.task_going, "field 'goingTv' and method 'going'");
    target.goingTv = finder.castView(view, R.id.task_going, "field 'goingTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.going();
      }
    });
    view = finder.findRequiredView(source, R.id.task_finish, "field 'finishTv' and method 'fini'");
    target.finishTv = finder.castView(view, R.id.task_finish, "field 'finishTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.fini();
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the seven fields are cleared. The four click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.taskCountTv = null;
    target.roundProgressBar = null;
    target.countDataTv = null;
    target.laterTv = null;
    target.goingTv = null;
    target.finishTv = null;
  }
}
