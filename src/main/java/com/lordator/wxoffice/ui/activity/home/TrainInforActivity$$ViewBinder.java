/*
 * Connects a TrainInforActivity's title texts, picture banner, tab strip and pager to its fields
 * by resource id, and sends clicks on the right title text and the back icon to its right and back
 * methods. Each lookup requires the view to be present and names the field or method it serves.
 * unbind clears the five bound fields again.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class TrainInforActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.TrainInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'right'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
    // The debouncing listener ignores taps that follow too quickly, so a double tap opens the
    // browse-record screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.bannerLayout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_title, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // The back icon gets only a listener and no field, which is why unbind leaves it out.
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
    target.titleRightTv = null;
    target.bannerLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
