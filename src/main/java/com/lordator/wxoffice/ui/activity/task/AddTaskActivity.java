/*
 * Screen for composing a new task: the user enters name, priority, deadline and description, picks
 * responsible people and copy recipients from a contact picker, and attaches photos or files. On
 * submit, the fields are checked in order, then photos and files are handed to ActivityCommon.
 * Event-bus callbacks tagged "upload" and "uploadfile" store the returned URL strings and chain to
 * saveTask, which posts everything through SendManage. The photo and file lists are kept in step
 * with their adapters by position. Camera, gallery and file results all return through
 * onActivityResult, and permission answers go to both TakePhoto and PermissionGen.
 */
package com.lordator.wxoffice.ui.activity.task;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.lordator.wxoffice.common.utils.DateUtil;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

public class AddTaskActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @Bind(R.id.photo_rv)
    RecyclerView        mPhotoRv;
    @Bind(R.id.appendix_rv)
    RecyclerView        mAppendixRv;
    @Bind(R.id.complete_edt)
    EditText            nameEdt;
    @Bind(R.id.first_tv)
    TextView            firstTv;
    @Bind(R.id.time_tv)
    TextView            timeTv;
    @Bind(R.id.remark_edt)
    EditText            remarkEdt;
    @Bind(R.id.sendee_rv)
    RecyclerView        mSendeeRv;

    @Bind(R.id.copy_recycleview)
    RecyclerView        mCopyRv;
    @Bind(R.id.sendee_ll)
    LinearLayout        mSendeeLl;
    @Bind(R.id.copy_layout)
    LinearLayout        mCopyLl;
    @Bind(R.id.title_tv)
    TextView            titleTv;


    /**
     * Photos waiting for upload, held in the same order as mPhotoAdapter's data so that one
     * position removes the same photo from both.
     */
    private List<PhotoData>     mList;
    /**
     * Attachments waiting for upload, parallel to mAppendixAdapter's data in the same way.
     */
    private List<AppendixData>  fileList;
    private PhotoAdapter mPhotoAdapter;
    private AppendixAdapter mAppendixAdapter;
    /**
     * Grid of responsible people; its data becomes the tduId parameter and must be non-empty for
     * submit to proceed.
     */
    private FifthAdapter mAdapter;
    /**
     * Grid of copy recipients; its data becomes the optional tcuId parameter.
     */
    private FifthAdapter copyAdapter;
    /**
     * Last selection loaded for each grid. A non-empty list means a previous pick already filled
     * that grid, which onActivityResult uses to decide whether to drop the trailing item first.
     */
    private List<FifthData> addList;
    private List<FifthData> mDataLlist;
    private TakePhoto takePhoto;
    /**
     * Pending TakePhoto call, saved by invoke while a permission answer is awaited and handed to
     * PermissionManager in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * URL strings delivered by the upload callbacks. They stay blank until an upload reports back,
     * and saveTask combines them into fileUrl.
     */
    private String      photoString;
    private String      fileString;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The deadline field starts filled from DateUtil.todayHour, so the date picker is only
        // needed to change it. The photo and file lists are created before the adapters whose
        // delete handlers remove from them.
        super.initView(savedInstanceState);
        titleTv.setText("创建任务");
        timeTv.setText(DateUtil.todayHour());
        CommUtils.showSoftKeyboard(nameEdt);
        mList = new ArrayList<>();
        fileList = new ArrayList<>();
        initPhotoAdapter();
        initAppendixAdapter();
        initSendeeAdapter();
        initCopyAdapter();
    }

    // Photos are uploaded; upload the attachments next if there are any, then save the task
    @Subscriber(tag = "upload")
    void upload(String url) {
        // Takes whatever string the "upload" event carries. The attachment branch re-enters
        // through uploadFile, so saveTask runs once on either path.
        photoString = url;
        if (fileList.size() > 0) {
            new ActivityCommon().fileTaskString(fileList);
        } else {
            saveTask();
        }
    }

    @Subscriber(tag = "uploadfile")
    void uploadFile(String url) {
        fileString = url;
        saveTask();
    }

    @OnClick(R.id.task_submit_btn)
    void submit() {
        if (nameEdt.getText().toString().length() == 0) {
            ViewUtils.showShortToast("任务名称不能为空");
        } else if (firstTv.getText().toString().length() == 0) {
            ViewUtils.showShortToast("请选择优先级");
        } else if (timeTv.getText().toString().length() == 0) {
            ViewUtils.showShortToast("截至时间不能为空");
        } else if (remarkEdt.getText().toString().length() == 0) {
            ViewUtils.showShortToast("请填写任务描述");
        } else if (ActivityCommon.getString(mAdapter.getData()).length() == 0) {
            ViewUtils.showShortToast("没有选择负责人");
        }else{
            showProgressBar("",true,true);
            if (mList.size()>0){
                new ActivityCommon().photoTaskString(mList);
            }else if (fileList.size()>0){
                new ActivityCommon().fileTaskString(fileList);
            }else{
                saveTask();
            }
            showProgressBar("",true,false);
        }
    }

    /**
     * Builds the request from the current screen state. It runs from submit or from an upload
     * callback, so it reads the widgets as they are at that moment.
     */
    private void saveTask() {
        RequestParams params = new RequestParams();
        params.put("tname", nameEdt.getText().toString());
        // Priority labels map to "1", "2" and "3" in the order first() offers them; any other text
        // sends no priority parameter.
        if (firstTv.getText().toString().equals("普通")) {
            params.put("priority", "1");
        } else if (firstTv.getText().toString().equals("紧急")) {
            params.put("priority", "2");
        } else if (firstTv.getText().toString().equals("非常紧急")) {
            params.put("priority", "3");
        }
        params.put("time", timeTv.getText().toString());
        params.put("taskDesc", remarkEdt.getText().toString());
        // When both URL strings are present, fileUrl joins them with a comma, e.g. "p1.jpg" and
        // "f1.pdf" give "p1.jpg,f1.pdf". When neither is present, the parameter is left out.
        if (StringUtils.isNotBlank(photoString) && StringUtils.isNotBlank(fileString)) {
            params.put("fileUrl", photoString + "," + fileString);
        } else if (StringUtils.isNotBlank(photoString) && StringUtils.isBlank(fileString)) {
            params.put("fileUrl", photoString);
        } else if (StringUtils.isBlank(photoString) && StringUtils.isNotBlank(fileString)) {
            params.put("fileUrl", fileString);
        }
        // Each people parameter is sent only when its grid holds data.
        if (mAdapter.getData().size() > 0) {
            params.put("tduId", ActivityCommon.getString(mAdapter.getData()));
        }
        if (copyAdapter.getData().size() > 0) {
            params.put("tcuId", ActivityCommon.getString(copyAdapter.getData()));
        }
        // This activity is passed as the callback, and its onSuccess and onFailure overrides below
        // hide the progress bar shown in submit.
        SendManage.postAddTask(params, this);
    }

    @Override
    public void onSuccess(Object object, int actionId) {
        // Result code 1 tells the screen that started this one that a task was created; finishing
        // right away ends the creation flow.
        super.onSuccess(object, actionId);
        hideProgressBar();
        ViewUtils.showShortToast("创建成功");
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void onFailure(int statusCode, String error_msg, int actionId) {
        // Only hides the progress bar, leaving the form filled so the user can submit again.
        super.onFailure(statusCode, error_msg, actionId);
        hideProgressBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto sees every result first, because gallery picks started from appendix also come
        // back here.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // Request 5 is the camera capture started in doSomething. The thumbnail bitmap from the
        // "data" extra is compressed and stored as the photo's URL field, then added to both the
        // adapter and mList so their positions match.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            Bitmap mImageBitmap = (Bitmap) data.getExtras().get("data");
            PhotoData mPhotoData = new PhotoData();
            mPhotoData.setFlug(1);
            mPhotoData.setUrl01(CommUtils.compressImage(mImageBitmap).toString());
            mPhotoAdapter.addData(mPhotoData);
            mPhotoRv.setVisibility(View.VISIBLE);
            mList.add(mPhotoData);
        }
        if (data != null && resultCode == RESULT_OK) {
            // Request 2 comes from the responsible-people picker. After a previous selection, the
            // grid's last cell (the one the click listener treats as the add entry) is removed
            // before new rows are appended. DataSupport.findAll reloads every stored FifthData
            // row, not only the ones just chosen.
            if (requestCode == 2) {
                mSendeeLl.setVisibility(View.GONE);
                mSendeeRv.setVisibility(View.VISIBLE);
                if (addList != null && addList.size() > 0) {
                    mAdapter.remove(mAdapter.getItemCount() - 1);
                }
                addList = DataSupport.findAll(FifthData.class);
                CommUtils.addMan(addList, mAdapter);
            } else if (requestCode == 3) {
                mCopyLl.setVisibility(View.GONE);
                mCopyRv.setVisibility(View.VISIBLE);
                if (mDataLlist != null && mDataLlist.size() > 0) {
                    copyAdapter.remove(copyAdapter.getItemCount() - 1);
                }
                mDataLlist = DataSupport.findAll(FifthData.class);
                CommUtils.addMan(mDataLlist, copyAdapter);
            } else if (requestCode == CommUtils.REQUESTCODE_FROM_ACTIVITY) {
                List<String> list = data.getStringArrayListExtra("paths");
                for (int i = 0; i < list.size(); i++) {
                    String string = list.get(i);
                    AppendixData mAppendixData = new AppendixData();
                    mAppendixData.setName(string.substring(string.lastIndexOf("/")+1,string.length()));
                    mAppendixData.setPath(string);
                    mAppendixData.setFlug(1);
                    mAppendixAdapter.addData(mAppendixData);
                    mAppendixRv.setVisibility(View.VISIBLE);
                    fileList.add(mAppendixData);
                }
            }

        }
    }

    @OnClick(R.id.sendee_ll)
    void addName() {
        Intent mIntent = new Intent(AddTaskActivity.this, ContactListActivity.class);
        mIntent.putExtra("chooseNum", 0);
        mIntent.putExtra("where", 1);
        mIntent.putExtra("title","添加人员");
        startActivityForResult(mIntent, 2);
    }

    @OnClick(R.id.copy_layout)
    void addCopyName() {
        Intent mIntent = new Intent(AddTaskActivity.this, ContactListActivity.class);
        mIntent.putExtra("chooseNum", 0);
        mIntent.putExtra("where", 1);
        mIntent.putExtra("title","添加人员");
        startActivityForResult(mIntent, 3);
    }

    @OnClick(R.id.first_rl)
    void first() {
        CommUtils.hideSoftKeyboard(this);
        List<String> list = new ArrayList<>();
        list.add("普通");
        list.add("紧急");
        list.add("非常紧急");
        CommUtils.dataPicker(this, list, firstTv);
    }

    @OnClick(R.id.date_rl)
    void date() {
        CommUtils.hideSoftKeyboard(this);
        CommUtils.setDate(this, TimePickerView.Type.ALL, "yyyy/MM/dd HH:mm", timeTv);

    }

    private void initSendeeAdapter() {
        // Five-column grid. Tapping the last cell reopens the picker with request 2; tapping any
        // other cell removes that person. The adapter starts with no data.
        mSendeeRv.setLayoutManager(new FullyGridLayoutManager(this, 5));
        mSendeeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == mAdapter.getItemCount() - 1) {
                    Intent mIntent = new Intent(AddTaskActivity.this, ContactListActivity.class);
                    mIntent.putExtra("chooseNum", 0);
                    mIntent.putExtra("where", 1);
                    mIntent.putExtra("title","添加人员");
                    startActivityForResult(mIntent, 2);
                } else {
                    mAdapter.remove(position);
                }
            }
        });
        mAdapter = new FifthAdapter(this, null);
        mSendeeRv.setAdapter(mAdapter);
    }

    /**
     * Asks for camera and storage permissions under code 1015. PermissionGen answers through the
     * annotated doSomething or doFailSomething once onRequestPermissionsResult forwards the
     * result.
     */
    public void onTakePhotoClick() {
        PermissionGen.with(this).addRequestCode(1015)
                .permissions(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    private void initCopyAdapter() {
        // Same layout and tap rules as the responsible-people grid, using request 3 and
        // copyAdapter.
        mCopyRv.setLayoutManager(new FullyGridLayoutManager(this, 5));
        mCopyRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == copyAdapter.getItemCount() - 1) {
                    Intent mIntent = new Intent(AddTaskActivity.this, ContactListActivity.class);
                    mIntent.putExtra("chooseNum", 0);
                    mIntent.putExtra("where", 1);
                    mIntent.putExtra("title","添加人员");
                    startActivityForResult(mIntent, 3);
                } else {
                    copyAdapter.remove(position);
                }
            }
        });
        copyAdapter = new FifthAdapter(this, null);
        mCopyRv.setAdapter(copyAdapter);
    }

    private void initPhotoAdapter() {
        // Four-column grid; tapping a photo opens LookImageTwoActivity with the whole list and the
        // tapped position.
        mPhotoRv.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(AddTaskActivity.this, LookImageTwoActivity.class);
                mIntent.putExtra("list", (Serializable) mList);
                mIntent.putExtra("position", position);
                mIntent.putExtra("where", 0);
                startActivity(mIntent);
            }
        });
        mPhotoRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete removes the same position from the adapter and from mList to keep the two
                // in step, and the grid hides once it is empty.
                switch (view.getId()) {
                    case R.id.delete_iv:
                        mPhotoAdapter.remove(position);
                        if (mPhotoAdapter.getData().size() == 0) {
                            mPhotoRv.setVisibility(View.GONE);
                        }
                        mList.remove(position);
                        break;
                }
            }
        });
        mPhotoAdapter = new PhotoAdapter(this, null);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    private void initAppendixAdapter() {
        // Tapping an attachment passes its lower-cased extension and its path to
        // CommUtils.openFile, e.g. "/x/Notes.PDF" gives "pdf". The progress bar shown meanwhile is
        // hidden in onResume when the user returns.
        mAppendixRv.setLayoutManager(new FullyLinearLayoutManager(this));
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = mAppendixAdapter.getItem(position).getPath();
                String substring = path.substring(path.lastIndexOf(".") + 1, path.length());
                substring = substring.toLowerCase();
                CommUtils.openFile(AddTaskActivity.this,substring,path);
                showProgressBar("正在打开文件...",true,false);
            }
        });
        mAppendixRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete mirrors the photo grid: it removes the same position from the adapter and
                // from fileList, and hides the list once it is empty.
                switch (view.getId()) {
                    case R.id.delete_iv:
                        mAppendixAdapter.remove(position);
                        if (mAppendixAdapter.getData().size() == 0) {
                            mAppendixRv.setVisibility(View.GONE);
                        }
                        fileList.remove(position);
                        break;
                }
            }
        });
        mAppendixAdapter = new AppendixAdapter(this, null, 0);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }

    @OnClick(R.id.appendix_iv)
    void appendix() {
        PhotoDialog mPhotoDialog = new PhotoDialog(this,0);
        mPhotoDialog.setOnDialogListener(new PhotoDialog.OnDialogListener() {
            @Override
            public void photo() {
                TakePhotoUtils.configCompress(getTakePhoto());
                TakePhotoUtils.configTakePhotoOption(getTakePhoto());
                if (100 > 1) {
                    getTakePhoto().onPickMultiple(100);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }

            @Override
            public void camera() {
                onTakePhotoClick();
            }

            @Override
            public void file() {
                CommUtils.openChooseFile(AddTaskActivity.this);
            }
        });
        mPhotoDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        for (int i = 0; i < images.size(); i++) {
            PhotoData mPhotoData = new PhotoData();
            mPhotoData.setFlug(1);
            mPhotoData.setUrl01(images.get(i).getCompressPath());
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 5);
        }
    }

    public TakePhoto getTakePhoto() {
        // Created once and reused. TakePhotoInvocationHandler wraps it with this activity as the
        // InvokeListener, so calls on it pass through invoke for a permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(
                TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @OnClick(R.id.back_iv)
    void back() {
        CommUtils.hideSoftKeyboard(this);
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideProgressBar();
    }
}
