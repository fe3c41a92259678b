/*
 * Wires TaskListActivity's views for ButterKnife. bind looks up the title text and the add-task
 * image by id and stores them in the activity's fields, and sends clicks on the back image to
 * back(). unbind clears the two fields again.
 */
package com.lordator.wxoffice.ui.activity.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class TaskListActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.task.TaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.add_task, "field 'addTaskIv'");
    target.addTaskIv = finder.castView(view, R.id.add_task, "field 'addTaskIv'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.addTaskIv = null;
  }
}
