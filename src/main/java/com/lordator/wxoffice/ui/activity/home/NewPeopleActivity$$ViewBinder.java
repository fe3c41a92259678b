/*
 * Wires a NewPeopleActivity's views to its fields and click handlers. bind looks up each view by
 * resource id in source, casts it into the matching field, and attaches click listeners that call
 * the target's handler methods. unbind clears the view fields again. bind has to run before the
 * activity reads any of these fields, and unbind lets the views go once the screen is torn down.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.ScrollGridView;

public class NewPeopleActivity$$ViewBinder<T extends NewPeopleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error when the id is not in the layout; the description string
   * names the field or method that wanted it, so the message points at the right member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // This one view fills peopleTimeTv and also sends its clicks to time(). The local view is
    // reused for every lookup, so each listener has to be attached before view is reassigned.
    view = finder.findRequiredView(source, R.id.new_people_time, "field 'peopleTimeTv' and method 'time'");
    target.peopleTimeTv = finder.castView(view, R.id.new_people_time, "field 'peopleTimeTv'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
    target.mAppendixRv = finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
    view = finder.findRequiredView(source, R.id.event_name_edt, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.event_name_edt, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.event_address_edt, "field 'addressEdt'");
    target.addressEdt = finder.castView(view, R.id.event_address_edt, "field 'addressEdt'");
    view = finder.findRequiredView(source, R.id.event_submit_edt, "field 'submitManEdt'");
    target.submitManEdt = finder.castView(view, R.id.event_submit_edt, "field 'submitManEdt'");
    view = finder.findRequiredView(source, R.id.submit_phone_one, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.submit_phone_one, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.event_infor_edt, "field 'inforEdt'");
    target.inforEdt = finder.castView(view, R.id.event_infor_edt, "field 'inforEdt'");
    view = finder.findRequiredView(source, R.id.sendee_rv, "field 'mSendeeRv'");
    target.mSendeeRv = finder.castView(view, R.id.sendee_rv, "field 'mSendeeRv'");
    // The recipient row works the same way: its field is mSendeeLl and its clicks go to addName().
    view = finder.findRequiredView(source, R.id.sendee_ll, "field 'mSendeeLl' and method 'addName'");
    target.mSendeeLl = finder.castView(view, R.id.sendee_ll, "field 'mSendeeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addName();
      }
    });
    // task_finish_btn, appendix_iv and back_iv have no field on the activity; only their clicks
    // are bound.
    view = finder.findRequiredView(source, R.id.task_finish_btn, "method 'taskFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.appendix_iv, "method 'appendix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appendix();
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

  /**
   * Only the eleven view fields are set to null here; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.peopleTimeTv = null;
    target.mPhotoRv = null;
    target.mAppendixRv = null;
    target.nameEdt = null;
    target.addressEdt = null;
    target.submitManEdt = null;
    target.phoneEdt = null;
    target.inforEdt = null;
    target.mSendeeRv = null;
    target.mSendeeLl = null;
  }
}
