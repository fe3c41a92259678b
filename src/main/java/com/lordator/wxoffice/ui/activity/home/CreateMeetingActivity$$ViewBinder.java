/*
 * Binds CreateMeetingActivity's views and click handlers to its layout. bind looks up each view id
 * in source, casts it into the matching target field, and gives five views a debouncing click
 * listener that calls a handler method on target. sendee_ll is both stored in a field and given a
 * listener, while appendix_iv, meeting_time_rl, create_btn and back_iv only get listeners. unbind
 * clears the ten view fields that bind set, and until bind runs those fields stay unset.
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

public class CreateMeetingActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.CreateMeetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is not in
    // source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
    target.mAppendixRv = finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
    view = finder.findRequiredView(source, R.id.sendee_ll, "field 'mSendeeLl' and method 'sendee'");
    target.mSendeeLl = finder.castView(view, R.id.sendee_ll, "field 'mSendeeLl'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap reaches sendee once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendee();
      }
    });
    view = finder.findRequiredView(source, R.id.sendee_rv, "field 'mSendeeRv'");
    target.mSendeeRv = finder.castView(view, R.id.sendee_rv, "field 'mSendeeRv'");
    view = finder.findRequiredView(source, R.id.meeting_title_edt, "field 'mMeetingEdt'");
    target.mMeetingEdt = finder.castView(view, R.id.meeting_title_edt, "field 'mMeetingEdt'");
    view = finder.findRequiredView(source, R.id.meeting_place_edt, "field 'mPlaceEdt'");
    target.mPlaceEdt = finder.castView(view, R.id.meeting_place_edt, "field 'mPlaceEdt'");
    view = finder.findRequiredView(source, R.id.meeting_tim_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.meeting_tim_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.speaker_edt, "field 'mSpeakerEdt'");
    target.mSpeakerEdt = finder.castView(view, R.id.speaker_edt, "field 'mSpeakerEdt'");
    view = finder.findRequiredView(source, R.id.meeting_describe_edt, "field 'mDescribleEdt'");
    target.mDescribleEdt = finder.castView(view, R.id.meeting_describe_edt, "field 'mDescribleEdt'");
    // These four ids are looked up only to attach listeners, and no field keeps them, so unbind
    // has nothing to clear for them.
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
    // Only the view fields are reset to null, so code running after unbind must not read them.
    target.mTitleTv = null;
    target.mPhotoRv = null;
    target.mAppendixRv = null;
    target.mSendeeLl = null;
    target.mSendeeRv = null;
    target.mMeetingEdt = null;
    target.mPlaceEdt = null;
    target.mTimeTv = null;
    target.mSpeakerEdt = null;
    target.mDescribleEdt = null;
  }
}
