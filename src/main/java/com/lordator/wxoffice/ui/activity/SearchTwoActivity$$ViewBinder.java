/*
 * Connects SearchTwoActivity to its layout. bind stores the search field and result list found by
 * id into the target's fields and makes the search and back icons call search() and back(). unbind
 * sets both view fields to null.
 */
package com.lordator.wxoffice.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class SearchTwoActivity$$ViewBinder<T extends SearchTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.album_list, "field 'albumLv'");
    target.albumLv = finder.castView(view, R.id.album_list, "field 'albumLv'");
    view = finder.findRequiredView(source, R.id.search_iv, "method 'search'");
    // A debounced listener ignores further clicks until a re-enable posted to the main thread has
    // run, so a fast double tap calls search() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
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
    target.searchEdt = null;
    target.albumLv = null;
  }
}
