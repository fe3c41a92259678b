/*
 * Binds PeopleFinishActivity's title text and description field from a layout source, attaches
 * debounced click handlers for the finish button and back icon, and nulls the two fields on
 * unbind. Each lookup's string names the field or method its id serves.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class PeopleFinishActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.PeopleFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.task_finish_edt, "field 'taskEdt'");
    target.taskEdt = (EditText) finder.castView(view, R.id.task_finish_edt, "field 'taskEdt'");
    // The finish button and back icon are bound for their clicks only, so unbind does not touch
    // them.
    view = finder.findRequiredView(source, R.id.task_finish_btn, "method 'taskFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.taskEdt = null;
  }
}
