/*
 * Binds PhotoActivity's five views by id into its fields through ButterKnife's Finder, and wires
 * the take-photo and use-photo buttons to takePhoto() and usePhoto(). unbind sets the view fields
 * back to null.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class PhotoActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing; the quoted text names the field or method in that
    // error message.
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'mPhotoiv'");
    target.mPhotoiv = finder.castView(view, R.id.photo_iv, "field 'mPhotoiv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.take_photo_tv, "method 'takePhoto'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.use_photo_tv, "method 'usePhoto'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usePhoto();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to the views; the click listeners stay
    // set on the views.
    target.mPhotoiv = null;
    target.mDateTv = null;
    target.mTimeTv = null;
    target.mLocationTv = null;
    target.mNameTv = null;
  }
}
