/*
 * Connects ForgetPassWordActivity's annotated fields and click methods to its layout: bind looks
 * up each view by id, casts it into the target field, and adds click listeners that forward to
 * getCode, sure and back. unbind clears the fields again.
 */
package com.lordator.wxoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class ForgetPassWordActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.ForgetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every id here
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.forget_password_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.forget_password_edt, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.email_edt, "field 'emailEdt'");
    target.emailEdt = finder.castView(view, R.id.email_edt, "field 'emailEdt'");
    view = finder.findRequiredView(source, R.id.password_edt, "field 'passwordEdt'");
    target.passwordEdt = finder.castView(view, R.id.password_edt, "field 'passwordEdt'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps do not
    // send duplicate requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getCode();
        }
      });
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'sure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sure();
        }
      });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.phoneEdt = null;
    target.emailEdt = null;
    target.passwordEdt = null;
    target.getCodeBtn = null;
  }
}
