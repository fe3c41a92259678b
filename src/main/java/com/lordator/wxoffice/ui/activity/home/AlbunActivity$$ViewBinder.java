/*
 * Binds the album-list layout's views into AlbunActivity's fields and attaches two click handlers.
 * bind looks up each required view by id, casts it into the target's field, and attaches debounced
 * listeners on the search area and the back icon that call search() and back(). unbind nulls the
 * five fields, so the activity stops holding those views. The title's right-hand text is bound as
 * a field only, and its click is set in AlbunActivity.initView.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class AlbunActivity$$ViewBinder<T extends AlbunActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method in the error raised when this id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.title_right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.album_list, "field 'albumLv'");
    target.albumLv = finder.castView(view, R.id.album_list, "field 'albumLv'");
    // This view fills searchLayout and also triggers search().
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'search'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    // Debouncing drops repeat taps in quick succession, so a burst of taps opens one search
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    // back_iv gets only a click handler and no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Listeners stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.albumLv = null;
    target.searchLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
