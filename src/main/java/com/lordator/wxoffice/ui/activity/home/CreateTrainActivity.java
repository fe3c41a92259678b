/*
 * Screen that collects a training entry (title, place, time, host unit, training type, attendees,
 * photos and file attachments) and submits it. initView sets up three RecyclerViews and the
 * working lists, and initData asks for the training-type list. Picker screens return through
 * onActivityResult, one request code per picker. Subscriber methods receive the chosen time and
 * type name. create checks the form, then uploads photos, then files, and the upload and
 * uploadfile subscribers store each returned URL string and move on to the next step or to
 * creteTrainRequest. The photo and attachment adapters are mirrored by mList and appendixDataList,
 * and the delete handlers keep each pair aligned by position.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.entity.TrainNumData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.masanobu.HostUnitActivity;
import com.lordator.wxoffice.ui.adapter.AppendixAdapter;
import com.lordator.wxoffice.ui.adapter.FifthAdapter;
import com.lordator.wxoffice.ui.adapter.PhotoAdapter;
import com.lordator.wxoffice.ui.dialog.PhotoDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

/**
 * 创建培训
 */

public class CreateTrainActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener{

    /**
     * Comma-joined attendee ids that addMan rebuilds from the first id on every call.
     */
    private String userIds;
    @Bind(R.id.title_tv)            TextView mTitleTv;
    @Bind(R.id.photo_rv)            RecyclerView mPhotoRv;
    @Bind(R.id.appendix_rv)         RecyclerView mAppendixRv;
    @Bind(R.id.sendee_ll)           LinearLayout mSendeeLl;
    @Bind(R.id.sendee_rv)           RecyclerView mSendeeRv;
    @Bind(R.id.meeting_title_edt)   EditText mTitleEdt;
    @Bind(R.id.meeting_place_edt)   EditText mPlaceEdt;
    @Bind(R.id.tranin_time_tv)      TextView mTimeTv;
    @Bind(R.id.train_hoset_unit_tv) TextView mHosetTv;
    @Bind(R.id.train_type__tv)      TextView mTrainTyteTv;
    @Bind(R.id.meeting_describe_edt)EditText mMeetingDescribeEdt;
    private PhotoAdapter mPhotoAdapter;
    private AppendixAdapter mAppendixAdapter;
    private FifthAdapter mAdapter;
    /**
     * Shared by host, sendee and the attendee grid's add entry, each of which overwrites it before
     * starting a picker.
     */
    private Intent intent;
    private TakePhoto takePhoto;
    /**
     * Saved only when TakePhoto's permission check answers WAIT, then handed back in
     * onRequestPermissionsResult so the pending pick can continue.
     */
    private InvokeParam invokeParam;
    /**
     * Set only by the getWeek subscriber; create compares it with the current time.
     */
    private Date time;
    private List<AppendixData> appendixDataList;//上传的文件集合
    private List<PhotoData> mList;//上传的图片集合
    /**
     * Organization id returned by the host-unit picker (request code 3) and sent as
     * organizationId.
     */
    private String oId;
    private String photos,appendixs;//上传后返回的图片url、文件url
    /**
     * Numeric type chosen through the train subscriber; sent with the request and returned to the
     * caller in the result intent.
     */
    private int trainType;
    private List<FifthData> mDataLlist;
    /**
     * Attendees loaded from the FifthData table after the contact picker returns; if it is empty,
     * create refuses to submit.
     */
    private List<FifthData> addList;
    /**
     * Display names of the training types, in the same order as trainNumDataList, which feed the
     * type picker.
     */
    private List<String> trainDataList;
    /**
     * The attendee adapter's data taken after each contact pick. addMan reads ids from it,
     * skipping a trailing add-button entry.
     */
    private List<FifthData> addRequestList;
    /**
     * Training types from the server without their first entry; train maps a picked name back to
     * its numeric type through this list.
     */
    private List<TrainNumData> trainNumDataList;

