/*
 * Wires the task screen's views into a TaskFragment. bind looks up sixteen views by resource id in
 * the given source and stores each one, cast to its field's type, in the matching field. unbind
 * nulls the same sixteen fields. The fragment must be bound before any code touches these fields.
 */
package com.lordator.wxoffice.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

// Generated code from Butter Knife. Do not modify!
public class TaskFragment$$ViewBinder<T extends com.lordator.wxoffice.ui.fragment.TaskFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view and then casts it. Butter Knife's findRequiredView
   * throws when the id is absent from the source, and the quoted text names the field. A layout
   * that drops any of these ids therefore fails here, not later as a null field. The fields are
   * package-visible, so the binder can assign them directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.add_task, "field 'addTaskIv'");
    target.addTaskIv = finder.castView(view, R.id.add_task, "field 'addTaskIv'");
    view = finder.findRequiredView(source, R.id.today_task_layout, "field 'todayLayout'");
    target.todayLayout = finder.castView(view, R.id.today_task_layout, "field 'todayLayout'");
    view = finder.findRequiredView(source, R.id.today_tv, "field 'todayTv'");
    target.todayTv = finder.castView(view, R.id.today_tv, "field 'todayTv'");
    view = finder.findRequiredView(source, R.id.seven_day_layout, "field 'sevenDayLayout'");
    target.sevenDayLayout = finder.castView(view, R.id.seven_day_layout, "field 'sevenDayLayout'");
    view = finder.findRequiredView(source, R.id.alone_tv, "field 'aloneTv'");
    target.aloneTv = finder.castView(view, R.id.alone_tv, "field 'aloneTv'");
    view = finder.findRequiredView(source, R.id.task_all_layout, "field 'taskAllLayout'");
    target.taskAllLayout = finder.castView(view, R.id.task_all_layout, "field 'taskAllLayout'");
    view = finder.findRequiredView(source, R.id.all_tv, "field 'allTv'");
    target.allTv = finder.castView(view, R.id.all_tv, "field 'allTv'");
    view = finder.findRequiredView(source, R.id.my_task_layout, "field 'myTaskLayout'");
    target.myTaskLayout = finder.castView(view, R.id.my_task_layout, "field 'myTaskLayout'");
    view = finder.findRequiredView(source, R.id.give_me_tv, "field 'giveMeTv'");
    target.giveMeTv = finder.castView(view, R.id.give_me_tv, "field 'giveMeTv'");
    view = finder.findRequiredView(source, R.id.my_creat_layout, "field 'creatLayout'");
    target.creatLayout = finder.castView(view, R.id.my_creat_layout, "field 'creatLayout'");
    view = finder.findRequiredView(source, R.id.creat_tv, "field 'creatTv'");
    target.creatTv = finder.castView(view, R.id.creat_tv, "field 'creatTv'");
    view = finder.findRequiredView(source, R.id.write_layout, "field 'writeLayout'");
    target.writeLayout = finder.castView(view, R.id.write_layout, "field 'writeLayout'");
    view = finder.findRequiredView(source, R.id.copy_tv, "field 'copyTv'");
    target.copyTv = finder.castView(view, R.id.copy_tv, "field 'copyTv'");
    view = finder.findRequiredView(source, R.id.count_task_layout, "field 'taskCountLayout'");
    target.taskCountLayout = finder.castView(view, R.id.count_task_layout, "field 'taskCountLayout'");
  }

  /**
   * Clears every field that bind set, so the fragment no longer holds its views. After this, each
   * of these fields reads null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.backIv = null;
    target.addTaskIv = null;
    target.todayLayout = null;
    target.todayTv = null;
    target.sevenDayLayout = null;
    target.aloneTv = null;
    target.taskAllLayout = null;
    target.allTv = null;
    target.myTaskLayout = null;
    target.giveMeTv = null;
    target.creatLayout = null;
    target.creatTv = null;
    target.writeLayout = null;
    target.copyTv = null;
    target.taskCountLayout = null;
  }
}
