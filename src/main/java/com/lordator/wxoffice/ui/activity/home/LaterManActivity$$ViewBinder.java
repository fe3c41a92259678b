/*
 * Connects a LaterManActivity's views to its fields and its back button to its back() method. bind
 * looks up each required view by id in the source, casts it to the field's type and assigns it.
 * The back_iv view gets only a click listener and no field. unbind clears the four view fields but
 * leaves the listener in place, so the fields are usable only between bind and unbind.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.CustomExpandableListView;

public class LaterManActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.LaterManActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method that needs the view, so a missing or
    // wrongly typed view is reported against that member.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.later_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.later_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.later_month_tv, "field 'laterTv'");
    target.laterTv = finder.castView(view, R.id.later_month_tv, "field 'laterTv'");
    view = finder.findRequiredView(source, R.id.expendlist, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expendlist, "field 'expandableListView'");
    // back_iv has no field on the target. Its debouncing listener drops rapid repeat taps and then
    // calls back().
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.recyclerView = null;
    target.laterTv = null;
    target.expandableListView = null;
  }
}
