/*
 * Wires LookImageActivity's layout to its fields and click handlers. bind looks up each view id in
 * source through the finder and casts it into the matching field. For title_right_iv, praise_iv
 * and back_iv it also attaches a DebouncingOnClickListener that calls share, praise or back.
 * unbind clears the four view fields but leaves the listeners on the views.
 */
package com.lordator.wxoffice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class LookImageActivity$$ViewBinder<T extends LookImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id is reported against
    // them; the same view then gets the field and the listener.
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

  @Override public void unbind(T target) {
    target.rightIv = null;
    target.titleTv = null;
    target.praiseIv = null;
    target.praiseTv = null;
  }
}
