/*
 * Connects a PhotoGridAdapter.ViewHolder to its row for ButterKnife. bind looks up photo_iv and
 * delete_iv in the source view, stores them in the holder fields and sends delete_iv clicks to
 * target.delete; unbind clears both fields.
 */
package com.lordator.wxoffice.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class PhotoGridAdapter$ViewHolder$$ViewBinder<T extends PhotoGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'delete'");
    target.deleteIv = finder.castView(view, R.id.delete_iv, "field 'deleteIv'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps calls delete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.photoIv = null;
    target.deleteIv = null;
  }
}
