/*
 * Binds ResetPasswordActivity's layout: it looks up the title and the three password inputs by id,
 * casts each into its target field, and attaches debounced click listeners that call the target's
 * sure and back methods; unbind clears the four stored fields.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.old_pwd_edt, "field 'mOldEdt'");
    target.mOldEdt = finder.castView(view, R.id.old_pwd_edt, "field 'mOldEdt'");
    view = finder.findRequiredView(source, R.id.new_pwd_edt, "field 'mNewEdt'");
    target.mNewEdt = finder.castView(view, R.id.new_pwd_edt, "field 'mNewEdt'");
    view = finder.findRequiredView(source, R.id.sure_pwd_edt, "field 'mSureEdt'");
    target.mSureEdt = finder.castView(view, R.id.sure_pwd_edt, "field 'mSureEdt'");
    // sure_btn and back_iv are never kept in fields; each only needs a listener that forwards the
    // tap to the matching method on the target.
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sure();
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the four field references are nulled; the listeners on sure_btn and back_iv stay
   * attached.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mOldEdt = null;
    target.mNewEdt = null;
    target.mSureEdt = null;
  }
}
