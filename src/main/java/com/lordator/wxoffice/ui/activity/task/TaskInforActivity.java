/*
 * Shows one task, identified by the tid intent extra, and lets the user finish it or discuss it.
 * initView sets up the recycler views with empty adapters. initData then requests the task details
 * and the discussion, and onSuccess routes each reply by action id into the header fields and into
 * the member, photo, attachment, event and discussion lists. A successful finish sets isFresh and
 * reloads everything, so leaving the screen afterwards reports result code 1 to the caller.
 * Attachments open from a local copy, which is downloaded first when it is missing.
 */
package com.lordator.wxoffice.ui.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.DownloadsManager;
import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.EventData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.NameData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.entity.TheTaskData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.home.DiscussActivity;
import com.lordator.wxoffice.ui.adapter.EventTaskAdapter;
import com.lordator.wxoffice.ui.adapter.TaskAdapter;
import com.lordator.wxoffice.ui.adapter.TaskAppendixAdapter;
import com.lordator.wxoffice.ui.adapter.TaskMessageAdapter;
import com.lordator.wxoffice.ui.adapter.TaskNameAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaskInforActivity extends BaseActivity {
    @Bind(R.id.task_main_layout)
    LinearLayout mainLayout;
    //任务发布人
    @Bind(R.id.task_people_name)
    TextView taskPeopleTv;
    //创建时间
    @Bind(R.id.task_creat_time)
    TextView taskCreatTimeTv;
    //任务名称
    @Bind(R.id.task_name)
    TextView taskNameTv;
    //任务状态
    @Bind(R.id.task_state)
    TextView taskStateTv;
    //完成期限
    @Bind(R.id.task_time)
    TextView taskTimeTv;
    @Bind(R.id.task_infor)
    TextView taskInforTv;

    @Bind(R.id.finish_edt_layout)
    LinearLayout edtLayout;
    @Bind(R.id.remark_edt)
    EditText remarkEdt;

    @Bind(R.id.photo_rv)
    RecyclerView mPhotoRv;
    @Bind(R.id.appendix_rv)
    RecyclerView mAppendixRv;

    @Bind(R.id.task_finish_layout)
    LinearLayout taskFinishLayout;

    @Bind(R.id.task_infor_layout)
    LinearLayout taskInforLayout;
    @Bind(R.id.finish_name_tv)
    TextView finishNameTv;
    @Bind(R.id.finish_name_two_tv)
    TextView finishNameTwoTv;
    @Bind(R.id.finish_time_tv)
    TextView finishTimeTv;
    @Bind(R.id.finish_time_two_tv)
    TextView finishTimeTwoTv;
    @Bind(R.id.finish_image_tv)
    TextView finishImageTv;
    @Bind(R.id.finish_remark_tv)
    TextView finishRemarkTv;

    @Bind(R.id.task_event_tv)
    TextView taskEventTv;
    @Bind(R.id.event_handler_rv)
    RecyclerView eventHandlerRv;

    @Bind(R.id.sendee_rv)
    RecyclerView mSendeeRv;
    @Bind(R.id.copy_recycleview)
    RecyclerView mCopyRv;

    @Bind(R.id.task_finish_btn)
    Button taskFinishBtn;

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Backs the discussion list in mRecyclerView and is filled only from replies handled in the
     * 158 branch of onSuccess.
     */
    private TaskMessageAdapter mDiscussAdapter;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.task_talk_layout)
    LinearLayout taskTalkLayout;
    private List<AppendixData> mAppendixList;
    private List<NameData> mDataLlist;
    private TaskAdapter mPhotoAdapter;
    /**
     * Photo list handed to the image viewer on tap. It starts empty and is replaced by the same
     * list given to mPhotoAdapter each time details arrive, so tapped positions index into it
     * directly.
     */
    private List<PhotoData> mPhotoList;

    private TaskAppendixAdapter mAppendixAdapter;
    private TaskNameAdapter mAdapter;
    private TaskNameAdapter copyAdapter;

    /**
     * Last task details received. It is null until the first details reply, and taskFinish reads
     * the role from it.
     */
    private TheTaskData data;
    private String tid;

    private EventTaskAdapter eventAdapter;
    private List<EventData> eventList;

    /**
     * Set once a finish request succeeds. back and onBackPressed then return result code 1 instead
     * of leaving the default result.
     */
    private boolean isFresh;

    @Override
    protected int initLayout() {
        return R.layout.activity_task_infor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleTv.setText("任务详情");

        // tid is read before any request is sent. If the extra is absent it stays null and is
        // passed as is into every request.
        tid = getIntent().getStringExtra("tid");
        // Adapters are created with no data and filled later in onSuccess. The recycler views must
        // already be bound here because each init method sets a layout manager on them.
        initPhotoAdapter();
        initAppendixAdapter();
        initEventHandlerAdapter();
        initSendeeAdapter();
        initCopyAdapter();
        initAdapter();
        // These lists are created after the adapters and are never handed to them. mPhotoList is
        // later replaced outright by the task's own photo list.
        mDataLlist = new ArrayList<>();
        mPhotoList = new ArrayList<>();
        mAppendixList = new ArrayList<>();
        eventList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        // One progress bar covers both requests below. This class's onSuccess does not hide it;
        // the timer scheduled in onResume calls hideProgressBar.
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("tid", tid);
        // Both requests go out at once with this activity as callback. Their replies can arrive in
        // either order and are told apart by actionId in onSuccess. initData also reruns after a
        // successful finish, refetching both.
        SendManage.postGetTaskInfor(requestParams, this);

        RequestParams request = new RequestParams();
        request.put("tid", tid);
        SendManage.getTaskTalk(request, this);

    }

    @Override
    public void onSuccess(Object result, int actionId) {
        // super.onSuccess runs for every action before the branches for this screen's action ids.
        super.onSuccess(result, actionId);

        switch (actionId) {
            case 129:
                // Details reply. mainLayout becomes visible only once this arrives, and the branch
                // runs again after every successful finish.
                data = (TheTaskData) result;

                mainLayout.setVisibility(View.VISIBLE);

                taskPeopleTv.setText(data.getTcName());
                taskCreatTimeTv.setText("创建于" + data.getTcDate());

                taskNameTv.setText(data.getTname());

                // Priority codes map to labels: '1' normal, '2' urgent, '3' very urgent. Any other
                // value leaves whatever text the view already had.
                if ("1".equals(data.getTprio())) {
                    taskStateTv.setText("普通");
                } else if ("2".equals(data.getTprio())) {
                    taskStateTv.setText("紧急");
                } else if ("3".equals(data.getTprio())) {
                    taskStateTv.setText("非常紧急");
                }

                taskTimeTv.setText(data.getTdTime());
                taskInforTv.setText(data.getDescr());

                mAdapter.setNewData(data.getListFZ());
                copyAdapter.setNewData(data.getListCS());
                mPhotoAdapter.setNewData(data.getListTP());
                // The photo and attachment lists are only ever switched to visible, never hidden,
                // so an empty list keeps the visibility the layout gave it.
                if (mPhotoAdapter.getData().size() > 0) {
                    mPhotoRv.setVisibility(View.VISIBLE);
                }
                mPhotoList = data.getListTP();
                mAppendixAdapter.setNewData(data.getListFTP());
                if (mAppendixAdapter.getData().size() > 0) {
                    mAppendixRv.setVisibility(View.VISIBLE);
                }

                //登陆人身份
                if (data.getRole().equals("1")) {
                    taskFinishBtn.setText("确认结束");
                    edtLayout.setVisibility(View.VISIBLE);
                } else {
                    taskFinishBtn.setText("确认完成");
                    edtLayout.setVisibility(View.GONE);
                }
                // The button row shows only when isButton is exactly '1'. A null isButton hides
                // the row.
                if (data.getIsButton() != null && data.getIsButton().equals("1")) {
                    taskFinishLayout.setVisibility(View.VISIBLE);
                } else {
                    taskFinishLayout.setVisibility(View.GONE);
                }

                // cstate '2' fills the completion block. The same name goes into both name views
                // and the same reply date into both time views, and the name is also the text
                // inside the coloured oval.
                if (data.getCstate().equals("2")) {
                    taskInforLayout.setVisibility(View.VISIBLE);
                    finishNameTv.setText(data.getName());
                    finishNameTwoTv.setText(data.getName());
                    finishTimeTv.setText(data.getHfDate());
                    finishTimeTwoTv.setText(data.getHfDate());
                    finishImageTv.setText(data.getName());
                    // Colours may arrive with or without '#'. For example, 'ff0000' becomes
                    // '#ff0000' before Color.parseColor, while '#ff0000' is used as is. A null
                    // colour skips setColorOval.
                    if (data.getUrlColour() != null) {
                        if (data.getUrlColour().contains("#")) {
                            CommUtils.setColorOval(finishImageTv, Color.parseColor(data.getUrlColour()));
                        } else {
                            CommUtils.setColorOval(finishImageTv, Color.parseColor("#" + data.getUrlColour()));
                        }
                    }
                    finishRemarkTv.setText(data.getContent());
                    // In this state the first entry of the completion list is dropped before the
                    // list reaches eventAdapter below, so the event list shows only the remaining
                    // entries.
                    data.getListWC().remove(0);
                } else {
                    taskInforLayout.setVisibility(View.GONE);
                }

                // The event heading shows when any entries remain or the task is in state '2', so
                // it can stay visible above an empty list after that removal.
                if(data.getListWC().size()>0 || data.getCstate().equals("2")){
                    taskEventTv.setVisibility(View.VISIBLE);
                }else {
                    taskEventTv.setVisibility(View.GONE);
                }

                eventAdapter.setNewData(data.getListWC());

                break;
            case 128:
                // Finish reply. It marks the screen as changed and reruns initData, which
                // refetches both the details and the discussion.
                isFresh = true;
                initData();
                break;
            case 158:
                ListData mData = (ListData) result;
                // Discussion reply. A null or empty message list hides the whole discussion block
                // instead of showing an empty list.
                if (mData.getTaskReplyMessageList() != null && mData.getTaskReplyMessageList().size() > 0) {
                    taskTalkLayout.setVisibility(View.VISIBLE);
                    mDiscussAdapter.setNewData(mData.getTaskReplyMessageList());
                } else {
                    taskTalkLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnClick(R.id.discuss_tv)
    void discuss() {
        Intent intent = new Intent(this, DiscussActivity.class);
        intent.putExtra("trainId", tid);
        // Request code 1 is matched in onActivityResult to refresh the discussion when
        // DiscussActivity returns RESULT_OK.
        intent.putExtra("flug", 1);
        startActivityForResult(intent, 1);
    }

    private void initEventHandlerAdapter() {
        eventHandlerRv.setLayoutManager(new LinearLayoutManager(this));
        eventHandlerRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        eventAdapter = new EventTaskAdapter(this, null);
        eventHandlerRv.setAdapter(eventAdapter);
    }

    private void initPhotoAdapter() {
        // Photos sit in a 4-column grid. A tap opens LookImageTwoActivity with the whole
        // mPhotoList, the tapped position and a where value of 1.
        mPhotoRv.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TaskInforActivity.this, LookImageTwoActivity.class);
                // The cast is needed because putExtra takes a Serializable here; the list from the
                // details reply is passed as is.
                intent.putExtra("list", (Serializable) mPhotoList);
                intent.putExtra("position", position);
                intent.putExtra("where", 1);
                startActivity(intent);
            }
        });
        mPhotoAdapter = new TaskAdapter(this, null, 1);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    private void initAppendixAdapter() {
        mAppendixRv.setLayoutManager(new LinearLayoutManager(this));
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The download URL is the attachment's url prefixed with AppConfig.SERVER_HOST.
                // The local name is the text after the last '/', and the local copy lives in the
                // app's external 'office' directory.
                final String filePtah = AppConfig.SERVER_HOST + mAppendixAdapter.getItem(position).getUrl();
                String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
                final File file = new File(mContext.getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
                // An existing local file opens straight away. Otherwise it is downloaded first and
                // opened in downloadFinish.
                if (!file.exists()) {
                    showProgressBar("下载中...", true, false);
                    DownloadsManager.getInstance().downLoadFile(TaskInforActivity.this, filePtah, fileName, new DownloadsManager.ProgressListener() {
                        @Override
                        public void onProgress(long transferredBytes, long totalSize) {

                        }

                        @Override
                        public void downloadFinish(String fileName) {
                            // The download message gives way to the opening message. The bar is
                            // hidden at once only when openFile returns false, just as in the
                            // cached branch below.
                            hideProgressBar();
                            ViewUtils.showShortToast("下载成功");
                            showProgressBar("正在打开文件...", true, false);
                            if (!CommUtils.openFile(TaskInforActivity.this, fileName)) {
                                hideProgressBar();
                            }
                        }

                        @Override
                        public void downloadFailure() {
                            // On failure the file is not opened; only the bar is hidden and a
                            // failure toast shown.
                            hideProgressBar();
                            ViewUtils.showShortToast("下载失败");
                        }
                    });
                } else {

                    // Unless no app opens the file, the progress bar stays up here and
                    // onResume's one-second timer hides it when the user returns from the viewer.
                    showProgressBar("正在打开文件...", true, false);
                    if (!CommUtils.openFile(TaskInforActivity.this, file.toString())) {
                        hideProgressBar();
                    }

                }
            }
        });
        mAppendixAdapter = new TaskAppendixAdapter(this, null);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }

    private void initSendeeAdapter() {
        // Recipients here and copied members below each use a TaskNameAdapter in a 5-column grid,
        // filled from listFZ and listCS in onSuccess. Taps on them do nothing.
        mSendeeRv.setLayoutManager(new GridLayoutManager(this, 5));
        mSendeeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter = new TaskNameAdapter(this, null);
        mSendeeRv.setAdapter(mAdapter);
    }

    private void initCopyAdapter() {
        mCopyRv.setLayoutManager(new GridLayoutManager(this, 5));
        mCopyRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        copyAdapter = new TaskNameAdapter(this, null);
        mCopyRv.setAdapter(copyAdapter);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Discussion list, refreshed by getTaskTalk replies both on load and after DiscussActivity
        // returns.
        mDiscussAdapter = new TaskMessageAdapter(this, null);
        mRecyclerView.setAdapter(mDiscussAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the discussion is reloaded here, not the task details, and only for request code 1
        // with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1) {
            RequestParams request = new RequestParams();
            request.put("tid", tid);
            SendManage.getTaskTalk(request, this);
        }
    }

    @OnClick(R.id.task_finish_btn)
    void taskFinish() {

        // data must already hold a details reply, since the role comes from it. The button row
        // becomes visible only after details arrive.
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("tid", tid);
        // cstate carries the user's role from the last details reply. content is the remark text,
        // which is sent even when the remark box is hidden.
        requestParams.put("cstate", data.getRole());
        requestParams.put("content", remarkEdt.getText().toString());
        SendManage.postAddTask(requestParams, this);

    }

    @OnClick(R.id.back_iv)
    void back() {

        // Result code 1 is set only after a successful finish; otherwise the caller gets the
        // default result.
        if (isFresh) {
            setResult(1, new Intent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {

        // Replaces the default back handling without calling super, applying the same result rule
        // as back.
        if (isFresh) {
            setResult(1, new Intent());
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first one after creation, starts a new Timer whose single
        // task calls hideProgressBar after 1000 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideProgressBar();
            }
        }, 1000);
    }
}
