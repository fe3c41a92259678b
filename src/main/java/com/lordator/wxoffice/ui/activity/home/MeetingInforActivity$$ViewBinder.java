/*
 * Wires the views of a MeetingInforActivity to its fields and click handlers under ButterKnife's
 * ViewBinder contract. bind looks up each required view by resource id in the source and casts it
 * into the matching target field. For clickable ids it also attaches a DebouncingOnClickListener
 * that forwards the click to the target's handler method. unbind sets the fields back to null, so
 * bind must have run before the activity reads any bound field.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class MeetingInforActivity$$ViewBinder<T extends MeetingInforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes ButterKnife
   * throw during binding; the quoted description names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // This id backs both a field and a click handler, so after the cast the same view also
    // receives the listener.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'rightTv' and method 'right'");
    target.rightTv = finder.castView(view, R.id.title_right_tv, "field 'rightTv'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // posted through, so one fast double tap runs right() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = finder.findRequiredView(source, R.id.file_rv, "field 'mFileRv'");
    target.mFileRv = finder.castView(view, R.id.file_rv, "field 'mFileRv'");
    view = finder.findRequiredView(source, R.id.sin_tv, "field 'mSinTv' and method 'sign'");
    target.mSinTv = finder.castView(view, R.id.sin_tv, "field 'mSinTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sign();
      }
    });
    view = finder.findRequiredView(source, R.id.no_sin_tv, "field 'mNoSinTv' and method 'noSign'");
    target.mNoSinTv = finder.castView(view, R.id.no_sin_tv, "field 'mNoSinTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noSign();
      }
    });
    // The sin_btn view lands in the field mNoSinBtn while its clicks go to sin().
    view = finder.findRequiredView(source, R.id.sin_btn, "field 'mNoSinBtn' and method 'sin'");
    target.mNoSinBtn = finder.castView(view, R.id.sin_btn, "field 'mNoSinBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sin();
      }
    });
    // The field is typed as a plain View, so it is assigned directly with no castView step.
    view = finder.findRequiredView(source, R.id.white_view, "field 'mWhiteView'");
    target.mWhiteView = view;
    view = finder.findRequiredView(source, R.id.meeting_title_tv, "field 'mMeetingTitleTv'");
    target.mMeetingTitleTv = finder.castView(view, R.id.meeting_title_tv, "field 'mMeetingTitleTv'");
    view = finder.findRequiredView(source, R.id.meeting_place_tv, "field 'mMeetingPlaceTv'");
    target.mMeetingPlaceTv = finder.castView(view, R.id.meeting_place_tv, "field 'mMeetingPlaceTv'");
    view = finder.findRequiredView(source, R.id.meeting_time_tv, "field 'mMeetingTimeTv'");
    target.mMeetingTimeTv = finder.castView(view, R.id.meeting_time_tv, "field 'mMeetingTimeTv'");
    view = finder.findRequiredView(source, R.id.speaker_tv, "field 'mSpeakerTv'");
    target.mSpeakerTv = finder.castView(view, R.id.speaker_tv, "field 'mSpeakerTv'");
    view = finder.findRequiredView(source, R.id.meeting_man_tv, "field 'mMeetingManTv'");
    target.mMeetingManTv = finder.castView(view, R.id.meeting_man_tv, "field 'mMeetingManTv'");
    view = finder.findRequiredView(source, R.id.meeting_describe_tv, "field 'mMeetingDescribeTv'");
    target.mMeetingDescribeTv = finder.castView(view, R.id.meeting_describe_tv, "field 'mMeetingDescribeTv'");
    view = finder.findRequiredView(source, R.id.code_iv, "field 'codeIv' and method 'code'");
    target.codeIv = finder.castView(view, R.id.code_iv, "field 'codeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.code();
      }
    });
    // meeting_man_ll and back_iv get a click handler but no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.meeting_man_ll, "method 'meetingMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.meetingMan();
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.mPhotoRv = null;
    target.mFileRv = null;
    target.mSinTv = null;
    target.mNoSinTv = null;
    target.mNoSinBtn = null;
    target.mWhiteView = null;
    target.mMeetingTitleTv = null;
    target.mMeetingPlaceTv = null;
    target.mMeetingTimeTv = null;
    target.mSpeakerTv = null;
    target.mMeetingManTv = null;
    target.mMeetingDescribeTv = null;
    target.codeIv = null;
  }
}
