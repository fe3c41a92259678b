/*
 * Connects SearchActivity to its layout. bind finds the result list, the search field and the
 * search layout by id and stores each in the matching field of the target. It then gives the
 * search and back icons debounced click listeners that call search() and back(). unbind sets the
 * three view fields back to null so the activity stops holding them.
 */
package com.lordator.wxoffice.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from the layout, and the quoted text
    // names the member in that error.
    view = finder.findRequiredView(source, R.id.album_list, "field 'albumLv'");
    target.albumLv = finder.castView(view, R.id.album_list, "field 'albumLv'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.search_main_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_main_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.search_iv, "method 'search'");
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
    target.albumLv = null;
    target.searchEdt = null;
    target.searchLayout = null;
  }
}
