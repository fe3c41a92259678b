/*
 * Connects a NewAlbunActivity to its layout. It finds four required views by id and stores them in
 * the activity's fields. It then makes three other views call the activity's type, save and back
 * methods when clicked. unbind clears only the four fields; the click listeners stay attached to
 * their views.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class NewAlbunActivity$$ViewBinder<T extends NewAlbunActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field or method, when the id is missing from the
    // source, so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.organ_state, "field 'organTv'");
    target.organTv = finder.castView(view, R.id.organ_state, "field 'organTv'");
    view = finder.findRequiredView(source, R.id.album_name_edt, "field 'albumNameEdt'");
    target.albumNameEdt = finder.castView(view, R.id.album_name_edt, "field 'albumNameEdt'");
    view = finder.findRequiredView(source, R.id.update_album_lv, "field 'albumLv'");
    target.albumLv = finder.castView(view, R.id.update_album_lv, "field 'albumLv'");
    view = finder.findRequiredView(source, R.id.album_type, "method 'type'");
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a double tap on
    // save does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = finder.findRequiredView(source, R.id.albun_save_tv, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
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
    target.titleTv = null;
    target.organTv = null;
    target.albumNameEdt = null;
    target.albumLv = null;
  }
}
