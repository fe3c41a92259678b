/*
 * Runs a screen for reporting an event: the user fills five text fields, picks a time, attaches
 * photos (gallery or camera) and files (file picker, video or audio recorder), chooses recipients
 * from a contact list, then submits. Submission is a chain. taskFinish validates and starts the
 * photo upload if there are photos; the "upload" event stores the photo URL and starts the file
 * upload or saves; the "uploadfile" event stores the file URL and saves; saveTask posts everything
 * through SendManage. mList and fileList mirror the photo and attachment adapters and are what
 * gets uploaded, so every add or remove changes both. Camera, video and audio first pass a
 * permission check keyed by state, then toManifest launches them, and onActivityResult collects
 * what those screens return.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.common.utils.TakePhotoUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.FullyGridLayoutManager;
import com.lordator.wxoffice.common.widget.ScrollGridView;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.adapter.AppendixAdapter;
import com.lordator.wxoffice.ui.adapter.FifthAdapter;
import com.lordator.wxoffice.ui.adapter.PhotoGridAdapter;
import com.lordator.wxoffice.ui.dialog.EnclosureDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

/***
 * @desc 服务中心-新的民情事件
 */
public class NewPeopleActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    //标题
    @Bind(R.id.title_tv)
    TextView titleTv;
    /**
     * The text shown here is sent unchanged as preserve02, so whatever format DateUtil.todayHour
     * or the time picker writes is what the request carries.
     */
    @Bind(R.id.new_people_time)
    TextView peopleTimeTv;
    //两个列表
    @Bind(R.id.photo_rv)
    ScrollGridView mPhotoRv;
    @Bind(R.id.appendix_rv)
    RecyclerView mAppendixRv;
    /**
     * Photos picked so far, kept in the same order as mPhotoAdapter; a grid click passes this list
     * and the tapped position to the image viewer.
     */
    private List<PhotoData> mList;
    /**
     * Attachments kept index for index with mAppendixAdapter; deleting an attachment removes the
     * same position from both.
     */
    private List<AppendixData> fileList;
    private PhotoGridAdapter mPhotoAdapter;
    private AppendixAdapter mAppendixAdapter;
    //事件名
    @Bind(R.id.event_name_edt)
    EditText nameEdt;
    //事件地址
    @Bind(R.id.event_address_edt)
    EditText addressEdt;
    //上报人
    @Bind(R.id.event_submit_edt)
    EditText submitManEdt;
    //上报人电话
    @Bind(R.id.submit_phone_one)
    EditText phoneEdt;
    //事件描述
    @Bind(R.id.event_infor_edt)
    EditText inforEdt;
    //派发
    @Bind(R.id.sendee_rv)
    RecyclerView mSendeeRv;
    @Bind(R.id.sendee_ll)
    LinearLayout mSendeeLl;
    /**
     * Chosen recipients. The click handler treats the last item as the entry that opens the
     * contact list, and onActivityResult drops the last item before CommUtils.addMan refills the
     * adapter.
     */
    private FifthAdapter mAdapter;
    private List<FifthData> addList;
    //清单权限
    private static final int GET_PERMISSION_REQUEST = 100;
    /**
     * Which capture getPermissions should launch once allowed: toManifest reads 1 as camera photo,
     * 2 as video, and any other value as audio recording. Only the dialog callbacks set it.
     */
    private int state = 0;


    @Override
    protected int initLayout() {
        return R.layout.activity_newpeople;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv.setText("民情事件上报");
        // Opens the keyboard on the event name field, the first field the user fills.
        CommUtils.showSoftKeyboard(nameEdt);
        //获取当前日期时间
        peopleTimeTv.setText(DateUtil.todayHour());
        //上传图片初始化
        initPhotoAdapter();
        //上传附件初始化
        initAppendixAdapter();
        //派发人
        initSendeeAdapter();
        // The adapters' listeners only read these lists when clicked, after initView returns, so
        // creating the lists after the adapters still gives every listener a list.
        mList = new ArrayList<>();
        fileList = new ArrayList<>();
    }

    /**
     * Fields are checked in screen order and only the first empty one is reported; for example,
     * with name and address both empty only the name toast shows. After that the first stage of
     * the chain is chosen: photos first, else files, else save straight away. The progress bar
     * stays up until onSuccess, onFailure or onResume hides it.
     */
    @OnClick(R.id.task_finish_btn) void taskFinish(){
        //事件名称
		if (nameEdt.getText().toString().length() == 0) {
			ViewUtils.showShortToast("事件名称不能为空");
		} else if (addressEdt.getText().toString().length() == 0) {
			//事件地点
			ViewUtils.showShortToast("事件发生地点不能为空");
		} else if (submitManEdt.getText().toString().length() == 0) {
			ViewUtils.showShortToast("上报人不能为空");
		} else if (phoneEdt.getText().toString().length() == 0) {
			ViewUtils.showShortToast("上报人电话不能为空");
		} else if (inforEdt.getText().toString().length() == 0) {
			ViewUtils.showShortToast("事件描述不能为空");
		} else if (mList.size()>0) {
            new ActivityCommon().photoTaskString(mList);
            showProgressBar("", true, false); // 显示菊花
        }else if(fileList.size()>0){
            new ActivityCommon().fileTaskString(fileList);
            showProgressBar("", true, false); // 显示菊花
        }else{
            saveTask();
            showProgressBar("", true, false); // 显示菊花
        }
    }
    /**
     * URLs returned by the upload steps; saveTask treats an empty string as nothing of that kind
     * uploaded.
     */
    private String photoString = "",fileString = "";
    /**
     * Receives the photo upload result through the "upload" event and moves the chain on to files
     * or to saving.
     */
    @Subscriber(tag = "upload") void upload(String url){
        photoString = url;
        if(fileList.size()>0){
            new ActivityCommon().fileTaskString(fileList);
        }else{
            saveTask();
        }
    }

    /**
     * Reached only after the file upload; if photos went first, photoString already holds their
     * URL.
     */
    @Subscriber(tag = "uploadfile") void uploadFile(String url){
        fileString = url;
        saveTask();
    }

    /**
     * Builds the request from the current field text. userIds is added only when recipients exist.
     * fileUrls joins both URL strings with a comma when both are set, e.g. "a.jpg" and "b.pdf"
     * give "a.jpg,b.pdf". The reply comes back to this activity's onSuccess or onFailure.
     */
    void saveTask(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("title",nameEdt.getText().toString());               //不能为空 事件主题
        requestParams.put("eventContent",inforEdt.getText().toString());
        requestParams.put("preserve02",peopleTimeTv.getText().toString());               //事件时间
        requestParams.put("preserve04",addressEdt.getText().toString());
        requestParams.put("reportUserId",submitManEdt.getText().toString());
        requestParams.put("reportTel",phoneEdt.getText().toString());
        if(mAdapter.getData().size()>0)
        requestParams.put("userIds", ActivityCommon.getString(mAdapter.getData()));
        if(photoString.length()>0&&fileString.length()>0)
        requestParams.put("fileUrls",photoString+","+fileString);
        else if(photoString.length()>0)
            requestParams.put("fileUrls",photoString);
        else if(fileString.length()>0)
            requestParams.put("fileUrls",fileString);
        SendManage.postAddEvent(requestParams, this);
        CommUtils.hideSoftKeyboard(NewPeopleActivity.this);
    }

    /**
     * On success it hides the progress bar, hands result code 1 to the caller and closes the
     * screen.
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ViewUtils.showShortToast("上报成功");
        setResult(1, new Intent());
        finish();
    }



    /**
     * On failure only the progress bar is hidden; every input stays in place so the user can
     * submit again.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }



    /**
     * 上传附件的点击事件
     */
    @OnClick(R.id.appendix_iv) void appendix() {
        EnclosureDialog dialog = new EnclosureDialog(this);
        dialog.setOnDialogListener(new EnclosureDialog.OnDialogListener() {
            @Override
            public void photo() {
                //相册
                TakePhotoUtils.configCompress(getTakePhoto());
                TakePhotoUtils.configTakePhotoOption(getTakePhoto());
                // limit is fixed at 100, so the multi-pick branch is the one that runs.
                int limit = 100;
                if (limit > 1) {
                    //从相册多选，限制最大数量
                    getTakePhoto().onPickMultiple(limit);
                } else {
                    //从相册选择单张
                    getTakePhoto().onPickFromGallery();
                }
            }

            @Override
            public void camera() {
                //拍照
                //添加拍照权限
                state = 1;
                getPermissions();
            }

            @Override
            public void video() {
                //视频
                state = 2;
                getPermissions();
            }

            @Override
            public void audio() {
                //录音
                state = 3;
                getPermissions();
            }

            @Override
            public void file() {
                //文件
                CommUtils.openChooseFile(NewPeopleActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 时间
     */
    @OnClick(R.id.new_people_time) void time() {
        CommUtils.hideSoftKeyboard(NewPeopleActivity.this);
        // ALL lets the user choose date and time; the picker writes the choice into peopleTimeTv
        // in yyyy/MM/dd HH:mm form.
        CommUtils.setDate(this,
                TimePickerView.Type.ALL,
                "yyyy/MM/dd HH:mm",
                peopleTimeTv);
    }

    /**
     * 返回
     */
    @OnClick(R.id.back_iv) void back() {
        CommUtils.hideSoftKeyboard(NewPeopleActivity.this);
        finish();
    }

    /**
     * 添加或更改人员
     */
    @OnClick(R.id.sendee_ll) void addName() {
        Intent intent = new Intent(NewPeopleActivity.this,
                ContactListActivity.class);
        int chooseNum = 0; //可选择的人数
        intent.putExtra("chooseNum", chooseNum);
        intent.putExtra("where",1);
        intent.putExtra("title","添加人员");
        // Request code 2 is also used for video and audio. onActivityResult tells them apart by
        // result code: 101 means an attachment, RESULT_OK means recipients.
        startActivityForResult(intent, 2);
    }

    /**
     * Starts the system camera with request code 3 only when some app can handle the capture
     * intent; otherwise nothing happens. onActivityResult reads the returned thumbnail from the
     * "data" extra.
     */
    public void onTakePhotoClick() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3);
        }
    }

    /**
     * Each picked image is stored by its compressed path and added to the adapter and to mList in
     * the same order.
     */
    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> imageList = result.getImages();
        for (int i = 0; i < imageList.size(); i++) {
            PhotoData mPhotoData = new PhotoData();
            mPhotoData.setUrl01(imageList.get(i).getCompressPath());
            mPhotoAdapter.addItem(mPhotoData);
            mList.add(mPhotoData);
        }
    }

    /**
     * A failed or cancelled pick leaves both photo lists unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    private TakePhoto takePhoto;
    /**
     * 获取TakePhoto实例，首次使用时创建
     */
    public TakePhoto getTakePhoto() {
        // Binding through TakePhotoInvocationHandler sends every TakePhoto call through invoke()
        // first, so permissions are checked before the call runs.
        if (takePhoto == null) {
            //通过TakePhotoInvocationHandler代理绑定，以便进行权限检查
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private InvokeParam invokeParam;

    /**
     * The TakePhoto proxy calls this before each call. When a permission still has to be requested
     * (WAIT), the pending call is kept in invokeParam so onRequestPermissionsResult can hand it
     * back through handlePermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /***
     * 初始化图片适配器
     */
    private void initPhotoAdapter() {
        mPhotoAdapter = new PhotoGridAdapter();
        mPhotoRv.setAdapter(mPhotoAdapter);
        mPhotoRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看
                Intent it = new Intent(NewPeopleActivity.this, LookImageTwoActivity.class);
                // The viewer gets mList itself, so the grid position must index the same photo in
                // it.
                it.putExtra("list", (Serializable) mList);
                it.putExtra("position", position);
                it.putExtra("where",0);
                startActivity(it);
            }
        });
    }

    /***
     * 初始化附件适配器
     */
    private void initAppendixAdapter() {
        mAppendixRv.setLayoutManager(new LinearLayoutManager(this));
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extension is the lowercased text after the last dot, e.g. "/sdcard/Doc.PDF"
                // gives "pdf". A path with no dot gives the whole path, because lastIndexOf
                // returns -1 and substring starts at 0.
                String file = mAppendixAdapter.getItem(position).getPath();
                String end = file.
                        substring(file.
              lastIndexOf(".") + 1, file.length()).toLowerCase();
                CommUtils.openFile(NewPeopleActivity.this, end, file);
                // The progress bar shows while the file opens; onResume hides it when the user
                // comes back to this screen.
                showProgressBar("正在打开文件...", true, false);
            }
        });
        mAppendixRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon removes anything, and it removes the same position from the
                // adapter and from fileList so the two stay aligned.
                if(view.getId()==R.id.delete_iv) {
                    mAppendixAdapter.remove(position);
                    fileList.remove(position);
                }
            }
        });
        mAppendixAdapter = new AppendixAdapter(NewPeopleActivity.this,
               null,0);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }

    /**
     * 初始化人员列表
     */
    private void initSendeeAdapter() {
        // Recipients are laid out five to a row.
        mSendeeRv.setLayoutManager(new FullyGridLayoutManager(this,5));
        mSendeeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell opens the contact list with request code 2; tapping any other cell
                // removes that recipient from the adapter.
                if (position==mAdapter.getItemCount()-1) {
                    Intent intent = new Intent(NewPeopleActivity.this,
                            ContactListActivity.class);
                    int chooseNum = 0; //可选择的人数
                    intent.putExtra("chooseNum", chooseNum);
                    intent.putExtra("where",1);
                    intent.putExtra("title","添加人员");
                    startActivityForResult(intent, 2);
                } else {
                    mAdapter.remove(position);
                }
            }
        });
        mAdapter = new FifthAdapter(NewPeopleActivity.this,null);
        mSendeeRv.setAdapter(mAdapter);
    }

    /**
     * Handles the "delete" event by removing the given PhotoData from both mList and the grid
     * adapter.
     */
    @Subscriber(tag = "delete")
    void delete(PhotoData data) {
        mList.remove(data);
        mPhotoAdapter.removeItem(data);
    }

    /**
     * On Android 6.0 and later the storage, audio and camera permissions are checked. If all three
     * are granted the capture starts at once; otherwise all three are requested together. Below
     * 6.0 the capture starts directly.
     */
    private void getPermissions() {
        //判断系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //已经获取权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                toManifest(state);
            } else {
                //尚未获取权限，申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            }
        } else {
            toManifest(state);
        }
    }


    /**
     * 1 starts the system camera. 2 opens CameraActivity with request code 2 and a custom
     * transition. Any other value opens AudioActivity with request code 2. onActivityResult takes
     * a 101 result with a "path" extra from request 2 as an attachment.
     */
    void toManifest(int manifest) {
        if (manifest == 1) {
            //拍照
            onTakePhotoClick();
        } else if (manifest == 2) {
            //视频
            startActivityForResult(new Intent(NewPeopleActivity.this, CameraActivity.class), 2);
            overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
        } else {
            //录音
            Intent intent = new Intent(NewPeopleActivity.this, AudioActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first so gallery picks reach takeSuccess. The checks
        // below are separate ifs, so one result can match more than one of them.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // Without an output file, the camera returns a small bitmap in the "data" extra; it is
            // compressed, and the string form of the result is stored as the photo's url.
            Bitmap mImageBitmap = (Bitmap) data.getExtras().get("data");
            PhotoData mPhotoData = new PhotoData();
            mPhotoData.setUrl01(CommUtils.compressImage(mImageBitmap).toString());
            mPhotoAdapter.addItem(mPhotoData);
            mList.add(mPhotoData);
        }
        // A video or audio recording is added as an attachment with only its path set; no name is
        // set, unlike picker files.
        if (requestCode == 2 && resultCode == 101 && data != null) {
            String path = data.getStringExtra("path");
            //视频或录音文件
            AppendixData mAppendixData = new AppendixData();
            mAppendixData.setPath(path);
            mAppendixAdapter.addData(mAppendixData);
            fileList.add(mAppendixData);
        }
        if (resultCode == 102) {
            Log.i("CJT", "video");
            //视频路径
            String path = data.getStringExtra("path");
        }
        if (resultCode == 103) {
            Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == CommUtils.REQUESTCODE_FROM_ACTIVITY) {
                //选择文件
                List<String> list = data.getStringArrayListExtra("paths");
                for (int i = 0; i < list.size(); i++) {
                    String name = list.get(i);
                    AppendixData mAppendixData = new AppendixData();
                    // The name is the text after the last "/", e.g. "/sdcard/a/b.txt" gives
                    // "b.txt".
                    mAppendixData.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
                    mAppendixData.setPath(name);
                    mAppendixAdapter.addData(mAppendixData);
                    fileList.add(mAppendixData);
                }
            } else if (resultCode == RESULT_OK && requestCode == 2) {
                //添加人员
                mSendeeLl.setVisibility(View.GONE);
                mSendeeRv.setVisibility(View.VISIBLE);
                if(addList !=null && addList.size() > 0) {
                    mAdapter.remove(mAdapter.getItemCount() - 1);
                }
                addList = DataSupport.findAll(FifthData.class);
                CommUtils.addMan(addList,mAdapter);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to TakePhoto's PermissionManager first so a pending gallery call can
        // resume; after that this screen's own request is handled.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

        if (requestCode == GET_PERMISSION_REQUEST) {
            // size counts denied permissions. Indexes 0, 1 and 2 follow the request order:
            // storage, audio, camera. For example, if only the camera is denied, size is 1, so a
            // toast shows and nothing is launched.
            int size = 0;
            if (grantResults.length >= 1) {
                //读写内存权限
                int writeResult = grantResults[0];
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                if (!writeGranted) {
                    size++;
                }
                //录音权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!recordPermissionGranted) {
                    size++;
                }
                //相机权限
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraPermissionGranted) {
                    size++;
                }
                if (size == 0) {
                    toManifest(state);
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress bar still showing on return, such as the one shown when an attachment
        // was opened.
        hideProgressBar();
    }
}