    @Override
    protected int initLayout() {
        return R.layout.activity_create_train;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        CommUtils.showSoftKeyboard(mTitleEdt);
        mTitleTv.setText("创建培训");
        initPhotoAdapter();
        initAppendixAdapter();
        initSendeeAdapter();
        // These lists must exist before any picker result or adapter click arrives, because those
        // handlers add to and remove from them directly.
        mDataLlist=new ArrayList<>();
        addList=new ArrayList<>();
        mList = new ArrayList<>();
        appendixDataList = new ArrayList<>();
        trainDataList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        trainNumRequest();
    }

    /**
     * 培训类型请求
     */
    private void trainNumRequest() {
        RequestParams params = new RequestParams();
        // The activity is passed as the callback; the reply is handled in onSuccess under case
        // 111.
        SendManage.postTrainNum(params, this);
    }

    /**
     * 创建培训请求
     */
    private void creteTrainRequest() {
        // Reads every form field at send time, so any edits made while uploads were running are
        // included.
        RequestParams params = new RequestParams();
        params.put("title",mTitleEdt.getText().toString());
        params.put("preserve02",mPlaceEdt.getText().toString());
        params.put("date",mTimeTv.getText().toString());
        params.put("organizationId",oId);
        // addMan needs addRequestList, which is only filled after a contact pick; create's addList
        // check guards this path.
        params.put("userIds",addMan());
        params.put("trainType",String.valueOf(trainType));
        params.put("trainContent",mMeetingDescribeEdt.getText().toString());
        // Joins the two URL strings when both exist; for example, photos "p1,p2" and appendixs
        // "f1" give "p1,p2,f1". If both are blank, fileUrls is left out.
        if(StringUtils.isNotBlank(photos)&&StringUtils.isNotBlank(appendixs)) {
            params.put("fileUrls", photos + "," + appendixs);
        }
        else if(StringUtils.isNotBlank(photos)&&StringUtils.isBlank(appendixs)){
            params.put("fileUrls", photos );
        }

        else if(StringUtils.isBlank(photos)&&StringUtils.isNotBlank(appendixs)){
            params.put("fileUrls", appendixs);
        }
        SendManage.postCreateTrain(params,this);
    }
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        switch (actionId) {
            case 111:
                // Training-type list. The first entry is dropped before the names are copied, so
                // name index i in trainDataList matches trainNumDataList index i; for example,
                // types [X, A, B] give the names A and B.
                ListData data= (ListData) result;
                trainNumDataList = data.getTypelist();
                trainNumDataList.remove(0);
                for (int i = 0; i <trainNumDataList.size() ; i++) {
                    trainDataList.add(trainNumDataList.get(i).getTrainTypeName());
                }
                break;
            case 114:
                // Creation succeeded: the chosen type goes back to the caller with RESULT_OK and
                // the screen closes.
                ViewUtils.showShortToast(R.string.create_success);
                Intent intent =new Intent();
                intent.putExtra("type",trainType);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // Any failure just hides the progress bar and leaves the form filled in, so the user can
        // tap create again.
        hideProgressBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto sees every result first, so its own gallery picks finish in takeSuccess even
        // though none of the branches below match them.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // A null data intent, or any result other than RESULT_OK, is ignored by this method's own
        // branches.
        if (null != data) {
            if (RESULT_OK == resultCode) {
                if (requestCode == CommUtils.REQUESTCODE_FROM_ACTIVITY) {//多文件选择
                    List<String> list = data.getStringArrayListExtra("paths");
                    for (int i = 0; i < list.size(); i++) {
                        String name = list.get(i);
                        AppendixData mAppendixData=new AppendixData();
                        // The shown name is the text after the last "/"; for example,
                        // "/sdcard/Download/plan.pdf" becomes "plan.pdf".
                        mAppendixData.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
                        mAppendixData.setPath(name);
                        mAppendixAdapter.addData(mAppendixData);
                        mAppendixRv.setVisibility(View.VISIBLE);
                        appendixDataList.add(mAppendixData);
                    }
                }
                else if (requestCode == 1) {
                    mSendeeLl.setVisibility(View.GONE);
                    mSendeeRv.setVisibility(View.VISIBLE);
                    // If attendees are already shown, the adapter's last item is removed before
                    // the table contents are added again through CommUtils.addMan.
                    if (addList != null && addList.size() > 0)
                        mAdapter.remove(mAdapter.getItemCount() - 1);
                    addList = DataSupport.findAll(FifthData.class);
                    CommUtils.addMan(addList,mAdapter);
                    addRequestList = mAdapter.getData();
                }
                else if (requestCode == 2) {
                    // The camera returns a Bitmap under the "data" extra. It is compressed to a
                    // file, and that file's path becomes url01, just as the gallery path uses the
                    // compressed path.
                    Bitmap mImageBitmap = (Bitmap) data.getExtras().get("data");
                    File file = CommUtils.compressImage(mImageBitmap);
                    PhotoData mPhotoData = new PhotoData();
                    mPhotoData.setUrl01(file.toString());
                    mPhotoAdapter.addData(mPhotoData);
                    mPhotoRv.setVisibility(View.VISIBLE);
                    mList.add(mPhotoData);
                }
                else if(requestCode==3){
                    // Host-unit picker result: the id is kept for the request and the name
                    // replaces the placeholder text that create checks.
                    oId = data.getStringExtra("oId");
                    String name = data.getStringExtra("name");
                    mHosetTv.setText(name);
                }
            }
        }
    }

