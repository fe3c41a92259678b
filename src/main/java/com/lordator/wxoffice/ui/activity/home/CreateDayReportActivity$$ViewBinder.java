/*
 * Connects the report-creation screen to its layout. bind looks up each required view by id in
 * source and casts it into the matching field on target. It also wires click listeners that
 * forward to the screen's sendee, date, appendix, commit and back methods. unbind clears the same
 * fifteen view fields that bind filled.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

/**
 * Instantiated by ButterKnife for CreateDayReportActivity; T lets the binder assign the activity's
 * package-private view fields directly.
 */
public class CreateDayReportActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.CreateDayReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is immediately followed by its cast or
    // listener setup.
    View view;
    // findRequiredView fails at bind time with the quoted description when the layout lacks the
    // id, so a missing view surfaces here rather than as a later null field. castView then casts
    // to the field's declared type and uses the same description if the cast fails.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'mCompleteTv'");
    target.mCompleteTv = finder.castView(view, R.id.complete_tv, "field 'mCompleteTv'");
    view = finder.findRequiredView(source, R.id.sumup_tv, "field 'mSumupTv'");
    target.mSumupTv = finder.castView(view, R.id.sumup_tv, "field 'mSumupTv'");
    view = finder.findRequiredView(source, R.id.tomorrow_tv, "field 'mTomorrowTv'");
    target.mTomorrowTv = finder.castView(view, R.id.tomorrow_tv, "field 'mTomorrowTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.work_plan_rv, "field 'mWorkPlanRv'");
    target.mWorkPlanRv = finder.castView(view, R.id.work_plan_rv, "field 'mWorkPlanRv'");
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
    target.mAppendixRv = finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
    view = finder.findRequiredView(source, R.id.sendee_rv, "field 'mSendeeRv'");
    target.mSendeeRv = finder.castView(view, R.id.sendee_rv, "field 'mSendeeRv'");
    // sendee_ll is both a field and a click target, so the single looked-up view receives the
    // field assignment and then the listener.
    view = finder.findRequiredView(source, R.id.sendee_ll, "field 'mSendeeLl' and method 'sendee'");
    target.mSendeeLl = finder.castView(view, R.id.sendee_ll, "field 'mSendeeLl'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released, so a rapid double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendee();
      }
    });
    view = finder.findRequiredView(source, R.id.complete_edt, "field 'mCompleteEdt'");
    target.mCompleteEdt = finder.castView(view, R.id.complete_edt, "field 'mCompleteEdt'");
    view = finder.findRequiredView(source, R.id.sumup_edt, "field 'mSumupEdt'");
    target.mSumupEdt = finder.castView(view, R.id.sumup_edt, "field 'mSumupEdt'");
    view = finder.findRequiredView(source, R.id.tomorrow_edt, "field 'mTomorrwoEdt'");
    target.mTomorrwoEdt = finder.castView(view, R.id.tomorrow_edt, "field 'mTomorrwoEdt'");
    view = finder.findRequiredView(source, R.id.remark_edt, "field 'mRemarkEdt'");
    target.mRemarkEdt = finder.castView(view, R.id.remark_edt, "field 'mRemarkEdt'");
    // The date row, attachment icon, submit button and back icon only have click handlers and no
    // fields, which is why unbind never touches them.
    view = finder.findRequiredView(source, R.id.date_rl, "method 'date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    view = finder.findRequiredView(source, R.id.appendix_iv, "method 'appendix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appendix();
      }
    });
    // With debouncing, a quick double tap on submit calls commit once instead of starting two
    // uploads.
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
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

  /**
   * Only fields are nulled here; the listeners set in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mDateTv = null;
    target.mCompleteTv = null;
    target.mSumupTv = null;
    target.mTomorrowTv = null;
    target.mTimeTv = null;
    target.mWorkPlanRv = null;
    target.mPhotoRv = null;
    target.mAppendixRv = null;
    target.mSendeeRv = null;
    target.mSendeeLl = null;
    target.mCompleteEdt = null;
    target.mSumupEdt = null;
    target.mTomorrwoEdt = null;
    target.mRemarkEdt = null;
  }
}
