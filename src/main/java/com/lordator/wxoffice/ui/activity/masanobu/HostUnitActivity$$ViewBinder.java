/*
 * Copies the title text view and back icon from the inflated layout into HostUnitActivity's
 * fields, and clears both fields again on unbind.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class HostUnitActivity$$ViewBinder<T extends HostUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and names the quoted field in its message, so
    // the layout must contain both title_tv and back_iv.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.mBackIv = null;
  }
}
