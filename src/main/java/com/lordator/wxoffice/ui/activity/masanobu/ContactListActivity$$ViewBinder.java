/*
 * Wires ContactListActivity's title, back, commit and member-count views into its fields and
 * routes taps on the title's right text to search; unbind clears those five fields afterwards.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The right title view is stored as rightTv and also gets a debounced listener calling search;
    // mBackIv and commitBt get their listeners from the activity itself, not here.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'rightTv' and method 'search'");
    target.rightTv = finder.castView(view, R.id.title_right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'");
    target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
    view = finder.findRequiredView(source, R.id.member_number_tv, "field 'memberNoTv'");
    target.memberNoTv = finder.castView(view, R.id.member_number_tv, "field 'memberNoTv'");
  }

  /**
   * Only the fields are cleared; the listener set in bind remains on the view.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.mBackIv = null;
    target.commitBt = null;
    target.memberNoTv = null;
  }
}
