/*
 * Connects the views of an AddTaskActivity layout to the activity's fields and click handlers, in
 * the usual ButterKnife view-binder style. bind looks up each id in the source and casts it into
 * the matching field. For clickable ids, bind also installs a DebouncingOnClickListener that calls
 * a method on the target. unbind clears the same fields afterwards. bind must run after the layout
 * exists, because every lookup is required.
 */
package com.lordator.wxoffice.ui.activity.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class AddTaskActivity$$ViewBinder<T extends AddTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
    target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
    view = finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
    target.mAppendixRv = finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
    view = finder.findRequiredView(source, R.id.complete_edt, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.complete_edt, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.first_tv, "field 'firstTv'");
    target.firstTv = finder.castView(view, R.id.first_tv, "field 'firstTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.remark_edt, "field 'remarkEdt'");
    target.remarkEdt = finder.castView(view, R.id.remark_edt, "field 'remarkEdt'");
    view = finder.findRequiredView(source, R.id.sendee_rv, "field 'mSendeeRv'");
    target.mSendeeRv = finder.castView(view, R.id.sendee_rv, "field 'mSendeeRv'");
    view = finder.findRequiredView(source, R.id.copy_recycleview, "field 'mCopyRv'");
    target.mCopyRv = finder.castView(view, R.id.copy_recycleview, "field 'mCopyRv'");
    // The sendee layout is both a bound field and a click target, so one lookup feeds both the
    // cast and the listener. The description names both uses, so a failure message points at
    // either one.
    view = finder.findRequiredView(source, R.id.sendee_ll, "field 'mSendeeLl' and method 'addName'");
    target.mSendeeLl = finder.castView(view, R.id.sendee_ll, "field 'mSendeeLl'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after the first, so a
    // double tap does not call addName twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addName();
      }
    });
    view = finder.findRequiredView(source, R.id.copy_layout, "field 'mCopyLl' and method 'addCopyName'");
    target.mCopyLl = finder.castView(view, R.id.copy_layout, "field 'mCopyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCopyName();
      }
    });
    // These ids are bound for clicks only. No field holds them, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.task_submit_btn, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.first_rl, "method 'first'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.first();
      }
    });
    view = finder.findRequiredView(source, R.id.date_rl, "method 'date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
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
   * Nulls only the eleven field references; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.mPhotoRv = null;
    target.mAppendixRv = null;
    target.nameEdt = null;
    target.firstTv = null;
    target.timeTv = null;
    target.remarkEdt = null;
    target.mSendeeRv = null;
    target.mCopyRv = null;
    target.mSendeeLl = null;
    target.mCopyLl = null;
  }
}
