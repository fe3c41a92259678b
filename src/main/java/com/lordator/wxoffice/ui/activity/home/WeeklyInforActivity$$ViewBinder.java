/*
 * Connects the views of WeeklyInforActivity's layout to the activity's fields and click handlers,
 * and later clears those fields. bind finds each id in source through the finder, casts the view
 * to the field's type and stores it on target. The reply text and the back image also get
 * listeners that call the activity's inputReply and back. unbind nulls the same twenty fields, so
 * it only makes sense after bind, and the activity must not use them afterwards.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class WeeklyInforActivity$$ViewBinder<T extends WeeklyInforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail,
   * with the quoted description naming the field or method affected. The single view local is
   * reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // reply_tv both fills a field and gets a listener, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.reply_tv, "field 'mReplyTv' and method 'inputReply'");
    target.mReplyTv = finder.castView(view, R.id.reply_tv, "field 'mReplyTv'");
    // A debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a quick double tap opens the reply screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inputReply();
      }
    });
    // rv_list becomes mRecyclerView, which the activity uses as its recipient grid.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
    target.mAppendixRv = finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
    view = finder.findRequiredView(source, R.id.plan_rv, "field 'mPlanRv'");
    target.mPlanRv = finder.castView(view, R.id.plan_rv, "field 'mPlanRv'");
    view = finder.findRequiredView(source, R.id.white_name_tv, "field 'mWhiteNameTv'");
    target.mWhiteNameTv = finder.castView(view, R.id.white_name_tv, "field 'mWhiteNameTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.work_date_tv, "field 'mWorkDateTv'");
    target.mWorkDateTv = finder.castView(view, R.id.work_date_tv, "field 'mWorkDateTv'");
    view = finder.findRequiredView(source, R.id.today_tv, "field 'mTodayTv'");
    target.mTodayTv = finder.castView(view, R.id.today_tv, "field 'mTodayTv'");
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'mCompleteTv'");
    target.mCompleteTv = finder.castView(view, R.id.complete_tv, "field 'mCompleteTv'");
    view = finder.findRequiredView(source, R.id.sumup_tv, "field 'mSumupTv'");
    target.mSumupTv = finder.castView(view, R.id.sumup_tv, "field 'mSumupTv'");
    view = finder.findRequiredView(source, R.id.today_sumup_tv, "field 'mTodaySumupTv'");
    target.mTodaySumupTv = finder.castView(view, R.id.today_sumup_tv, "field 'mTodaySumupTv'");
    view = finder.findRequiredView(source, R.id.next_day_tv, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, R.id.next_day_tv, "field 'mNextTv'");
    view = finder.findRequiredView(source, R.id.tomorrow_tv, "field 'mTomorrowTv'");
    target.mTomorrowTv = finder.castView(view, R.id.tomorrow_tv, "field 'mTomorrowTv'");
    view = finder.findRequiredView(source, R.id.mark_tv, "field 'mMarkTv'");
    target.mMarkTv = finder.castView(view, R.id.mark_tv, "field 'mMarkTv'");
    // The comment list and the layout that holds it are kept separately, so the activity can hide
    // the whole section when it has nothing to show.
    view = finder.findRequiredView(source, R.id.discuss_list, "field 'discussRecyclerView'");
    target.discussRecyclerView = finder.castView(view, R.id.discuss_list, "field 'discussRecyclerView'");
    view = finder.findRequiredView(source, R.id.task_talk_layout, "field 'taskTalkLayout'");
    target.taskTalkLayout = finder.castView(view, R.id.task_talk_layout, "field 'taskTalkLayout'");
    // back_iv is looked up only to attach its listener; no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears, in bind's order, all twenty fields that bind set. The click listeners stay on the
   * views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mReplyTv = null;
    target.mRecyclerView = null;
    target.mPhotoRv = null;
    target.mAppendixRv = null;
    target.mPlanRv = null;
    target.mWhiteNameTv = null;
    target.mNameTv = null;
    target.mLocationTv = null;
    target.mDateTv = null;
    target.mWorkDateTv = null;
    target.mTodayTv = null;
    target.mCompleteTv = null;
    target.mSumupTv = null;
    target.mTodaySumupTv = null;
    target.mNextTv = null;
    target.mTomorrowTv = null;
    target.mMarkTv = null;
    target.discussRecyclerView = null;
    target.taskTalkLayout = null;
  }
}
