/*
 * Connects ChangePhoneActivity's views: bind finds each required view by id in source, casts it
 * into the matching field on target, and attaches debounced click listeners that call titleRight
 * and back. unbind nulls the three view fields.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error ButterKnife reports when a
    // required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'titleRight'");
    target.mTitleRightTv = finder.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'");
    // The debouncing listener collapses rapid repeated taps, so a double tap cannot confirm and
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.titleRight();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = finder.castView(view, R.id.phone_edt, "field 'mPhoneEdt'");
    // back_iv is needed only for its click handler, so no field receives it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mPhoneEdt = null;
  }
}
