/*
 * Generated ButterKnife binder for the check management screen. bind requires the platform tabhost
 * and tabs ids in the source and casts them to the activity's FragmentTabHost and TabWidget
 * fields. unbind nulls both fields.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabWidget;

import butterknife.ButterKnife;

public class CheckManageActivity$$ViewBinder<T extends CheckManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabWidget'");
    target.mTabWidget = finder.castView(view, android.R.id.tabs, "field 'mTabWidget'");
  }

  @Override public void unbind(T target) {
    target.mTabHost = null;
    target.mTabWidget = null;
  }
}
