/*
 * Connects NoticeActivity's layout views to its fields and click handlers, and lets go of them
 * again. bind looks up each id with findRequiredView, which stops with an error naming the quoted
 * field or method if the view is missing, and castView then casts the view to the field's type.
 * Clickable views get debouncing listeners, which ignore rapid repeat clicks and call the matching
 * activity method. unbind sets every field bound here back to null, but leaves the listeners on
 * the views.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

// Generated code from Butter Knife. Do not modify!
public class NoticeActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.NoticeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can capture it. Every id looked up here
   * must exist in the layout that is being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeftTv'");
    target.titleLeftTv = finder.castView(view, R.id.title_left, "field 'titleLeftTv'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRightTv'");
    target.titleRightTv = finder.castView(view, R.id.title_right, "field 'titleRightTv'");
    view = finder.findRequiredView(source, R.id.title_no_reagd_tv, "field 'titleLeftNumTv'");
    target.titleLeftNumTv = finder.castView(view, R.id.title_no_reagd_tv, "field 'titleLeftNumTv'");
    view = finder.findRequiredView(source, R.id.title_reagd_tv, "field 'titleRightNumTv'");
    target.titleRightNumTv = finder.castView(view, R.id.title_reagd_tv, "field 'titleRightNumTv'");
    // One view here fills a field and also triggers a method, so both appear in the description
    // that is reported when the view is missing.
    view = finder.findRequiredView(source, R.id.title_left_layout, "field 'titleLeftLayout' and method 'left'");
    target.titleLeftLayout = finder.castView(view, R.id.title_left_layout, "field 'titleLeftLayout'");
    // Clicks on the left title area call left(), which switches the screen to notices.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.left();
        }
      });
    view = finder.findRequiredView(source, R.id.title_right_layout, "field 'titleRightLayout' and method 'right'");
    target.titleRightLayout = finder.castView(view, R.id.title_right_layout, "field 'titleRightLayout'");
    // Clicks on the right title area call right(), which switches the screen to announcements.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.right();
        }
      });
    view = finder.findRequiredView(source, R.id.no_reagd_tv, "field 'noReadTv'");
    target.noReadTv = finder.castView(view, R.id.no_reagd_tv, "field 'noReadTv'");
    view = finder.findRequiredView(source, R.id.notice_layout_one, "field 'noticeLayoutOne' and method 'layoutOne'");
    target.noticeLayoutOne = finder.castView(view, R.id.notice_layout_one, "field 'noticeLayoutOne'");
    // The two lower tabs select pager pages 0 and 1 through layoutOne and layoutTwo.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.layoutOne();
        }
      });
    view = finder.findRequiredView(source, R.id.notice_layout_two, "field 'noticeLayoutTwo' and method 'layoutTwo'");
    target.noticeLayoutTwo = finder.castView(view, R.id.notice_layout_two, "field 'noticeLayoutTwo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.layoutTwo();
        }
      });
    view = finder.findRequiredView(source, R.id.notice_title_one, "field 'titleOneTv'");
    target.titleOneTv = finder.castView(view, R.id.notice_title_one, "field 'titleOneTv'");
    view = finder.findRequiredView(source, R.id.notice_title_two, "field 'titleTwoTv'");
    target.titleTwoTv = finder.castView(view, R.id.notice_title_two, "field 'titleTwoTv'");
    view = finder.findRequiredView(source, R.id.notice_line_one, "field 'lineOne'");
    // No cast is needed here because lineOne is declared as a plain View.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.notice_line_two, "field 'lineTwo'");
    target.lineTwo = view;
    // back_iv is looked up only to attach its listener. No field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * This clears only the fields assigned in bind. It must match that list, or a removed view would
   * stay referenced.
   */
  @Override public void unbind(T target) {
    target.titleLeftTv = null;
    target.titleRightTv = null;
    target.titleLeftNumTv = null;
    target.titleRightNumTv = null;
    target.titleLeftLayout = null;
    target.titleRightLayout = null;
    target.noReadTv = null;
    target.noticeLayoutOne = null;
    target.noticeLayoutTwo = null;
    target.titleOneTv = null;
    target.titleTwoTv = null;
    target.lineOne = null;
    target.lineTwo = null;
  }
}
