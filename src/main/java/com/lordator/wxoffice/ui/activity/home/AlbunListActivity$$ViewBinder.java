/*
 * Generated ButterKnife binder for the album list screen. bind looks up the title text, the
 * right-hand title action and the list in the given source, requiring each one and storing it on
 * the activity. It also attaches a debouncing click listener that sends back-icon taps to the
 * activity's back method. unbind nulls the three view fields but does not remove that click
 * listener.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class AlbunListActivity$$ViewBinder<T extends AlbunListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.title_right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    // The back icon is looked up only to attach the handler; it is never stored on the target.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the bound fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.recyclerView = null;
  }
}
