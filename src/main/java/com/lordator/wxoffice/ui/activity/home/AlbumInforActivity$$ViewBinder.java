/*
 * Binds the album-detail layout's views into the activity's fields and attaches two click
 * handlers. bind looks up each view by id, casts it into the matching field on the target, and
 * hooks debounced listeners that call right() and back(). unbind clears the four fields, so the
 * activity stops holding those views. The fields are only usable between a bind and the matching
 * unbind.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class AlbumInforActivity$$ViewBinder<T extends AlbumInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method in the error ButterKnife raises when this
    // id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The same view fills rightTv and triggers right(), so the edit action fires from the title's
    // right-hand text.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'rightTv' and method 'right'");
    target.rightTv = finder.castView(view, R.id.title_right_tv, "field 'rightTv'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so one burst of
    // taps opens the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.album_infor_list, "field 'albumLv'");
    target.albumLv = finder.castView(view, R.id.album_infor_list, "field 'albumLv'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    // back_iv has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only fields are nulled here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.albumLv = null;
    target.mSwipeRefreshLayout = null;
  }
}
