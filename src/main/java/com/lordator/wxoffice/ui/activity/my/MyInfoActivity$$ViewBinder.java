/*
 * Looks up the views of a MyInfoActivity by resource id, stores seven text views into its fields,
 * and attaches click handlers that call its titleRight, phone, email and back methods. Every
 * lookup goes through findRequiredView, so a layout lacking any of these ids makes binding throw
 * instead of leaving a field null; unbind later clears the stored fields.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class MyInfoActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.my.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // The same title_right_tv view both fills mTitleRightTv and receives the titleRight handler,
    // which is why its description names the field and the method together.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'titleRight'");
    target.mTitleRightTv = finder.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a double tap on save sends one update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleRight();
      }
    });
    view = finder.findRequiredView(source, R.id.photo_tv, "field 'mPhotoTv'");
    target.mPhotoTv = finder.castView(view, R.id.photo_tv, "field 'mPhotoTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'mEmailTv'");
    target.mEmailTv = finder.castView(view, R.id.email_tv, "field 'mEmailTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    // phone_rl, email_rl and back_iv only get click listeners and are not stored in fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.phone_rl, "method 'phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    view = finder.findRequiredView(source, R.id.email_rl, "method 'email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email();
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
    // Only the seven view fields are nulled here; the click listeners set in bind stay attached to
    // their views.
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mPhotoTv = null;
    target.mPhoneTv = null;
    target.mEmailTv = null;
    target.mNameTv = null;
    target.mLocationTv = null;
  }
}
