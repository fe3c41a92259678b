/*
 * Shows one event's details, fetched by the eventId from the launching intent, and lets the user
 * manage the people who handle it. initView builds the adapters for photos, attachments, handling
 * history and participants, and initData posts the detail request, whose reply fills the screen in
 * onSuccess. The event's flag selects the mode: above zero the participant grid is editable and
 * ends with an add placeholder, and at zero the finished-state details are shown. Child screens
 * return through onActivityResult, which reloads or merges picked contacts. isFresh tells the
 * caller through setResult whether a reload happened.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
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
import com.lordator.wxoffice.common.utils.ActivityCommon;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.FullyGridLayoutManager;
import com.lordator.wxoffice.common.widget.ScrollListView;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.EventData;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.adapter.AppendixAdapter;
import com.lordator.wxoffice.ui.adapter.EventHandAdapter;
import com.lordator.wxoffice.ui.adapter.FifthPeopleAdapter;
import com.lordator.wxoffice.ui.adapter.PhotoAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

/** 民情事件详情
 */
public class PeopleInforActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView rightTitleTv;
    @Bind(R.id.people_infor_layout)
    LinearLayout mainLayout;
    @Bind(R.id.photo_rv)
    RecyclerView mPhotoRv;
    @Bind(R.id.appendix_rv)
    RecyclerView mAppendixRv;
    @Bind(R.id.event_handler_rv)
    ScrollListView eventHandlerRv;
    @Bind(R.id.finish_state_layout)
    LinearLayout finishStateLayout;
    @Bind(R.id.finish_infor_layout)
    LinearLayout finishInforLayout;
    @Bind(R.id.finish_infor_tv)
    TextView finishInforTv;
    @Bind(R.id.event_finish_tv)
    TextView finishPeopleTv;
    @Bind(R.id.event_finish_time)
    TextView finishtimeTv;
    @Bind(R.id.people_infor_tv)
    TextView peopleInforTv;
    @Bind(R.id.event_name)
    TextView eventNameTv;
    @Bind(R.id.event_address)
    TextView eventAddressTv;
    @Bind(R.id.event_time)
    TextView eventTimeTv;
    @Bind(R.id.event_people)
    TextView eventPeopleTv;
    @Bind(R.id.event_phone)
    TextView eventPhoneTv;
    @Bind(R.id.event_context)
    TextView eventContextTv;
    @Bind(R.id.sendee_rv)
    RecyclerView mSendeeRv;
    @Bind(R.id.sendee_ll)
    LinearLayout mSendeeLl;

    private List<PhotoData> mPhotoList;
    private List<AppendixData> mAppendixList;
    private PhotoAdapter mPhotoAdapter;
    private AppendixAdapter mAppendixAdapter;
    /**
     * Holds the participants, and whenever onSuccess finds the flag above zero it appends a
     * placeholder as the last item to act as the add button.
     */
    private FifthPeopleAdapter mAdapter;
    private EventHandAdapter eventAdapter;
    @Bind(R.id.handle_layout)
    LinearLayout handleLayout;
    @Bind(R.id.handle_people_de_tv)
    TextView handleDeleteTv;

    /**
     * Set by each detail reply in onSuccess and read by the photo and participant click handlers.
     */
    private EventData eventData;
    private String eventId;
    //是否刷新界面
    private boolean isFresh;

    @Override
    protected int initLayout() {
        return R.layout.activity_peopleinfor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv.setText("民情事件详情");
        rightTitleTv.setText("保存");
        eventId = getIntent().getStringExtra("eventId");

        // The adapters must exist before onSuccess fills them, so they are created here rather
        // than when data arrives.
        initPhotoAdapter();
        initAppendixAdapter();
        initEventHandlerAdapter();
        initSendeeAdapter();
        mPhotoList = new ArrayList<>();
        mAppendixList = new ArrayList<>();


    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("",true,true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("eventId",eventId);
        // The reply comes back to this activity's onSuccess or onFailure callbacks.
        SendManage.postEventInfor(requestParams, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // Action 154 is handled as the reply to saving participants: its toast reports that the
        // handlers changed, and the screen closes.
        if(actionId == 154){
            ViewUtils.showShortToast("修改事件处理人成功");
            finish();
        }else {
            // Any other action id is taken to be the detail reply and cast to EventData.
            eventData = (EventData) result;
            mainLayout.setVisibility(View.VISIBLE);
            eventNameTv.setText(eventData.getEvent().getEventTitle());
            // The time and address come from the preserve02 and preserve04 fields.
            eventTimeTv.setText(eventData.getEvent().getPreserve02());
            eventAddressTv.setText(eventData.getEvent().getPreserve04());
            eventPeopleTv.setText(eventData.getEvent().getReportUserId());
            eventPhoneTv.setText(eventData.getEvent().getReportTel());
            eventContextTv.setText(eventData.getEvent().getEventContent());

            mPhotoAdapter.setNewData(eventData.getPictureList());
            mAppendixAdapter.setNewData(eventData.getEventappendixList());
            eventAdapter.setData(eventData.getCourseList());
            // A non-empty participant list swaps the empty add row for the grid.
            if(eventData.getEventParticipantInfoList() != null && eventData.getEventParticipantInfoList().size()>0) {
                handleLayout.setVisibility(View.VISIBLE);
                mSendeeLl.setVisibility(View.GONE);
                mSendeeRv.setVisibility(View.VISIBLE);
                if(mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    mAdapter.remove(mAdapter.getItemCount() - 1);
                }
                mAdapter.setNewData(eventData.getEventParticipantInfoList());
                //当可删除时
                if (eventData.getFlag() > 0) {
                    handleDeleteTv.setVisibility(View.VISIBLE);
                    // With 3 participants the grid holds 4 items, and a tap on position 3 opens
                    // the picker while a tap on positions 0 to 2 removes that person.
                    FifthData nameData = new FifthData();
                    nameData.setUserName("name");
                    mAdapter.addData(nameData);
                }else{
                    handleDeleteTv.setVisibility(View.GONE);
                }
            } else if (eventData.getFlag() == 0){
                /**
                 * 无处理人时，不可添加
                 */
                handleLayout.setVisibility(View.GONE);
            }

            // Flag 0 shows the handler's notes, the processing time and who completed the event,
            // and hides the finish-state layout.
            if(eventData.getFlag() == 0){
                finishInforLayout.setVisibility(View.VISIBLE);
                finishStateLayout.setVisibility(View.GONE);

                finishInforTv.setText(eventData.getEvent().getHandle());
                finishtimeTv.setText(eventData.getEvent().getProceTime());
                // Html.fromHtml renders the completed status in red after the person's name.
                String finishPeopleStr = eventData.getEvent().getPersonName()+" 将事件设置为<font color='#FA435E'> 处理完成 </font>";
                finishPeopleTv.setText(Html.fromHtml(finishPeopleStr));
            }else{
                handleLayout.setVisibility(View.VISIBLE);
            }

            // These sections are only switched on here, so a reload that returns empty lists
            // leaves them as they were.
            if(eventAdapter.getCount()>0){
                peopleInforTv.setVisibility(View.VISIBLE);
            }
            if(mPhotoAdapter.getData().size()>0){
                mPhotoRv.setVisibility(View.VISIBLE);
            }
            if(mAppendixAdapter.getData().size()>0){
                mAppendixRv.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the contact picker. The last item is dropped, then every FifthData stored
        // by LitePal is passed with the adapter to CommUtils.addManPeople.
        if(resultCode == Activity.RESULT_OK && requestCode == 2){
            mSendeeLl.setVisibility(View.GONE);
            mSendeeRv.setVisibility(View.VISIBLE);
            if(mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
            }
            CommUtils.addManPeople(DataSupport.findAll(FifthData.class), mAdapter);
        }else if(requestCode == 1 && data != null){
            initData();
        }else if (requestCode == 3){
            isFresh = true;
            initData();
        }
    }

    /**
     * When the adapter is empty, userIds is left out, and a failure with action 154 and code 55551
     * then shows the choose-a-handler toast.
     */
    void save(){
        RequestParams params = new RequestParams();
        params.put("eventId",eventId);
        if(mAdapter.getData().size()>0){
            params.put("userIds", ActivityCommon.getString(mAdapter.getData()));
        }
        SendManage.updateEventUser(params,this);

    }

    @OnClick(R.id.title_right_tv)
    void fini(){
        save();
    }

    @OnClick(R.id.sendee_ll)
    void addName() {
        Intent intent = new Intent(this, ContactListActivity.class);
        intent.putExtra("chooseNum", 0);
        intent.putExtra("where", 1);
        intent.putExtra("title", "添加人员");
        startActivityForResult(intent, 2);
    }

    private void initSendeeAdapter() {
        // The participant grid has five columns.
        mSendeeRv.setLayoutManager(new FullyGridLayoutManager(this, 5));
        mSendeeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Taps do nothing unless the flag is above zero, and removals change only the
                // local list until Save sends it.
                if(eventData.getFlag() > 0){
                    if (position == mAdapter.getItemCount() - 1) {
                        Intent intent = new Intent(PeopleInforActivity.this, ContactListActivity.class);
                        intent.putExtra("chooseNum", 0);
                        intent.putExtra("where", 1);
                        intent.putExtra("title", "添加人员");
                        startActivityForResult(intent, 2);
                    } else {
                        mAdapter.remove(position);
                    }
                }

            }
        });
        mAdapter = new FifthPeopleAdapter(this, null);
        mSendeeRv.setAdapter(mAdapter);
    }

    private void initEventHandlerAdapter() {
        eventAdapter = new EventHandAdapter(this, this,null);
        eventHandlerRv.setAdapter(eventAdapter);
    }

    private void initPhotoAdapter() {
        // The photo grid has four columns, and a tap opens the viewer with the whole picture list
        // and the tapped index.
        mPhotoRv.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = new Intent(PeopleInforActivity.this,LookImageTwoActivity.class);
                intent.putExtra("list",(Serializable) eventData.getPictureList());
                intent.putExtra("position",position);
                intent.putExtra("where",1);
                startActivity(intent);
            }
        });


        mPhotoAdapter = new PhotoAdapter(this, null,1);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    private void initAppendixAdapter() {
        mAppendixRv.setLayoutManager(new LinearLayoutManager(this));
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The file URL is appended to the server host, and the name is the text after the
                // last slash, so a URL ending in files/a.doc gives a.doc.
                String filePtah = AppConfig.SERVER_HOST+mAppendixAdapter.getItem(position).getFileUrl();
                //获取文件名称
                String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
                //判断文件是否存在
                File file = new File(mContext.getExternalFilesDir("office").getAbsolutePath()+"/"+fileName);
                // The file is looked for by name in the app's external "office" directory, and an
                // existing copy is opened without downloading.
                if (!file.exists()){
                    showProgressBar("下载中...", true, false);
                    // downloadFinish receives the downloaded file's name, which is passed straight
                    // to openFile.
                    DownloadsManager.getInstance().downLoadFile(PeopleInforActivity.this,
                            filePtah, fileName, new DownloadsManager.ProgressListener() {
                                @Override
                                public void onProgress(long transferredBytes, long totalSize) {
                                }
                                /**
                                 * 文件下载完毕
                                 */
                                @Override
                                public void downloadFinish(String _fileName) {
                                    hideProgressBar();
                                    ViewUtils.showShortToast("下载成功");
                                    //文件下载后，打开文件
                                    // Unless no app opens the file, this progress bar stays up and
                                    // relies on the one-second timer in onResume once the viewer
                                    // returns.
                                    showProgressBar("正在打开文件...", true, false);
                                    if (!CommUtils.openFile(PeopleInforActivity.this, _fileName)) {
                                        hideProgressBar();
                                    }
                                }

                                @Override
                                public void downloadFailure() {
                                    // On failure only the progress bar is hidden and a toast
                                    // shown, with nothing opened.
                                    hideProgressBar();
                                    ViewUtils.showShortToast("下载失败");
                                }
                            });
                }else {
                    showProgressBar("正在打开文件...", true, false);
                    if (!CommUtils.openFile(PeopleInforActivity.this, file.toString())) {
                        hideProgressBar();
                    }
                }
            }
        });
        mAppendixAdapter = new AppendixAdapter(this, null,1);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }

    @OnClick(R.id.evidence_tv)
    void evidence(){
        // Request code 1 tells onActivityResult to reload when the evidence screen returns data.
        startActivityForResult(new Intent(this,EvidenceActivity.class).putExtra("eventId",eventId),1);

    }
    @OnClick(R.id.people_infor_finish)
    void ok(){
        // Request code 3 makes onActivityResult mark isFresh and reload after the finish screen.
        startActivityForResult(new Intent(this,PeopleFinishActivity.class).putExtra("eventId",eventId),3);
    }
    @OnClick(R.id.back_iv)
    void back(){
        // The caller receives result code 1 only after a reload from the finish screen, and
        // otherwise no result is set here.
        if (isFresh){
            Intent intent = new Intent();
            setResult(1,intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isFresh){
            Intent intent = new Intent();
            setResult(1,intent);
        }
        finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // Only the participant save (action 154) with code 55551 gets a specific toast here.
        if(actionId == 154){
            if(errorCode == 55551){
                ViewUtils.showShortToast("请选择事件处理人");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume schedules a one-shot hide on a new Timer one second later, which closes the
        // open-file progress bar left up when a viewer app returns.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideProgressBar();
            }
        },1000);
    }
}
