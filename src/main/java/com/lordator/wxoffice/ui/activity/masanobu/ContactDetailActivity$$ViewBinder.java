/*
 * Connects ContactDetailActivity's annotated view fields and click handlers to the inflated
 * layout. bind looks up each id, casts the view into the matching field and attaches debounced
 * listeners that call setContact and send. unbind nulls the same fields so the activity's views
 * can be released.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class ContactDetailActivity$$ViewBinder<T extends ContactDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every listed id
    // must exist in the layout; this one view is both the titleRightTv field and the setContact
    // trigger.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'setContact'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
    // The debouncing listener ignores rapid repeated taps, so a quick double tap sends one
    // set-contact request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setContact();
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.contact_name_tv, "field 'contactNameTv'");
    target.contactNameTv = finder.castView(view, R.id.contact_name_tv, "field 'contactNameTv'");
    view = finder.findRequiredView(source, R.id.image_name_tv, "field 'imageNameTv'");
    target.imageNameTv = finder.castView(view, R.id.image_name_tv, "field 'imageNameTv'");
    view = finder.findRequiredView(source, R.id.contact_address_tv, "field 'contactAddressTv'");
    target.contactAddressTv = finder.castView(view, R.id.contact_address_tv, "field 'contactAddressTv'");
    view = finder.findRequiredView(source, R.id.call_number_iv, "field 'callNumberIv'");
    target.callNumberIv = finder.castView(view, R.id.call_number_iv, "field 'callNumberIv'");
    view = finder.findRequiredView(source, R.id.contact_tel_tv, "field 'contactTelTv'");
    target.contactTelTv = finder.castView(view, R.id.contact_tel_tv, "field 'contactTelTv'");
    view = finder.findRequiredView(source, R.id.contact_emile_tv, "field 'contactEmTv'");
    target.contactEmTv = finder.castView(view, R.id.contact_emile_tv, "field 'contactEmTv'");
    view = finder.findRequiredView(source, R.id.reply_ll, "field 'mReplyLl'");
    target.mReplyLl = finder.castView(view, R.id.reply_ll, "field 'mReplyLl'");
    // reply_tv is looked up only for its click; no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.reply_tv, "method 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleRightTv = null;
    target.mBackIv = null;
    target.contactNameTv = null;
    target.imageNameTv = null;
    target.contactAddressTv = null;
    target.callNumberIv = null;
    target.contactTelTv = null;
    target.contactEmTv = null;
    target.mReplyLl = null;
  }
}
