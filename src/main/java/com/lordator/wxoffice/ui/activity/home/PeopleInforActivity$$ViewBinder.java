/*
 * Connects PeopleInforActivity's layout to its fields and click handlers through ButterKnife's
 * Finder. bind looks up each view by id, and findRequiredView fails with the quoted description if
 * the id is absent from the layout. castView converts each found view to the field's declared
 * type. Five views also get click listeners that forward to the activity's methods. unbind later
 * clears only the field references that bind assigned.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.ScrollListView;

/**
 * The type bound lets this binder serve PeopleInforActivity and any subclass, and the fields it
 * writes must not be private.
 */
public class PeopleInforActivity$$ViewBinder<T extends com.lordator.wxoffice.ui.activity.home.PeopleInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view from the
    // lookup just before it.
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The title's right-hand view is both a field and the Save trigger, so its description names
    // the field and the method fini.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'rightTitleTv' and method 'fini'");
    target.rightTitleTv = finder.castView(view, R.id.title_right_tv, "field 'rightTitleTv'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls fini once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.fini();
      }
    });
    view = finder.findRequiredView(source, R.id.people_infor_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.people_infor_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
    target.mAppendixRv = finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
    view = finder.findRequiredView(source, R.id.event_handler_rv, "field 'eventHandlerRv'");
    target.eventHandlerRv = finder.castView(view, R.id.event_handler_rv, "field 'eventHandlerRv'");
    view = finder.findRequiredView(source, R.id.finish_state_layout, "field 'finishStateLayout'");
    target.finishStateLayout = finder.castView(view, R.id.finish_state_layout, "field 'finishStateLayout'");
    view = finder.findRequiredView(source, R.id.finish_infor_layout, "field 'finishInforLayout'");
    target.finishInforLayout = finder.castView(view, R.id.finish_infor_layout, "field 'finishInforLayout'");
    view = finder.findRequiredView(source, R.id.finish_infor_tv, "field 'finishInforTv'");
    target.finishInforTv = finder.castView(view, R.id.finish_infor_tv, "field 'finishInforTv'");
    view = finder.findRequiredView(source, R.id.event_finish_tv, "field 'finishPeopleTv'");
    target.finishPeopleTv = finder.castView(view, R.id.event_finish_tv, "field 'finishPeopleTv'");
    view = finder.findRequiredView(source, R.id.event_finish_time, "field 'finishtimeTv'");
    target.finishtimeTv = finder.castView(view, R.id.event_finish_time, "field 'finishtimeTv'");
    view = finder.findRequiredView(source, R.id.people_infor_tv, "field 'peopleInforTv'");
    target.peopleInforTv = finder.castView(view, R.id.people_infor_tv, "field 'peopleInforTv'");
    view = finder.findRequiredView(source, R.id.event_name, "field 'eventNameTv'");
    target.eventNameTv = finder.castView(view, R.id.event_name, "field 'eventNameTv'");
    view = finder.findRequiredView(source, R.id.event_address, "field 'eventAddressTv'");
    target.eventAddressTv = finder.castView(view, R.id.event_address, "field 'eventAddressTv'");
    view = finder.findRequiredView(source, R.id.event_time, "field 'eventTimeTv'");
    target.eventTimeTv = finder.castView(view, R.id.event_time, "field 'eventTimeTv'");
    view = finder.findRequiredView(source, R.id.event_people, "field 'eventPeopleTv'");
    target.eventPeopleTv = finder.castView(view, R.id.event_people, "field 'eventPeopleTv'");
    view = finder.findRequiredView(source, R.id.event_phone, "field 'eventPhoneTv'");
    target.eventPhoneTv = finder.castView(view, R.id.event_phone, "field 'eventPhoneTv'");
    view = finder.findRequiredView(source, R.id.event_context, "field 'eventContextTv'");
    target.eventContextTv = finder.castView(view, R.id.event_context, "field 'eventContextTv'");
    view = finder.findRequiredView(source, R.id.sendee_rv, "field 'mSendeeRv'");
    target.mSendeeRv = finder.castView(view, R.id.sendee_rv, "field 'mSendeeRv'");
    // The sendee row is stored as mSendeeLl, which onSuccess hides once participants exist, and a
    // tap on it opens the contact picker through addName.
    view = finder.findRequiredView(source, R.id.sendee_ll, "field 'mSendeeLl' and method 'addName'");
    target.mSendeeLl = finder.castView(view, R.id.sendee_ll, "field 'mSendeeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.addName();
      }
    });
    view = finder.findRequiredView(source, R.id.handle_layout, "field 'handleLayout'");
    target.handleLayout = finder.castView(view, R.id.handle_layout, "field 'handleLayout'");
    view = finder.findRequiredView(source, R.id.handle_people_de_tv, "field 'handleDeleteTv'");
    target.handleDeleteTv = finder.castView(view, R.id.handle_people_de_tv, "field 'handleDeleteTv'");
    // evidence_tv, people_infor_finish and back_iv are looked up only to attach listeners, so the
    // activity holds no field for them.
    view = finder.findRequiredView(source, R.id.evidence_tv, "method 'evidence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.evidence();
      }
    });
    view = finder.findRequiredView(source, R.id.people_infor_finish, "method 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ok();
      }
    });
    // back_iv forwards to back, which sets result 1 when isFresh is true and then finishes.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * unbind nulls the field references only, and the listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.rightTitleTv = null;
    target.mainLayout = null;
    target.mPhotoRv = null;
    target.mAppendixRv = null;
    target.eventHandlerRv = null;
    target.finishStateLayout = null;
    target.finishInforLayout = null;
    target.finishInforTv = null;
    target.finishPeopleTv = null;
    target.finishtimeTv = null;
    target.peopleInforTv = null;
    target.eventNameTv = null;
    target.eventAddressTv = null;
    target.eventTimeTv = null;
    target.eventPeopleTv = null;
    target.eventPhoneTv = null;
    target.eventContextTv = null;
    target.mSendeeRv = null;
    target.mSendeeLl = null;
    target.handleLayout = null;
    target.handleDeleteTv = null;
  }
}
