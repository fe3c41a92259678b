/*
 * Looks up the two required views in the source by their numeric ids and casts each one into the
 * target activity's mTabHost and mTabWidget fields.
 */
package com.lordator.wxoffice.ui.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabWidget;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, 16908306, "field 'mTabHost'");
    view = finder.findRequiredView(source, 16908307, "field 'mTabWidget'");
    target.mTabWidget = finder.castView(view, 16908307, "field 'mTabWidget'");
  }

  @Override
  public void unbind(T target) {
    // Clears both fields so the activity stops holding the views after unbinding. Any later use of
    // mTabHost or mTabWidget before the next bind would see null.
    target.mTabHost = null;
    target.mTabWidget = null;
  }
}
