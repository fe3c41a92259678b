/*
 * Connects TaskInforActivity's view fields and click handlers to its inflated layout through
 * ButterKnife. bind looks up each layout id in source through the Finder, casts the view to the
 * field's declared type and stores it on the target. Three of the views also get debounced click
 * listeners that call taskFinish, discuss and back. unbind later clears the field references on
 * the same target. bind must run after the layout exists and before any activity code reads these
 * fields.
 */
package com.lordator.wxoffice.ui.activity.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

/**
 * T is bounded to TaskInforActivity so bind and unbind can write its package-visible fields
 * directly, which works because the binder sits in the same package as the activity.
 */
public class TaskInforActivity$$ViewBinder<T extends TaskInforActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text is used only in the error message when the lookup or cast fails, so it
        // has to match the field it describes for that message to be accurate.
        view = finder.findRequiredView(source, R.id.task_main_layout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.task_main_layout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.task_people_name, "field 'taskPeopleTv'");
        target.taskPeopleTv = finder.castView(view, R.id.task_people_name, "field 'taskPeopleTv'");
        view = finder.findRequiredView(source, R.id.task_creat_time, "field 'taskCreatTimeTv'");
        target.taskCreatTimeTv = finder.castView(view, R.id.task_creat_time, "field 'taskCreatTimeTv'");
        view = finder.findRequiredView(source, R.id.task_name, "field 'taskNameTv'");
        target.taskNameTv = finder.castView(view, R.id.task_name, "field 'taskNameTv'");
        view = finder.findRequiredView(source, R.id.task_state, "field 'taskStateTv'");
        target.taskStateTv = finder.castView(view, R.id.task_state, "field 'taskStateTv'");
        view = finder.findRequiredView(source, R.id.task_time, "field 'taskTimeTv'");
        target.taskTimeTv = finder.castView(view, R.id.task_time, "field 'taskTimeTv'");
        view = finder.findRequiredView(source, R.id.task_infor, "field 'taskInforTv'");
        target.taskInforTv = finder.castView(view, R.id.task_infor, "field 'taskInforTv'");
        view = finder.findRequiredView(source, R.id.finish_edt_layout, "field 'edtLayout'");
        target.edtLayout = finder.castView(view, R.id.finish_edt_layout, "field 'edtLayout'");
        view = finder.findRequiredView(source, R.id.remark_edt, "field 'remarkEdt'");
        target.remarkEdt = finder.castView(view, R.id.remark_edt, "field 'remarkEdt'");
        view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhotoRv'");
        target.mPhotoRv = finder.castView(view, R.id.photo_rv, "field 'mPhotoRv'");
        view = finder.findRequiredView(source, R.id.appendix_rv, "field 'mAppendixRv'");
        target.mAppendixRv = finder.castView(view, R.id.appendix_rv, "field 'mAppendixRv'");
        view = finder.findRequiredView(source, R.id.task_finish_layout, "field 'taskFinishLayout'");
        target.taskFinishLayout = finder.castView(view, R.id.task_finish_layout, "field 'taskFinishLayout'");
        view = finder.findRequiredView(source, R.id.task_infor_layout, "field 'taskInforLayout'");
        target.taskInforLayout = finder.castView(view, R.id.task_infor_layout, "field 'taskInforLayout'");
        view = finder.findRequiredView(source, R.id.finish_name_tv, "field 'finishNameTv'");
        target.finishNameTv = finder.castView(view, R.id.finish_name_tv, "field 'finishNameTv'");
        view = finder.findRequiredView(source, R.id.finish_time_tv, "field 'finishTimeTv'");
        target.finishTimeTv = finder.castView(view, R.id.finish_time_tv, "field 'finishTimeTv'");
        view = finder.findRequiredView(source, R.id.finish_time_two_tv, "field 'finishTimeTwoTv'");
        target.finishTimeTwoTv = finder.castView(view, R.id.finish_time_two_tv, "field 'finishTimeTwoTv'");
        view = finder.findRequiredView(source, R.id.finish_image_tv, "field 'finishImageTv'");
        target.finishImageTv = finder.castView(view, R.id.finish_image_tv, "field 'finishImageTv'");
        view = finder.findRequiredView(source, R.id.finish_name_two_tv, "field 'finishNameTwoTv'");
        target.finishNameTwoTv = finder.castView(view, R.id.finish_name_two_tv, "field 'finishNameTwoTv'");
        view = finder.findRequiredView(source, R.id.finish_remark_tv, "field 'finishRemarkTv'");
        target.finishRemarkTv = finder.castView(view, R.id.finish_remark_tv, "field 'finishRemarkTv'");
        view = finder.findRequiredView(source, R.id.task_event_tv, "field 'taskEventTv'");
        target.taskEventTv = finder.castView(view, R.id.task_event_tv, "field 'taskEventTv'");
        view = finder.findRequiredView(source, R.id.event_handler_rv, "field 'eventHandlerRv'");
        target.eventHandlerRv = finder.castView(view, R.id.event_handler_rv, "field 'eventHandlerRv'");
        view = finder.findRequiredView(source, R.id.sendee_rv, "field 'mSendeeRv'");
        target.mSendeeRv = finder.castView(view, R.id.sendee_rv, "field 'mSendeeRv'");
        view = finder.findRequiredView(source, R.id.copy_recycleview, "field 'mCopyRv'");
        target.mCopyRv = finder.castView(view, R.id.copy_recycleview, "field 'mCopyRv'");
        // task_finish_btn is both stored in taskFinishBtn and wired to taskFinish, which is why
        // its description names both the field and the method.
        view = finder.findRequiredView(source, R.id.task_finish_btn, "field 'taskFinishBtn' and method 'taskFinish'");
        target.taskFinishBtn = finder.castView(view, R.id.task_finish_btn, "field 'taskFinishBtn'");
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not send
        // two finish requests. target is final so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.taskFinish();
            }
        });
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.task_talk_layout, "field 'taskTalkLayout'");
        target.taskTalkLayout = finder.castView(view, R.id.task_talk_layout, "field 'taskTalkLayout'");
        // discuss_tv and back_iv get only a listener and no field, so the activity never holds
        // these views and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.discuss_tv, "method 'discuss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.discuss();
            }
        });
        // back sets the same result as the activity's onBackPressed before finishing.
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
        target.mainLayout = null;
        target.titleTv = null;
        target.taskPeopleTv = null;
        target.taskCreatTimeTv = null;
        target.taskNameTv = null;
        target.taskStateTv = null;
        target.taskTimeTv = null;
        target.taskInforTv = null;
        target.edtLayout = null;
        target.remarkEdt = null;
        target.mPhotoRv = null;
        target.mAppendixRv = null;
        target.taskFinishLayout = null;
        target.taskInforLayout = null;
        target.finishNameTv = null;
        target.finishTimeTv = null;
        target.finishTimeTwoTv = null;
        target.finishImageTv = null;
        target.finishNameTwoTv = null;
        target.finishRemarkTv = null;
        target.taskEventTv = null;
        target.eventHandlerRv = null;
        target.mSendeeRv = null;
        target.mCopyRv = null;
        target.taskFinishBtn = null;
        target.mRecyclerView = null;
        target.taskTalkLayout = null;
    }
}
