/*
 * Screen for composing a new meeting from a title, place, presenter, description, a picked time,
 * photos, file attachments and a grid of recipients. Photos come from the gallery picker
 * (takeSuccess) or the camera (request code 2), files come from a file chooser, and recipients
 * come from ContactListActivity (request code 1). create validates the form and then chains
 * uploads: photos first, then files, each finishing through an event-bus callback that fills
 * photos or appendixs. createMeetingRequest then posts all fields, and a reply with actionId 108
 * closes the screen with RESULT_OK.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.timepicker.TimePickerView;
import com.lordator.wxoffice.common.utils.ActivityCommon;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.TakePhotoUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.FullyGridLayoutManager;
import com.lordator.wxoffice.common.widget.FullyLinearLayoutManager;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.adapter.AppendixAdapter;
import com.lordator.wxoffice.ui.adapter.FifthAdapter;
import com.lordator.wxoffice.ui.adapter.PhotoAdapter;
import com.lordator.wxoffice.ui.dialog.PhotoDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

/**
 * 创建会议
 */

public class CreateMeetingActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener {


    /**
     * These fields are filled by CreateMeetingActivity$$ViewBinder.bind from the layout returned
     * by initLayout.
     */
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.photo_rv)
    RecyclerView mPhotoRv;
    @Bind(R.id.appendix_rv)
    RecyclerView mAppendixRv;
    @Bind(R.id.sendee_ll)
    LinearLayout mSendeeLl;
    @Bind(R.id.sendee_rv)
    RecyclerView mSendeeRv;
    @Bind(R.id.meeting_title_edt)
    EditText mMeetingEdt;
    @Bind(R.id.meeting_place_edt)
    EditText mPlaceEdt;
    @Bind(R.id.meeting_tim_tv)
    TextView mTimeTv;
    @Bind(R.id.speaker_edt)
    EditText mSpeakerEdt;
    @Bind(R.id.meeting_describe_edt)
    EditText mDescribleEdt;

    private PhotoAdapter mPhotoAdapter;
    private FifthAdapter mAdapter;
    private AppendixAdapter mAppendixAdapter;
    /**
     * Kept parallel to mPhotoAdapter's data, because a delete removes the same index from both and
     * the image viewer reads this list by position.
     */
    private List<PhotoData> mList;

    private Intent intent;

    private List<FifthData> mDataLlist;
    /**
     * Contacts last read from the local database; when it is non-empty, the sendee grid already
     * shows entries followed by its trailing placeholder.
     */
    private List<FifthData> addList;
    private List<AppendixData> appendixDataList;
    private Calendar calendar;

    private String userIds;


    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * After a contact pick this is the same list object as mAdapter.getData(), so recipients
     * removed from the grid also drop out of the ids sent.
     */
    private List<FifthData> addRequestList;
    /**
     * Set by getWeek from the picker's string; create compares it with the current time.
     */
    private Date time;

    /**
     * Comma-joined URLs delivered by the upload callbacks; blank or null until an upload finishes.
     */
    private String photos;
    private String appendixs;

    @Override
    protected int initLayout() {
        return R.layout.activity_create_meeting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        CommUtils.showSoftKeyboard(mMeetingEdt);
        mTitleTv.setText("创建会议");
        initPhotoAdapter();
        initAppendixAdapter();
        initSendeeAdapter();
        mDataLlist = new ArrayList<FifthData>();
        addList = new ArrayList<FifthData>();
        appendixDataList = new ArrayList<>();
        mList = new ArrayList<PhotoData>();
        calendar = Calendar.getInstance();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 创建棒会议接口请求
     */
    private void createMeetingRequest() {
        RequestParams params = new RequestParams();
        params.put("meetingTitle", mMeetingEdt.getText().toString());
        params.put("preserve02", mPlaceEdt.getText().toString());
        params.put("meetingDataStr", mTimeTv.getText().toString());
        params.put("meetingPresenter", mSpeakerEdt.getText().toString());
        // addMan() expects addRequestList to be set, which only happens after a contact pick
        // returns with request code 1; create() enforces this by rejecting a list with no one in it first.
        params.put("userIds", addMan());
        if (StringUtils.isNotBlank(mDescribleEdt.getText().toString())) {
            params.put("meetingContent", mDescribleEdt.getText().toString());
        }
        // fileUrls merges both upload results with a comma: photos "a,b" and appendixs "c" give
        // "a,b,c", and when both are blank the key is not sent at all.
        if (StringUtils.isNotBlank(photos) && StringUtils.isNotBlank(appendixs)) {
            params.put("fileUrls", photos + "," + appendixs);
        } else if (StringUtils.isNotBlank(photos) && StringUtils.isBlank(appendixs)) {
            params.put("fileUrls", photos);
        } else if (StringUtils.isBlank(photos) && StringUtils.isNotBlank(appendixs)) {
            params.put("fileUrls", appendixs);
        }

        // This activity is passed as the callback, so the reply lands in onSuccess or onFailure
        // below.
        SendManage.postCreateMeeting(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // Hides the progress bar shown by create on every reply, whatever the actionId.
        hideProgressBar();
        switch (actionId) {
            case 108://创建会议
                ViewUtils.showShortToast(R.string.create_success);
                Intent intent = new Intent();
                // The empty intent with RESULT_OK tells the launching screen that a meeting was
                // created.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first so that its own gallery requests reach takeSuccess;
        // the branches below handle only this screen's request codes.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == CommUtils.REQUESTCODE_FROM_ACTIVITY) {
                List<String> list = data.getStringArrayListExtra("paths");
                // Each path becomes an AppendixData named by the text after the last '/', so
                // "/sdcard/doc/a.pdf" gives "a.pdf". It is added to both the adapter and
                // appendixDataList to keep their indexes aligned.
                for (int i = 0; i < list.size(); i++) {

                    String name = list.get(i);

                    AppendixData mAppendixData = new AppendixData();
                    mAppendixData.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
                    mAppendixData.setPath(name);

                    mAppendixAdapter.addData(mAppendixData);
                    mAppendixRv.setVisibility(View.VISIBLE);
                    appendixDataList.add(mAppendixData);
                }


            } else if (requestCode == 1) {
                mSendeeLl.setVisibility(View.GONE);
                mSendeeRv.setVisibility(View.VISIBLE);
                // If contacts were shown before, the adapter's last item is removed before
                // CommUtils.addMan appends the fresh rows. Those rows are every FifthData row that
                // LitePal returns from the database.
                if (addList != null && addList.size() > 0) {
                    mAdapter.remove(mAdapter.getItemCount() - 1);
                }
                addList = DataSupport.findAll(FifthData.class);
                CommUtils.addMan(addList, mAdapter);
                addRequestList = mAdapter.getData();
            } else if (requestCode == 2) {
                // Without an output file, the camera returns only a small Bitmap under the "data"
                // extra; it is compressed to a file, and that file's path becomes the photo URL.
                Bitmap mImageBitmap = (Bitmap) data.getExtras().get("data");
                File file = CommUtils.compressImage(mImageBitmap);

                PhotoData mPhotoData = new PhotoData();
                mPhotoData.setUrl01(file.toString());

                mPhotoAdapter.addData(mPhotoData);
                mPhotoRv.setVisibility(View.VISIBLE);
                mList.add(mPhotoData);

            }
        }
    }

    /**
     * 初始化相片列表
     */
    private void initPhotoAdapter() {
        // Four columns; the Fully* layout managers let the grids sit inside the page's scrolling
        // layout.
        mPhotoRv.setLayoutManager(new FullyGridLayoutManager(this, 4));
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(CreateMeetingActivity.this, LookImageTwoActivity.class);
                intent.putExtra("where", 0);
                intent.putExtra("position", position);
                // The full list goes to the viewer together with the tapped position, so it opens
                // on that photo.
                intent.putExtra("list", (Serializable) mList);
                startActivity(intent);

            }
        });
        mPhotoRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_iv:
                        // The same index is removed from the adapter and from mList to keep them
                        // aligned, and the grid hides once it is empty.
                        mPhotoAdapter.remove(position);
                        mList.remove(position);
                        if (mPhotoAdapter.getData().size() == 0) {
                            mPhotoRv.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The touch listeners above are added before this adapter exists, but they only read
        // mPhotoAdapter when a tap happens.
        mPhotoAdapter = new PhotoAdapter(this, null);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    /**
     * 初始化附件列表
     */
    private void initAppendixAdapter() {
        mAppendixRv.setLayoutManager(new FullyLinearLayoutManager(this));
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                String file = mAppendixAdapter.getItem(position).getPath();
                // 获取扩展名
                String end = file.substring(file.lastIndexOf(".") + 1, file.length()).toLowerCase();

                // end is the lower-cased text after the last '.', so "/x/Report.PDF" gives "pdf".
                // With no '.', lastIndexOf returns -1 and the whole path is used.
                CommUtils.openFile(CreateMeetingActivity.this, end, file);
                // The progress bar is hidden again by onResume when the user comes back from the
                // opened file.
                showProgressBar("正在打开文件...", true, false);
            }
        });
        mAppendixRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_iv:
                        // Removal by index from both lists keeps the upload list in step with what
                        // the user sees.
                        mAppendixAdapter.remove(position);
                        appendixDataList.remove(position);
                        if (mAppendixAdapter.getData().size() == 0) {
                            mAppendixRv.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mAppendixAdapter = new AppendixAdapter(this, null, 0);
        mAppendixRv.setAdapter(mAppendixAdapter);

    }

    /**
     * 初始化发送对象列表
     */
    private void initSendeeAdapter() {
        mSendeeRv.setLayoutManager(new FullyGridLayoutManager(this, 5));
        mSendeeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // The last cell is the add placeholder: tapping it opens the contact picker with
                // request code 1, and tapping any other cell removes that recipient.
                if (position == mAdapter.getItemCount() - 1) {
                    intent = new Intent(CreateMeetingActivity.this, ContactListActivity.class);
                    intent.putExtra("chooseNum", 0);
                    intent.putExtra("where", 1);
                    intent.putExtra("title", "添加人员");
                    startActivityForResult(intent, 1);
                } else {
                    mAdapter.remove(position);
                }

            }
        });
        mAdapter = new FifthAdapter(this, null);
        mSendeeRv.setAdapter(mAdapter);

    }

    /**
     * 选择附件
     */
    @OnClick(R.id.appendix_iv)
    void appendix() {
        final PhotoDialog dialog = new PhotoDialog(this, 0);
        dialog.setOnDialogListener(new PhotoDialog.OnDialogListener() {
            @Override
            public void photo() {
                // limit is fixed at 100, so the multi-pick branch is the one that runs;
                // compression and options are set before each pick.
                int limit = 100;

                TakePhotoUtils.configCompress(getTakePhoto());
                TakePhotoUtils.configTakePhotoOption(getTakePhoto());
                if (limit > 1) {
                    getTakePhoto().onPickMultiple(limit);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }

            @Override
            public void camera() {


                // The camera path goes through PermissionGen with request code 1015, and the
                // outcome is dispatched to doSomething or doFailSomething.
                PermissionGen.with(CreateMeetingActivity.this)
                        .addRequestCode(1015)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();


            }

            @Override
            public void file() {
                // The chosen files come back to onActivityResult under
                // CommUtils.REQUESTCODE_FROM_ACTIVITY as the "paths" string list.
                CommUtils.openChooseFile(CreateMeetingActivity.this);
            }
        });
        dialog.show();

    }

    /**
     * 选择日期
     */
    @OnClick(R.id.meeting_time_rl)
    void time() {
        CommUtils.hideSoftKeyboard(this);
        // The picker writes its formatted text into mTimeTv, while the Date that create checks is
        // set separately by getWeek using the same pattern.
        CommUtils.setDate(this, TimePickerView.Type.ALL, "yyyy-MM-dd HH:mm", mTimeTv);
    }

    /**
     * 获取选择的日期
     */
    @Subscriber(tag = "reportListRequest")
    void getWeek(String timeStr) {
        // Parses the string with the same "yyyy-MM-dd HH:mm" pattern that time() passes to the
        // picker.
        time = CommUtils.stringToDate("yyyy-MM-dd HH:mm", timeStr);
    }

    /**
     * 创建
     */
    @OnClick(R.id.create_btn)
    void create() {
        // Checks run in order and stop at the first failure: title, place, time picked, time later
        // than now, recipients. Only then does the upload chain or the request start.
        if (StringUtils.isBlank(mMeetingEdt.getText().toString())) {

            ViewUtils.showShortToast(R.string.input_meeting_title);

        } else if (StringUtils.isBlank(mPlaceEdt.getText().toString())) {

            ViewUtils.showShortToast(R.string.input_meeting_place);

        }else if (mTimeTv.getText().toString().equals("请选择(必填)")){
            ViewUtils.showShortToast("请选择会议时间");
        }else if (new Date().getTime()>time.getTime()){
            ViewUtils.showShortToast("会议时间应大于当前时间");
        } else if (mAdapter.getData().size() <= 1) {

            ViewUtils.showShortToast(R.string.please_add_man);

        } else if (mList != null && mList.size() > 0) {

            showProgressBar("正在上传附件，时间可能稍长，请耐心等待...", false, false);
            /**
             * 上传图片
             */
            new ActivityCommon().photoTaskString(mList);

        } else if (appendixDataList != null && appendixDataList.size() > 0) {

            showProgressBar("正在上传附件，时间可能稍长，请耐心等待...", false, false);
            /**
             * 上传选择的文件
             */
            new ActivityCommon().fileTaskString(appendixDataList);
        } else {

            // Nothing to upload, so the meeting is posted right away with no fileUrls.
            showProgressBar("", true, false);
            createMeetingRequest();
        }

    }

    /**
     * 选择会议发送对象
     */
    @OnClick(R.id.sendee_ll)
    void sendee() {
        intent = new Intent(CreateMeetingActivity.this, ContactListActivity.class);
        intent.putExtra("chooseNum", 0);
        intent.putExtra("where", 1);
        intent.putExtra("title", "添加人员");
        startActivityForResult(intent, 1);

    }

    /**
     * 返回
     */
    @OnClick(R.id.back_iv)
    void back() {
        CommUtils.hideSoftKeyboard(this);
        finish();
    }


    /**
     * 接收图片上传成功路径回调
     */
    @Subscriber(tag = "upload")
    void upload(String photoUrls) {
        // Files, if any, are uploaded next so that both URL sets are ready before
        // createMeetingRequest builds fileUrls.
        photos = photoUrls;
        if (appendixDataList != null && appendixDataList.size() > 0) {
            /**
             * 上传选择的文件
             */
            new ActivityCommon().fileTaskString(appendixDataList);
        } else {
            createMeetingRequest();
        }
    }

    /**
     * 接收文件上传成功路径回调
     */
    @Subscriber(tag = "uploadfile")
    void uploadFile(String fileUrls) {
        // The file upload is the last step of the chain, so the request is sent immediately.
        appendixs = fileUrls;
        createMeetingRequest();
    }


    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> imageList = result.getImages();
        // The compressed paths, using the compression set in appendix(), go into both the adapter
        // and mList so their indexes stay aligned.
        for (int i = 0; i < imageList.size(); i++) {
            PhotoData mPhotoData = new PhotoData();
            mPhotoData.setUrl01(imageList.get(i).getCompressPath());
            mPhotoAdapter.addData(mPhotoData);
            mList.add(mPhotoData);
        }
        if (mPhotoAdapter.getData().size() > 0) {
            mPhotoRv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 适配人员信息id
     */
    private String addMan() {
        // A trailing entry named "name" is the adapter's "add" placeholder; it is left out so it
        // does not become a user id, and stays in the adapter's own data list.
        int count = addRequestList.size();
        if (addRequestList.get(count - 1).getUserName().equals("name")) {
            count--;
        }
        // Joins ids with commas, so recipients with ids 7 and 9 give "7,9".
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                userIds = addRequestList.get(0).getUserId();
            } else {
                userIds = userIds + "," + addRequestList.get(i).getUserId();
            }
        }
        // Whenever at least one id is counted, userIds is rewritten from index 0, so repeat calls
        // do not append to an old value.
        return userIds;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress bar left from opening a file when the screen returns to the
        // foreground.
        hideProgressBar();
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily; the invocation handler wraps TakePhotoImpl so its calls pass through
            // invoke() for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is in flight, so the call is saved for
        // onRequestPermissionsResult to resume.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission libraries see the result: TakePhoto resumes the saved invokeParam, and
        // PermissionGen routes code 1015 to the annotated methods.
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
        Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture intent starts only if some app can handle it, and its thumbnail comes back
        // in onActivityResult with request code 2.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 2);
        }
    }
}