    /**
     * 初始化照片RecyclerView
     */
    private void initPhotoAdapter() {
        // Four-column grid; a tap on an item opens the image viewer, and a tap on delete_iv
        // removes the photo.
        mPhotoRv.setLayoutManager(new FullyGridLayoutManager(this,4));
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CreateTrainActivity.this,LookImageTwoActivity.class);
                intent.putExtra("where",0);
                intent.putExtra("position",position);
                // The whole photo list goes to the viewer together with the tapped position, so
                // the viewer opens at that photo.
                intent.putExtra("list",(Serializable)mList);
                startActivity(intent);
            }
        });
        mPhotoRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_iv:
                        // The photo is removed from the adapter and from mList at the same
                        // position, so both lists keep the same order for the upload.
                        mPhotoAdapter.remove(position);
                        if (mPhotoAdapter.getData().size() == 0)
                            mPhotoRv.setVisibility(View.GONE);
                        mList.remove(position);
                        break;
                }
            }
        });
        // The adapter starts with no data; the listeners above only call it when a tap happens,
        // after this line has run.
        mPhotoAdapter = new PhotoAdapter(this,null);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    /**
     * 初始化附件RecyclerView
     */
    private void initAppendixAdapter() {
        mAppendixRv.setLayoutManager(new FullyLinearLayoutManager(this));
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String file = mAppendixAdapter.getItem(position).getPath();
                // The extension is lowercased to choose how to open the file; for example,
                // "plan.PDF" gives "pdf". A path without a dot yields the whole path lowercased.
                String end = file.substring(file.lastIndexOf(".") + 1, file.length()).toLowerCase();
                CommUtils.openFile(CreateTrainActivity.this, end, file);
                // This progress bar is hidden again by onResume when the user comes back from the
                // opened file.
                showProgressBar("正在打开文件...", true, false);
            }
        });
        mAppendixRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_iv:
                        mAppendixAdapter.remove(position);
                        if (mAppendixAdapter.getData().size() == 0)
                            mAppendixRv.setVisibility(View.GONE);
                        appendixDataList.remove(position);
                        break;
                }
            }
        });
        mAppendixAdapter = new AppendixAdapter(this,null, 0);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }

    /**
     * 初始化添加人员RecyclerView
     */
    private void initSendeeAdapter() {
        mSendeeRv.setLayoutManager(new FullyGridLayoutManager(this,5));
        mSendeeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last grid item is the add-button entry and opens the same contact picker as
                // sendee, with request code 1.
                if (position == mAdapter.getItemCount() - 1) {
                    intent = new Intent(CreateTrainActivity.this,ContactListActivity.class);
                    intent.putExtra("chooseNum",0);
                    intent.putExtra("where",1);
                    intent.putExtra("title","添加人员");
                    startActivityForResult(intent,1);
                }
                else {
                    // Any other tap removes that attendee from the adapter.
                    mAdapter.remove(position);
                    // With only the add-button entry left, the screen returns to its empty state.
                    if (mAdapter.getItemCount() == 1) {
                        mAdapter.remove(0);
                        addList = new ArrayList<>();
                        mSendeeRv.setVisibility(View.GONE);
                        mSendeeLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mAdapter = new FifthAdapter(this,null);
        mSendeeRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.appendix_iv) void appendix() {
        // The dialog offers three sources (gallery, camera and file), each finishing through a
        // different callback.
        final PhotoDialog dialog = new PhotoDialog(this, 0);
        dialog.setOnDialogListener(new PhotoDialog.OnDialogListener() {
            @Override
            public void photo() {
                final int limit =  100 ;
                // Compression and pick options are set on the TakePhoto instance before each pick;
                // the picked images come back to takeSuccess.
                TakePhotoUtils.configCompress(getTakePhoto());
                TakePhotoUtils.configTakePhotoOption(getTakePhoto());
                if (limit > 1)
                    getTakePhoto().onPickMultiple(limit);
                else
                    getTakePhoto().onPickFromGallery();
            }

            @Override
            public void camera() {
                // The camera needs three permissions under request code 1015; PermissionGen then
                // calls doSomething or doFailSomething, which are tagged with that same code.
                PermissionGen.with(CreateTrainActivity.this)
                        .addRequestCode(1015)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            }

            @Override
            public void file() {
                // The chosen paths come back to onActivityResult under
                // CommUtils.REQUESTCODE_FROM_ACTIVITY.
                CommUtils.openChooseFile(CreateTrainActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 相机权限被拒绝
     */
    @PermissionFail(requestCode = 1015)
    public void doFailSomething() {
        ViewUtils.showShortToast(getResources().getString(R.string.permission_camera)).show();
    }

    /**
     * 获得相机权限
     */
    @PermissionSuccess(requestCode = 1015)
    public void doSomething() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture is started only if some app can handle ACTION_IMAGE_CAPTURE; its result
        // arrives under request code 2.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 2);
        }
    }

    @OnClick(R.id.meeting_time_rl) void time() {
        CommUtils.hideSoftKeyboard(this);
        // The picker writes its text into mTimeTv using the same "yyyy/MM/dd HH:mm" pattern that
        // getWeek parses.
        CommUtils.setDate(this, TimePickerView.Type.ALL,"yyyy/MM/dd HH:mm",mTimeTv);
    }

    /**
     * 获得培训日期选择后的值
     *
     * @param dateStr
     */
    @Subscriber(tag = "reportListRequest")
    void getWeek(String dateStr) {
        // Parses with the picker's own pattern, so the text shown in mTimeTv and the Date that
        // create checks describe the same moment.
        time = CommUtils.stringToDate("yyyy/MM/dd HH:mm",dateStr);
    }

    @OnClick(R.id.create_btn) void create() {
        // Checks run in form order, and the first one that fails shows its toast and stops the
        // submit.
        if (StringUtils.isBlank(mTitleEdt.getText().toString())) {// 标题
            ViewUtils.showShortToast(R.string.input_train_titel);
            return;
        }
        if (StringUtils.isBlank(mPlaceEdt.getText().toString())) {// 地点
            ViewUtils.showShortToast(R.string.input_train_location);
            return;
        }
        // The placeholder text means no value has been chosen yet; the same test is used for the
        // host unit and the training type.
        if (mTimeTv.getText().toString().equals("请选择(必填)")) {// 培训时间
            ViewUtils.showShortToast("请选择培训时间");
            return;
        }
        // A training time earlier than the current moment is rejected.
        if (new Date().getTime()>time.getTime()) {// 时间判断
            ViewUtils.showShortToast("培训时间应大于当前时间");
            return;
        }
        if (mHosetTv.getText().toString().equals("请选择(必填)")) {// 主办单位
            ViewUtils.showShortToast("请选择主办单位");
            return;
        }

        if (mTrainTyteTv.getText().toString().equals("请选择(必填)")) {// 培训类型
            ViewUtils.showShortToast("请选择培训类型");
            return;
        }
        if(addList.size()==0){
            ViewUtils.showShortToast(R.string.please_add_man);
            return;
        }
        // Photos are uploaded first, and if there are also files, upload starts them afterwards.
        // With no photos, files go alone, and with neither, the request is sent at once.
        if (null != mList && mList.size() > 0) {
            showProgressBar("正在上传附件，时间可能稍长，请耐心等待...", false, false);
            new ActivityCommon().photoTaskString(mList);
        }
        else if (null != appendixDataList && appendixDataList.size() > 0) {
            showProgressBar("正在上传附件，时间可能稍长，请耐心等待...", false, false);
            new ActivityCommon().fileTaskString(appendixDataList);
        }
        else {
            showProgressBar("",true,false);
            creteTrainRequest();
        }
    }

    @OnClick(R.id.host_unit_rl) void host() {
        intent = new Intent(this,HostUnitActivity.class);
        // The host-unit result comes back under request code 3.
        intent.putExtra("flug",1);
        startActivityForResult(intent,3);
    }

    /**
     * Same picker and extras as the attendee grid's add entry; the result is handled under request
     * code 1.
     */
    @OnClick(R.id.sendee_ll) void sendee() {
        intent = new Intent(this,ContactListActivity.class);
        intent.putExtra("chooseNum",0);
        intent.putExtra("where",1);
        intent.putExtra("title","添加人员");
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.train_type_rl) void trainType() {
        CommUtils.hideSoftKeyboard(this);
        // The picker lists the names from trainDataList and writes the chosen name into
        // mTrainTyteTv.
        CommUtils.dataPicker(this,trainDataList,mTrainTyteTv);
    }

    @Subscriber(tag = "trainType")
    void train(String type) {
        // Finds the numeric type whose name equals the picked name. If several match, the last one
        // wins; if none match, trainType keeps its earlier value.
        for (int i = 0; i <trainNumDataList.size() ; i++) {
            if (type.equals(trainNumDataList.get(i).getTrainTypeName()))
                trainType = trainNumDataList.get(i).getTrainType();
        }
    }

    @OnClick(R.id.back_iv) void back() {
        CommUtils.hideSoftKeyboard(this);
        finish();
    }

    private String addMan() {
        // A trailing entry whose userName is "name" is the add-button entry. It is left out so it
        // is not sent as a user id, and stays in the adapter.
        int count=addRequestList.size();
        if(addRequestList.get(count-1).getUserName().equals("name")){
            count--;
        }
        // Joins the ids with commas; for example, ids u1 and u2 followed by the add entry give
        // count 2 and "u1,u2".
        for (int i=0;i<count;i++) {
            if(i==0)
                userIds=addRequestList.get(0).getUserId();
            else
                userIds=userIds + "," + addRequestList.get(i).getUserId();
        }
        return userIds;
    }

    //多图返回的图片urls
    @Subscriber(tag = "upload")
    void upload(String photoUrls) {
        // Stores the photo URLs, then uploads the files if there are any, or else submits at once.
        photos = photoUrls;
        if (null != appendixDataList && appendixDataList.size() > 0) {
            new ActivityCommon().fileTaskString(appendixDataList);
        }
        else
            creteTrainRequest();
    }

    @Subscriber(tag = "uploadfile")
    void uploadFile(String fileUrls) {
        // Files are always the last upload step, so storing their URLs leads straight to the
        // submit.
        appendixs = fileUrls;
        creteTrainRequest();

    }

    @Override
    public void takeSuccess(TResult result) {
        // Each picked image adds its compressed path to both the adapter and mList, which keeps
        // the pair aligned for deletes and the upload.
        ArrayList<TImage> imageList = result.getImages();
        for (int i = 0; i < imageList.size(); i++) {
            PhotoData mPhotoData = new PhotoData();
            mPhotoData.setUrl01(imageList.get(i).getCompressPath());
            mPhotoAdapter.addData(mPhotoData);
            mList.add(mPhotoData);
        }
        // The grid is shown only once it holds at least one photo.
        if(mPhotoAdapter.getData().size()>0)
            mPhotoRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress bar still showing when the screen comes back, such as the one shown
        // while opening an attachment.
        hideProgressBar();
    }

    /**
     * 获取TakePhoto实例
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        // Created once on first use and wrapped by TakePhotoInvocationHandler, so its permission
        // checks go through invoke on this activity.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // For a call that still waits on permission, the param is kept so
        // onRequestPermissionsResult can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same result goes to both helpers: TakePhoto resumes the saved call, and
        // PermissionGen sends code 1015 on to doSomething or doFailSomething.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
