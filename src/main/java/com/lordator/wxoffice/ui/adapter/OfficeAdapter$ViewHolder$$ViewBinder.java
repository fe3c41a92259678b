/*
 * Looks up the three views of an office list row by id and stores them in the matching ViewHolder
 * fields, then clears those fields on unbind. Each lookup is required, so a layout missing one of
 * the ids fails at bind time with the field name in the message.
 */
package com.lordator.wxoffice.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class OfficeAdapter$ViewHolder$$ViewBinder<T extends OfficeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.office_head_iv, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.office_head_iv, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.office_num, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.office_num, "field 'textView'");
    view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
  }

  /**
   * Dropping the references lets the row views be released even while the holder object is still
   * reachable.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
    target.nameTv = null;
  }
}
