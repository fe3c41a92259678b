/*
 * Shows one meeting's details, fetched by its id, and lets the user check in with a photo, a
 * location and an optional note. initView reads the id from the intent, draws a QR code of it,
 * sets up the photo and file grids and asks for the meeting info. onSuccess dispatches each reply
 * by action id: it fills the views, sets the check-in button's state and, for a meeting the user
 * has not yet viewed, offers to mark it as viewed. Check-in runs as a chain: sin opens a dialog,
 * the permission grant and camera capture feed onActivityResult, which passes the thumbnail
 * through PhotoActivity, then uploadRequest sends the image and its reply triggers signRequest.
 * The fields url, location, mark and flieUrl carry state between these steps.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.DownloadsManager;
import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.FileData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.MeetingData;
import com.lordator.wxoffice.entity.MeetingInfoData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.mob.ChatActivity;
import com.lordator.wxoffice.ui.adapter.FileAdapter;
import com.lordator.wxoffice.ui.adapter.PhotoAdapter;
import com.lordator.wxoffice.ui.dialog.LoginOutDialog;
import com.lordator.wxoffice.ui.dialog.WorkOutDialog;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.EventBus;

/**
 * 类描述：会议详情Activity 
 */
public class MeetingInforActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView rightTv;
    @Bind(R.id.photo_rv)
    RecyclerView mPhotoRv;
    @Bind(R.id.file_rv)
    RecyclerView mFileRv;
    @Bind(R.id.sin_tv)
    TextView mSinTv;
    @Bind(R.id.no_sin_tv)
    TextView mNoSinTv;
    @Bind(R.id.sin_btn)
    Button mNoSinBtn;
    @Bind(R.id.white_view)
    View mWhiteView;

    @Bind(R.id.meeting_title_tv)
    TextView mMeetingTitleTv;
    @Bind(R.id.meeting_place_tv)
    TextView mMeetingPlaceTv;
    @Bind(R.id.meeting_time_tv)
    TextView mMeetingTimeTv;
    @Bind(R.id.speaker_tv)
    TextView mSpeakerTv;
    @Bind(R.id.meeting_man_tv)
    TextView mMeetingManTv;
    @Bind(R.id.meeting_describe_tv)
    TextView mMeetingDescribeTv;
    @Bind(R.id.code_iv)
    ImageView codeIv;
    /**
     * Read from the "id" extra and sent as "meetingId" with every request this screen makes.
     */
    private String meetingId;
    /**
     * Set from the meeting's preserve03 value; right() opens the group chat only when this is not
     * blank.
     */
    private String groupId;
    private PhotoAdapter mPhotoAdapter;
    private FileAdapter mFileAdapter;
    /**
     * Latest meeting-info reply; code() passes it to CodeActivity, so it is null until the first
     * load succeeds.
     */
    private MeetingInfoData data;
    /**
     * The check-in dialog most recently opened by sin(); a photo returned under request code 1 is
     * shown in it.
     */
    private WorkOutDialog dialog;
    /**
     * Local path of the check-in photo; while it is null the dialog's confirm button only shows a
     * toast.
     */
    private String url;
    /**
     * Server-side URL returned by the upload reply and sent as "fileUrl" when signing in.
     */
    private String flieUrl;
    /**
     * The same list given to the photo adapter, so a grid position indexes the right entry when
     * the list is passed to the image viewer.
     */
    private List<PhotoData> albumDataList;
    /**
     * Note typed in the check-in dialog, kept until the upload reply arrives and signRequest needs
     * it.
     */
    private String mark;
    private String title;
    private String location;
    /**
     * A TakePhoto call held back while its permission request is pending, so it can be resumed in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * From the "focus" extra; 1 makes mWhiteView take focus after the info loads.
     */
    private int focus;
    /**
     * False until the first onResume, which only sets it; every later resume re-requests the
     * meeting info.
     */
    private boolean isFresh;

    @Override
    protected int initLayout() {
        return R.layout.activity_meeting_infor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        meetingId = getIntent().getStringExtra("id");
        focus = getIntent().getIntExtra("focus", 0);
        titleTv.setText("会议详情");
        rightTv.setText("发起群聊");
        // With an empty id no QR code is drawn into codeIv, but the grids are still set up and the
        // info request still goes out.
        if (meetingId.length() > 0) {
            //生成二维码
            CommUtils.createQR(this, meetingId, codeIv);
        }
        initPhotoAdapter();
        initFileAdapter();
        meetingInfoRequest();
    }

    //上传文件请求数据
    private void uploadRequest() {
        showProgressBar("", true, false);
        RequestParams reques = new RequestParams();
        // The photo file is sent under the form key "upload"; onSuccess handles action 124 as the
        // reply that carries its server URL.
        reques.put("upload", new File(url));
        SendManage.postUploadFile(reques, this);
    }

    //发送会议详情请求
    private void meetingInfoRequest() {
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("meetingId", meetingId);
        SendManage.postMeetingInfo(params, this);
    }

    //请求签到
    private void signRequest(String mark) {
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("meetingId", meetingId);
        // flieUrl was set from the upload reply just before this call, so the sign-in always
        // refers to the photo just uploaded.
        params.put("fileUrl", flieUrl);
        // 地址
        params.put("preserve02", location);
        // 签到描述信息
        if (StringUtils.isNotBlank(mark)) {
            params.put("preserve01", mark);
        }
        SendManage.postMeetingSign(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // The progress bar is hidden for every reply, including action ids that no case below
        // handles.
        hideProgressBar();
        switch (actionId) {
            case 109:
                data = (MeetingInfoData) result;
                MeetingData meetingData = data.getMeetings();
                if (meetingData != null) {
                    // State 2 hides the button; state 1 shows it grey, labelled as checked in and
                    // not clickable; any other value shows it with its current look.
                    int checkState = meetingData.getCheckInState();
                    if (checkState == 2) {
                        mNoSinBtn.setVisibility(View.GONE);
                    } else {
                        mNoSinBtn.setVisibility(View.VISIBLE);
                        if (checkState == 1) {
                            mNoSinBtn.setText("已签到");
                            mNoSinBtn.setBackgroundResource(R.drawable.shape_light_gray);
                            mNoSinBtn.setClickable(false);
                        }
                    }
                }
                if (meetingData != null) {
                    setMeetingData(meetingData);
                    // The chat group id comes from preserve03 and stays null when the reply has no
                    // meeting.
                    groupId = meetingData.getPreserve03();
                }
                if (focus == 1) {
                    mWhiteView.setFocusableInTouchMode(true);
                    mWhiteView.requestFocus();
                }
                // When isYSEE is 0 a dialog asks for confirmation; only its "确定" button calls
                // meetingSine, and setCancelable(false) keeps the back key from dismissing it.
                if (data.getIsYSEE() == 0) {
                    final LoginOutDialog alertDialog = new LoginOutDialog(this);
                    alertDialog.setMessageText("我已查看");
                    alertDialog.setNegativeText("确定");
                    alertDialog.setCancelable(false);
                    alertDialog.setOnDialogListener(new LoginOutDialog.OnDialogListener() {
                        @Override
                        public void onPositiveButton() {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onNegativeButton() {
                            meetingSine();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                    alertDialog.setVisibleGone();
                }
                break;
            // Action 110 means the sign-in succeeded: reloading the info updates the counts and
            // the button, and the "sign" event, posted with the tag "sign", lets other screens
            // subscribed to that tag react.
            case 110:
                ViewUtils.showShortToast(R.string.sin_success);
                meetingInfoRequest();
                EventBus.getDefault().post("sign", "sign");
                break;
            // Action 124 is the upload reply; its URL is stored and the sign-in request follows at
            // once with the saved note.
            case 124:
                ListData listData = (ListData) result;
                flieUrl = listData.getUrl();
                signRequest(mark);
                break;
        }
    }

    //签收会议
    private void meetingSine() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("meetingId", meetingId);
        SendManage.updateMeeting(requestParams, this);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // A failure only hides the progress bar; the fields and views keep whatever the last
        // successful reply set.
        hideProgressBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto sees every result first; the codes handled below are the camera and
        // PhotoActivity round trips this screen starts itself.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored for both codes.
        if (data != null) {
            //1为PhotoActivity返回的照片及位置，2为拍照返回的缩略图
            if (requestCode == 1) {
                url = data.getStringExtra("photo");
                dialog.setPhotoUrl(url);
                location = data.getStringExtra("location");
            } else if (requestCode == 2) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap mImageBitmap = (Bitmap) extras.get("data");
                    File file = CommUtils.compressImage(mImageBitmap);
                    url = file.toString();
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putExtra("photo", url);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    private void initPhotoAdapter() {
        // Photos show in a four-column grid; the adapter starts with no data until setMeetingData
        // supplies a list.
        mPhotoRv.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MeetingInforActivity.this, LookImageTwoActivity.class);
                intent.putExtra("where", 1);
                intent.putExtra("position", position);
                // Intent extras need a Serializable, so the list is cast; the viewer receives the
                // whole list and the tapped position.
                intent.putExtra("list", (Serializable) albumDataList);
                startActivity(intent);
            }
        });
        mPhotoAdapter = new PhotoAdapter(this, null, 1);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    private void initFileAdapter() {
        mFileRv.setLayoutManager(new GridLayoutManager(this, 4));
        mFileRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The download URL is SERVER_HOST plus the item's relative path, and the local
                // file name is the text after the last '/', e.g. ".../files/plan.pdf" gives
                // "plan.pdf".
                String filePtah = AppConfig.SERVER_HOST + mFileAdapter.getItem(position).getFileUrl();
                final String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
                // Files are cached in the app's external "office" folder; a file already there is
                // opened without downloading it again.
                final File file = new File(mContext.getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
                if (!file.exists()) {
                    showProgressBar("下载中...", true, false);
                    DownloadsManager.getInstance().downLoadFile(MeetingInforActivity.this,
                            filePtah,
                            fileName, new DownloadsManager.ProgressListener() {
                                @Override
                                public void onProgress(long transferredBytes, long totalSize) {

                                }

                                @Override
                                public void downloadFinish(String fileName) {
                                    hideProgressBar();
                                    ViewUtils.showShortToast("下载成功");
                                    // Unless no app opens the file, the "opening file" progress
                                    // bar stays up here; the one-second timer in onResume hides it
                                    // once this activity comes back.
                                    showProgressBar("正在打开文件...", true, false);
                                    if (!CommUtils.openFile(MeetingInforActivity.this, fileName)) {
                                        hideProgressBar();
                                    }
                                }

                                @Override
                                public void downloadFailure() {
                                    hideProgressBar();
                                    ViewUtils.showShortToast("下载失败");
                                }
                            });
                } else {
                    // A missing viewer app is handled here as in the download path.
                    showProgressBar("正在打开文件...", true, false);
                    if (!CommUtils.openFile(MeetingInforActivity.this, file.toString())) {
                        hideProgressBar();
                    }
                }
            }
        });
        mFileAdapter = new FileAdapter(this, null);
        mFileRv.setAdapter(mFileAdapter);
    }

    //点击事件
    // -------------------------------------------------------------------------------------------

    /**
     * 查看参会人员
     */
    @OnClick(R.id.meeting_man_ll)
    void meetingMan() {
        // The "type" extra picks which list MeetingManActivity shows: "2" here, "1" for sign() and
        // "0" for noSign().
        Intent intent = new Intent(this, MeetingManActivity.class);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * 查看已签到人员
     */
    @OnClick(R.id.sin_tv)
    void sign() {
        Intent intent = new Intent(this, MeetingManActivity.class);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * 查看未签到人员
     */
    @OnClick(R.id.no_sin_tv)
    void noSign() {
        Intent intent = new Intent(this, MeetingManActivity.class);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    @OnClick(R.id.sin_btn)
    void sin() {
        // Each click builds a new dialog and replaces the field, so a photo returned later goes to
        // the newest dialog.
        dialog = new WorkOutDialog(this, 1);
        dialog.setOnDialogListener(new WorkOutDialog.OnDialogListener() {

            @Override
            public void onPositiveButton() {
                dialog.dismiss();
            }

            @Override
            public void onNegativeButton(String marks) {
                if (null == url) {
                    ViewUtils.showShortToast("请添加图片");
                } else {
                    dialog.dismiss();
                    uploadRequest();
                    // mark is stored after the upload starts; it is only read once the upload
                    // reply arrives, in the 124 case.
                    mark = marks;
                }
            }

            @Override
            public void photo(ImageView imageView) {
                // Camera and storage access are requested under code 1015; PermissionGen then
                // calls doSomething or doFailSomething for that code.
                PermissionGen.with(MeetingInforActivity.this)
                        .addRequestCode(1015)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            }
        });
        dialog.show();
    }

    /**
     * 返回
     */
    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    /**
     * 发起群聊
     */
    @OnClick(R.id.title_right_tv)
    void right() {
        // groupId is blank before the info loads or when the meeting has no group; the meeting
        // title is passed as the chat's display name.
        if (StringUtils.isBlank(groupId)) {
            ViewUtils.showShortToast("未获取到群组ID,发起群聊失败");
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", 2);
            intent.putExtra("userId", groupId);
            intent.putExtra("name", title);
            startActivity(intent);
        }
    }

    /**
     * 加载会议数据
     */
    private void setMeetingData(MeetingData data) {
        title = data.getMeetingTitle();
        mMeetingTitleTv.setText(title);
        mMeetingPlaceTv.setText(data.getPreserve02());
        mMeetingTimeTv.setText(data.getMeetingDataStr());
        mSpeakerTv.setText(data.getMeetingPresenter());
        // Counts are formatted into the labels, e.g. a goCount of 5 gives "已签到(5人)".
        mMeetingManTv.setText(data.getBrowseCount() + "人");
        mMeetingDescribeTv.setText(data.getMeetingContent());
        mSinTv.setText("已签到(" + data.getGoCount() + "人)");
        mNoSinTv.setText("未签到(" + data.getNoCount() + "人)");
        List<PhotoData> photoDataList = data.getMeetingappendixList();
        mPhotoAdapter.setNewData(photoDataList);
        // Keeping the adapter's own list means the positions the viewer receives match the grid.
        albumDataList = photoDataList;
        List<FileData> appendixDataList = data.getAppendixList();
        mFileAdapter.setNewData(appendixDataList);
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created on first use; the invocation handler wraps TakePhotoImpl so its calls go
            // through invoke() for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    //-----------------------------------------------------------------
    // 实现获取权限接口InvokeListener，及onRequestPermissionsResult()方法
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is still open, so the call is stored to be resumed once
        // the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One result goes to both permission layers: TakePhoto's manager resumes any stored call,
        // and PermissionGen dispatches code 1015 to the annotated methods.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 1015)
    public void doFailSomething() {
        ViewUtils.showShortToast(getResources().getString(R.string.permission_camera)).show();
    }

    @PermissionSuccess(requestCode = 1015)
    public void doSomething() {
        //拍照取得缩略图
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles the capture intent, nothing starts and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refresh shows no progress bar, unlike meetingInfoRequest.
        if (isFresh) {
            RequestParams params = new RequestParams();
            params.put("meetingId", meetingId);
            SendManage.postMeetingInfo(params, this);
        } else {
            isFresh = true;
        }
        // A new Timer on every resume schedules hideProgressBar 1000 ms later, which clears the
        // bar left up after a file was opened.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                hideProgressBar();
            }
        }, 1000);
    }

    @OnClick(R.id.code_iv)
    void code() {
        // The id is passed alongside the last meeting-info reply.
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("meetingId", meetingId);
        startActivity(intent);
    }
}
