/*
 * Connects CreateTrainActivity's layout to the activity's fields and click handlers. bind looks up
 * each view by id with findRequiredView and casts it into the matching field. For each clickable
 * id, bind attaches a listener that calls the matching activity method. unbind clears the same
 * fields again. The description string passed with each lookup names the field or method that the
 * view feeds, so a missing required view can be reported by that name.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

/**
 * T is bounded by CreateTrainActivity, so the binder, which sits in the same package, can reach
 * the activity's package-visible fields and its handler methods.
 */
public class CreateTrainActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.CreateTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup, so each listener has to be attached right
    // after its own lookup, before the next assignment replaces the view.
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
    target.mAppendixRv = finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
    // sendee_ll is both a stored field and a click target, so one lookup feeds the cast and the
    // listener below, and its description names both uses.
    view = finder.findRequiredView(source, R.id.sendee_ll, "field 'mSendeeLl' and method 'sendee'");
    target.mSendeeLl = finder.castView(view, R.id.sendee_ll, "field 'mSendeeLl'");
    // DebouncingOnClickListener passes clicks to doClick but holds back extra taps in the same
    // burst, so one quick double tap calls sendee once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendee();
      }
    });
    view = finder.findRequiredView(source, R.id.sendee_rv, "field 'mSendeeRv'");
    target.mSendeeRv = finder.castView(view, R.id.sendee_rv, "field 'mSendeeRv'");
    view = finder.findRequiredView(source, R.id.meeting_title_edt, "field 'mTitleEdt'");
    target.mTitleEdt = finder.castView(view, R.id.meeting_title_edt, "field 'mTitleEdt'");
    view = finder.findRequiredView(source, R.id.meeting_place_edt, "field 'mPlaceEdt'");
    target.mPlaceEdt = finder.castView(view, R.id.meeting_place_edt, "field 'mPlaceEdt'");
    view = finder.findRequiredView(source, R.id.tranin_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tranin_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.train_hoset_unit_tv, "field 'mHosetTv'");
    target.mHosetTv = finder.castView(view, R.id.train_hoset_unit_tv, "field 'mHosetTv'");
    view = finder.findRequiredView(source, R.id.train_type__tv, "field 'mTrainTyteTv'");
    target.mTrainTyteTv = finder.castView(view, R.id.train_type__tv, "field 'mTrainTyteTv'");
    view = finder.findRequiredView(source, R.id.meeting_describe_edt, "field 'mMeetingDescribeEdt'");
    target.mMeetingDescribeEdt = finder.castView(view, R.id.meeting_describe_edt, "field 'mMeetingDescribeEdt'");
    // From here on, each view is only a click target and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.appendix_iv, "method 'appendix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appendix();
      }
    });
    view = finder.findRequiredView(source, R.id.meeting_time_rl, "method 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    view = finder.findRequiredView(source, R.id.create_btn, "method 'create'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
    view = finder.findRequiredView(source, R.id.host_unit_rl, "method 'host'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.host();
      }
    });
    view = finder.findRequiredView(source, R.id.train_type_rl, "method 'trainType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trainType();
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
   * unbind nulls just the eleven fields assigned in bind and leaves the click listeners attached
   * to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mPhotoRv = null;
    target.mAppendixRv = null;
    target.mSendeeLl = null;
    target.mSendeeRv = null;
    target.mTitleEdt = null;
    target.mPlaceEdt = null;
    target.mTimeTv = null;
    target.mHosetTv = null;
    target.mTrainTyteTv = null;
    target.mMeetingDescribeEdt = null;
  }
}
