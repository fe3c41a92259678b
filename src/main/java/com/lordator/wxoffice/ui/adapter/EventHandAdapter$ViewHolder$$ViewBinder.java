/*
 * Fills the views of EventHandAdapter's ViewHolder. bind looks up each id inside source through
 * the ButterKnife Finder, casts the view to the field's type and stores it on the holder. unbind
 * clears the same eight fields. The holder's constructor runs bind through ButterKnife.bind, so
 * every field is set before getView reads it.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class EventHandAdapter$ViewHolder$$ViewBinder<T extends EventHandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted field
    // name goes into that error. castView then converts the view to the declared RecyclerView type
    // and names the field if the type does not match.
    view = (View) finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = (RecyclerView) finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = (View) finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
    target.mAppendixRv = (RecyclerView) finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
    view = (View) finder.findRequiredView(source, R.id.event_file_layout, "field 'eventFileLayout'");
    target.eventFileLayout = (LinearLayout) finder.castView(view, R.id.event_file_layout, "field 'eventFileLayout'");
    view = (View) finder.findRequiredView(source, R.id.event_name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.event_name_tv, "field 'nameTv'");
    view = (View) finder.findRequiredView(source, R.id.event_time_tv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.event_time_tv, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.event_discuss, "field 'inforTv'");
    target.inforTv = (TextView) finder.castView(view, R.id.event_discuss, "field 'inforTv'");
    // The two divider fields are declared as plain View, so they are assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.photo_line, "field 'photoLine'");
    target.photoLine = view;
    view = (View) finder.findRequiredView(source, R.id.file_line, "field 'fileLine'");
    target.fileLine = view;
  }

  @Override public void unbind(T target) {
    target.mPhotoRv = null;
    target.mAppendixRv = null;
    target.eventFileLayout = null;
    target.nameTv = null;
    target.timeTv = null;
    target.inforTv = null;
    target.photoLine = null;
    target.fileLine = null;
  }
}
