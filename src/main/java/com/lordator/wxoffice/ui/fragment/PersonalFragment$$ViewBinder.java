/*
 * Binds the three text views PersonalFragment shows and attaches a click handler to eight other
 * views, each calling one of its methods. Every handler is a DebouncingOnClickListener, so
 * repeated taps arriving within the same frame reach the fragment only once. unbind clears the
 * three view fields, while the click listeners stay on their views.
 */
package com.lordator.wxoffice.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.white_name_tv, "field 'mWhiteNameTv'");
    target.mWhiteNameTv = finder.castView(view, R.id.white_name_tv, "field 'mWhiteNameTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    // These views are not stored in fields; each is looked up only to receive a listener, and the
    // quoted text names the method for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.setting_iv, "method 'setting'");
    // doClick forwards to setting on the target; declaring target final is what lets the anonymous
    // listener reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_iv, "method 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_ll, "method 'discuss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discuss();
      }
    });
    view = finder.findRequiredView(source, R.id.work_report_ll, "method 'workReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workReport();
      }
    });
    view = finder.findRequiredView(source, R.id.create_ll, "method 'create'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
    view = finder.findRequiredView(source, R.id.train_ll, "method 'train'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.train();
      }
    });
    view = finder.findRequiredView(source, R.id.album_ll, "method 'album'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album();
      }
    });
    view = finder.findRequiredView(source, R.id.upload_ll, "method 'upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the views keep their listeners, which still hold a reference to
    // target.
    target.mWhiteNameTv = null;
    target.mNameTv = null;
    target.mLocationTv = null;
  }
}
