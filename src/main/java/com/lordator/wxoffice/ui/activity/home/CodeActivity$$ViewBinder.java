/*
 * Binds a CodeActivity's views to its fields and clears them again. bind looks up each view by id,
 * casts it into the matching field and gives the back button a debounced click handler that calls
 * back(). unbind nulls the same six fields, so the fields are usable only between the two calls.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class CodeActivity$$ViewBinder<T extends CodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
    view = finder.findRequiredView(source, R.id.code_iv, "field 'codeIv'");
    target.codeIv = finder.castView(view, R.id.code_iv, "field 'codeIv'");
    view = finder.findRequiredView(source, R.id.meeting_title_tv, "field 'mMeetingTitleTv'");
    target.mMeetingTitleTv = finder.castView(view, R.id.meeting_title_tv, "field 'mMeetingTitleTv'");
    view = finder.findRequiredView(source, R.id.meeting_place_tv, "field 'mMeetingPlaceTv'");
    target.mMeetingPlaceTv = finder.castView(view, R.id.meeting_place_tv, "field 'mMeetingPlaceTv'");
    view = finder.findRequiredView(source, R.id.meeting_time_tv, "field 'mMeetingTimeTv'");
    target.mMeetingTimeTv = finder.castView(view, R.id.meeting_time_tv, "field 'mMeetingTimeTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listener attached in bind stays on the back
    // view.
    target.titleTv = null;
    target.titleRightTv = null;
    target.codeIv = null;
    target.mMeetingTitleTv = null;
    target.mMeetingPlaceTv = null;
    target.mMeetingTimeTv = null;
  }
}
