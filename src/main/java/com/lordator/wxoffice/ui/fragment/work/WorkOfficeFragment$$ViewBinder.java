/*
 * Connects WorkOfficeFragment to the views of its layout: bind looks each view up by id in source,
 * casts it to the type of the fragment field it fills and stores it there, and for some views also
 * attaches a click listener that calls a method on the fragment. unbind later sets the same fields
 * back to null. Every lookup is required, so a layout that lacks any of these ids, or holds a view
 * of another class under one of them, fails during bind instead of at first use.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

/**
 * T is bounded by WorkOfficeFragment, whose view fields and click methods have package access;
 * this class lives in the same package, which is what lets it assign target.titleTv or call
 * target.noticeOne() directly.
 */
public class WorkOfficeFragment$$ViewBinder<T extends WorkOfficeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each setOnClickListener call sits right after its
    // own lookup and before the next one reassigns view; moving it further down would attach the
    // listener to a different view.
    View view;
    // findRequiredView throws with the quoted description when source holds no view with this id;
    // the text names the Java field rather than the id, so the error points at the code side.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    // castView takes its target type from the field being assigned, here TextView; a view of
    // another class under title_tv makes the cast fail with the same description.
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.work_layout, "field 'workLayout'");
    target.workLayout = finder.castView(view, R.id.work_layout, "field 'workLayout'");
    // Id and field names differ here: the view under approval_num fills approvalTv, and the
    // description uses the field name.
    view = finder.findRequiredView(source, R.id.approval_num, "field 'approvalTv'");
    target.approvalTv = finder.castView(view, R.id.approval_num, "field 'approvalTv'");
    view = finder.findRequiredView(source, R.id.meeting_layout, "field 'meetingLayout'");
    target.meetingLayout = finder.castView(view, R.id.meeting_layout, "field 'meetingLayout'");
    view = finder.findRequiredView(source, R.id.new_weekwork_layout, "field 'newWorkLayout'");
    target.newWorkLayout = finder.castView(view, R.id.new_weekwork_layout, "field 'newWorkLayout'");
    view = finder.findRequiredView(source, R.id.new_affair_layout, "field 'newAffairLayout'");
    target.newAffairLayout = finder.castView(view, R.id.new_affair_layout, "field 'newAffairLayout'");
    view = finder.findRequiredView(source, R.id.week_worklist_layout, "field 'workListLayout'");
    target.workListLayout = finder.castView(view, R.id.week_worklist_layout, "field 'workListLayout'");
    view = finder.findRequiredView(source, R.id.album_layout, "field 'albumLayout'");
    target.albumLayout = finder.castView(view, R.id.album_layout, "field 'albumLayout'");
    view = finder.findRequiredView(source, R.id.check_layout, "field 'checkLayout'");
    target.checkLayout = finder.castView(view, R.id.check_layout, "field 'checkLayout'");
    view = finder.findRequiredView(source, R.id.train_layout, "field 'trainLayout'");
    target.trainLayout = finder.castView(view, R.id.train_layout, "field 'trainLayout'");
    view = finder.findRequiredView(source, R.id.office_data_layout, "field 'officeDataLayout'");
    target.officeDataLayout = finder.castView(view, R.id.office_data_layout, "field 'officeDataLayout'");
    view = finder.findRequiredView(source, R.id.people_layout, "field 'pepleLayout'");
    target.pepleLayout = finder.castView(view, R.id.people_layout, "field 'pepleLayout'");
    view = finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.notice_layout, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.task_num_tv, "field 'taskNumTv'");
    target.taskNumTv = finder.castView(view, R.id.task_num_tv, "field 'taskNumTv'");
    view = finder.findRequiredView(source, R.id.task_one_infor, "field 'taskOneInforTv'");
    target.taskOneInforTv = finder.castView(view, R.id.task_one_infor, "field 'taskOneInforTv'");
    view = finder.findRequiredView(source, R.id.task_one_time, "field 'taskOneTimeTv'");
    target.taskOneTimeTv = finder.castView(view, R.id.task_one_time, "field 'taskOneTimeTv'");
    view = finder.findRequiredView(source, R.id.task_two_infor, "field 'taskTwoInforTv'");
    target.taskTwoInforTv = finder.castView(view, R.id.task_two_infor, "field 'taskTwoInforTv'");
    view = finder.findRequiredView(source, R.id.task_two_time, "field 'taskTwoTimeTv'");
    target.taskTwoTimeTv = finder.castView(view, R.id.task_two_time, "field 'taskTwoTimeTv'");
    view = finder.findRequiredView(source, R.id.task_list_layout, "field 'taskListLayout'");
    target.taskListLayout = finder.castView(view, R.id.task_list_layout, "field 'taskListLayout'");
    view = finder.findRequiredView(source, R.id.task_one_layout, "field 'taskOneLayout'");
    target.taskOneLayout = finder.castView(view, R.id.task_one_layout, "field 'taskOneLayout'");
    view = finder.findRequiredView(source, R.id.task_two_layout, "field 'taskTwoLayout'");
    target.taskTwoLayout = finder.castView(view, R.id.task_two_layout, "field 'taskTwoLayout'");
    view = finder.findRequiredView(source, R.id.notice_num_tv, "field 'noticeNumTv'");
    target.noticeNumTv = finder.castView(view, R.id.notice_num_tv, "field 'noticeNumTv'");
    // This view fills a field and also gets a click handler, so the description names both the
    // field noticeOneLayout and the method noticeOne. The view under notice_one_infor is cast to
    // the LinearLayout type of that field.
    view = finder.findRequiredView(source, R.id.notice_one_infor, "field 'noticeOneLayout' and method 'noticeOne'");
    target.noticeOneLayout = finder.castView(view, R.id.notice_one_infor, "field 'noticeOneLayout'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after a previous one, and that state is shared by all such listeners, so two quick
    // taps on different bound rows run only the first handler. doClick forwards to the fragment
    // through the captured final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeOne();
      }
    });
    view = finder.findRequiredView(source, R.id.notice_one_tv, "field 'noticeOneTv'");
    target.noticeOneTv = finder.castView(view, R.id.notice_one_tv, "field 'noticeOneTv'");
    view = finder.findRequiredView(source, R.id.notice_two_infor, "field 'noticeTwoLayout' and method 'noticeTwo'");
    target.noticeTwoLayout = finder.castView(view, R.id.notice_two_infor, "field 'noticeTwoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.notice_two_tv, "field 'noticeTwoTv'");
    target.noticeTwoTv = finder.castView(view, R.id.notice_two_tv, "field 'noticeTwoTv'");
    // The handler waittingOne indexes the fragment's approval list at 0; the fragment shows this
    // row only when that list has an entry.
    view = finder.findRequiredView(source, R.id.waiting_one_layout, "field 'waitingOneLayout' and method 'waittingOne'");
    target.waitingOneLayout = finder.castView(view, R.id.waiting_one_layout, "field 'waitingOneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waittingOne();
      }
    });
    view = finder.findRequiredView(source, R.id.wait_one_tv, "field 'waitOneTv'");
    target.waitOneTv = finder.castView(view, R.id.wait_one_tv, "field 'waitOneTv'");
    view = finder.findRequiredView(source, R.id.waiting_two_layout, "field 'waitingTwoLayout' and method 'waittingTwo'");
    target.waitingTwoLayout = finder.castView(view, R.id.waiting_two_layout, "field 'waitingTwoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waittingTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.wait_two_tv, "field 'waitTwoTv'");
    target.waitTwoTv = finder.castView(view, R.id.wait_two_tv, "field 'waitTwoTv'");
    view = finder.findRequiredView(source, R.id.event_no_read, "field 'eventRendTv'");
    target.eventRendTv = finder.castView(view, R.id.event_no_read, "field 'eventRendTv'");
    // The title-right image is kept as a field, so the fragment can set its icon and visibility,
    // and is also wired to titleRight.
    view = finder.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'titleRight'");
    target.titleRightIv = finder.castView(view, R.id.title_right_iv, "field 'titleRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleRight();
      }
    });
    view = finder.findRequiredView(source, R.id.keep_one_tv, "field 'keepOneTv'");
    target.keepOneTv = finder.castView(view, R.id.keep_one_tv, "field 'keepOneTv'");
    view = finder.findRequiredView(source, R.id.keep_two_tv, "field 'keepTwoTv'");
    target.keepTwoTv = finder.castView(view, R.id.keep_two_tv, "field 'keepTwoTv'");
    // Field and method share the name keepOneLayout. Java keeps fields and methods apart, so the
    // assignment and the call target.keepOneLayout() below refer to different members; the same
    // holds for keepTwoLayout.
    view = finder.findRequiredView(source, R.id.keep_one_layout, "field 'keepOneLayout' and method 'keepOneLayout'");
    target.keepOneLayout = finder.castView(view, R.id.keep_one_layout, "field 'keepOneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keepOneLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.keep_two_layout, "field 'keepTwoLayout' and method 'keepTwoLayout'");
    target.keepTwoLayout = finder.castView(view, R.id.keep_two_layout, "field 'keepTwoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keepTwoLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.meet_no_read, "field 'meetnoReadTv'");
    target.meetnoReadTv = finder.castView(view, R.id.meet_no_read, "field 'meetnoReadTv'");
    view = finder.findRequiredView(source, R.id.report_no_read, "field 'reportnoReadTv'");
    target.reportnoReadTv = finder.castView(view, R.id.report_no_read, "field 'reportnoReadTv'");
    view = finder.findRequiredView(source, R.id.shiwu_no_read, "field 'shiNoRead'");
    target.shiNoRead = finder.castView(view, R.id.shiwu_no_read, "field 'shiNoRead'");
    // waitting_layout and keep_layout are looked up only to attach listeners. No field holds them,
    // so unbind has nothing to clear for them, yet findRequiredView still fails if the layout
    // lacks either id.
    view = finder.findRequiredView(source, R.id.waitting_layout, "method 'waitting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitting();
      }
    });
    view = finder.findRequiredView(source, R.id.keep_layout, "method 'keepLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keepLayout();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigns, in the same order, so a field added to bind needs its
    // own line here. The click listeners set in bind are not removed and stay on their views.
    target.titleTv = null;
    target.backIv = null;
    target.workLayout = null;
    target.approvalTv = null;
    target.meetingLayout = null;
    target.newWorkLayout = null;
    target.newAffairLayout = null;
    target.workListLayout = null;
    target.albumLayout = null;
    target.checkLayout = null;
    target.trainLayout = null;
    target.officeDataLayout = null;
    target.pepleLayout = null;
    target.noticeLayout = null;
    target.taskNumTv = null;
    target.taskOneInforTv = null;
    target.taskOneTimeTv = null;
    target.taskTwoInforTv = null;
    target.taskTwoTimeTv = null;
    target.taskListLayout = null;
    target.taskOneLayout = null;
    target.taskTwoLayout = null;
    target.noticeNumTv = null;
    target.noticeOneLayout = null;
    target.noticeOneTv = null;
    target.noticeTwoLayout = null;
    target.noticeTwoTv = null;
    target.waitingOneLayout = null;
    target.waitOneTv = null;
    target.waitingTwoLayout = null;
    target.waitTwoTv = null;
    target.eventRendTv = null;
    target.titleRightIv = null;
    target.keepOneTv = null;
    target.keepTwoTv = null;
    target.keepOneLayout = null;
    target.keepTwoLayout = null;
    target.meetnoReadTv = null;
    target.reportnoReadTv = null;
    target.shiNoRead = null;
  }
}
