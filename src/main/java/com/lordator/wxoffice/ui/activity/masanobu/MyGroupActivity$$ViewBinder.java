/*
 * Binds MyGroupActivity's title text, back icon and right-hand title text from the inflated
 * layout. On unbind it nulls all three fields so the activity no longer holds the views.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class MyGroupActivity$$ViewBinder<T extends MyGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, and the quoted field name appears in the error
    // message, so all three views must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.mBackIv = null;
    target.titleRightTv = null;
  }
}
