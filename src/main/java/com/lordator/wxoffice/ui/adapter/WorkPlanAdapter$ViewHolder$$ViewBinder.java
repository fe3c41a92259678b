/*
 * Binds and releases the views of one WorkPlanAdapter.ViewHolder for ButterKnife. bind looks up
 * each id in source through the finder and casts the view to the type of the matching holder
 * field. Field names, ids and types must stay in step with ViewHolder, since a wrong type fails at
 * the cast during bind.
 */
package com.lordator.wxoffice.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

/**
 * Binds the six ViewHolder fields by view id; each view is required and must exist in
 * item_work_plan.
 */
public class WorkPlanAdapter$ViewHolder$$ViewBinder<T extends WorkPlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the holder field, so a failed lookup or cast reports which
    // field could not be bound.
    view = (View) finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv'");
    target.deleteIv = (ImageView) finder.castView(view, R.id.delete_iv, "field 'deleteIv'");
    view = (View) finder.findRequiredView(source, R.id.work_plan_tv, "field 'workPlanTv'");
    target.workPlanTv = (TextView) finder.castView(view, R.id.work_plan_tv, "field 'workPlanTv'");
    view = (View) finder.findRequiredView(source, R.id.choose_work_tv, "field 'chooseWorkTv'");
    target.chooseWorkTv = (TextView) finder.castView(view, R.id.choose_work_tv, "field 'chooseWorkTv'");
    view = (View) finder.findRequiredView(source, R.id.work_rl, "field 'workRl'");
    target.workRl = (RelativeLayout) finder.castView(view, R.id.work_rl, "field 'workRl'");
    view = (View) finder.findRequiredView(source, R.id.tomorrow_edt, "field 'tomorrowEdt'");
    target.tomorrowEdt = (EditText) finder.castView(view, R.id.tomorrow_edt, "field 'tomorrowEdt'");
    view = (View) finder.findRequiredView(source, R.id.work_plan_ll, "field 'workPlanLl'");
    target.workPlanLl = (LinearLayout) finder.castView(view, R.id.work_plan_ll, "field 'workPlanLl'");
  }

  /**
   * Clearing the fields releases the views held by the holder.
   */
  @Override public void unbind(T target) {
    target.deleteIv = null;
    target.workPlanTv = null;
    target.chooseWorkTv = null;
    target.workRl = null;
    target.tomorrowEdt = null;
    target.workPlanLl = null;
  }
}
