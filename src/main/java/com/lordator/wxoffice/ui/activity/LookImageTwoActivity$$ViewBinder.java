/*
 * Connects LookImageTwoActivity's annotated view fields and click handlers to the views of its
 * inflated layout. bind looks up each required view by id, casts it into the target's field, and
 * attaches debounced click listeners that call share, praise and back. unbind nulls those fields
 * again. bind has to run after the layout exists, because findRequiredView fails when an id is
 * missing.
 */
package com.lordator.wxoffice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class LookImageTwoActivity$$ViewBinder<T extends LookImageTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view both fills rightIv and gets the share listener. The description string is only
    // used in the error message if the id is not found.
    view = finder.findRequiredView(source, R.id.title_right_iv, "field 'rightIv' and method 'share'");
    target.rightIv = finder.castView(view, R.id.title_right_iv, "field 'rightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.praise_iv, "field 'praiseIv' and method 'praise'");
    target.praiseIv = finder.castView(view, R.id.praise_iv, "field 'praiseIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    view = finder.findRequiredView(source, R.id.praise_tv, "field 'praiseTv'");
    target.praiseTv = finder.castView(view, R.id.praise_tv, "field 'praiseTv'");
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
    // Only the four view fields are cleared. back_iv has no field and only got a listener.
    target.rightIv = null;
    target.titleTv = null;
    target.praiseIv = null;
    target.praiseTv = null;
  }
}
