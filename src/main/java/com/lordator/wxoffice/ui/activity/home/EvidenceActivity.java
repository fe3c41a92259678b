/*
 * Collects an evidence description, photos and file attachments for the event given by the
 * "eventId" extra and posts them. Submission is a chain. The button starts the photo upload when
 * there are photos, otherwise the file upload, otherwise it posts at once. The "upload" and
 * "uploadfile" event-bus subscribers receive the uploaded URL strings, keep them in photos and
 * appendixs, and carry the chain on until sendEvidence runs. Photos come from TakePhoto's
 * multi-pick, which arrives in takeSuccess, or from the camera intent once PermissionGen grants
 * request 1015. Files come from the CommUtils chooser. The post's onSuccess closes the page with
 * result code 1.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.ActivityCommon;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.TakePhotoUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.FullyGridLayoutManager;
import com.lordator.wxoffice.common.widget.FullyLinearLayoutManager;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.LocationData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.adapter.AppendixAdapter;
import com.lordator.wxoffice.ui.adapter.PhotoAdapter;
import com.lordator.wxoffice.ui.dialog.PhotoDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.Subscriber;

/**
 * 现场取证：为事件提交取证说明、照片和附件（有定位时带上地点和坐标），成功后返回事件详情并刷新
 */
public class EvidenceActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    private EditText evidenceEdt;
    /**
     * Read once in initView and sent as the event key of the post.
     */
    private String eventId;
    private RecyclerView mPhotoRv;
    private RecyclerView mAppendixRv;
    private PhotoAdapter mPhotoAdapter;
    private AppendixAdapter mAppendixAdapter;
    // Kept in the same order as their adapters, so a position removes the same entry from both.
    private List<PhotoData> mList = new ArrayList<>();
    private List<AppendixData> appendixDataList = new ArrayList<>();
    // Set by the "upload"/"uploadfile" posts of ActivityCommon; blank when nothing of that kind was sent.
    private String photos;
    private String appendixs;
    /**
     * Created lazily by getTakePhoto and wrapped by TakePhotoInvocationHandler with this activity
     * as the InvokeListener, so its calls pass through invoke for permission checks.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the call that was waiting on a permission dialog, so handlePermissionsResult can
     * resume it after the user answers.
     */
    private InvokeParam invokeParam;

    @Override
    protected int initLayout() {
        return R.layout.activity_evidence;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText("现场取证");
        evidenceEdt = (EditText) findViewById(R.id.task_finish_edt);
        evidenceEdt.setHint("请输入取证说明");
        findViewById(R.id.task_finish_btn).setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.appendix_iv).setOnClickListener(this);
        eventId = getIntent().getStringExtra("eventId");
        initPhotoAdapter();
        initAppendixAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_finish_btn:
                // Only an empty field is rejected; a description made of spaces passes.
                if (evidenceEdt.getText().toString().length() == 0) {
                    ViewUtils.showShortToast("请输入取证说明");
                    return;
                }
                showProgressBar("", true, true);
                // Photos are uploaded first, then files; the last upload's post sends the evidence.
                if (mList.size() > 0) {
                    // Completion is delivered to upload() under the "upload" tag, which then
                    // decides between the file upload and the post.
                    new ActivityCommon().photoTaskString(mList);
                } else if (appendixDataList.size() > 0) {
                    new ActivityCommon().fileTaskString(appendixDataList);
                } else {
                    // Nothing to upload, so the post goes out without new uploads.
                    sendEvidence();
                }
                break;
            case R.id.appendix_iv:
                appendix();
                break;
            case R.id.back_iv:
                CommUtils.hideSoftKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * 提交取证；fileUrls 为照片和附件的地址，照片在前，逗号分隔
     */
    private void sendEvidence() {
        RequestParams params = new RequestParams();
        params.put("eventId", eventId);
        params.put("obtainEvidenceDescription", evidenceEdt.getText().toString());
        LocationData locationData = AppContext.getInstance().getLocationData();
        // Location is optional. Without it the place and both coordinates are left out, and the
        // numbers are sent as strings through concatenation with "".
        if (locationData != null) {
            params.put("obtainEvidencePlace", locationData.getAddress());
            params.put("obtainEvidenceLongitude", locationData.getLng() + "");
            params.put("obtainEvidenceLatitude", locationData.getLat() + "");
        }
        // Example: photos "a.jpg,b.jpg" and appendixs "c.pdf" give fileUrls "a.jpg,b.jpg,c.pdf".
        // With only one of them non-blank, that string is sent alone. With both blank, no fileUrls
        // key is sent.
        if (StringUtils.isNotBlank(photos) && StringUtils.isNotBlank(appendixs)) {
            params.put("fileUrls", photos + "," + appendixs);
        } else if (StringUtils.isNotBlank(photos)) {
            params.put("fileUrls", photos);
        } else if (StringUtils.isNotBlank(appendixs)) {
            params.put("fileUrls", appendixs);
        }
        // The outcome comes back through this activity's onSuccess.
        SendManage.postExolainEvent(params, this);
    }

    /**
     * 图片上传完成
     */
    @Subscriber(tag = "upload")
    void upload(String photoUrls) {
        // Stores the photo URLs before continuing, so sendEvidence can include them whether it
        // runs here or after the file upload.
        photos = photoUrls;
        if (appendixDataList.size() > 0) {
            new ActivityCommon().fileTaskString(appendixDataList);
        } else {
            sendEvidence();
        }
    }

    /**
     * 附件上传完成
     */
    @Subscriber(tag = "uploadfile")
    void uploadFile(String fileUrls) {
        // Always the last step when files exist, so it posts directly.
        appendixs = fileUrls;
        sendEvidence();
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        CommUtils.hideSoftKeyboard(this);
        // Any successful action closes the page and hands the caller result code 1 with an empty
        // intent.
        setResult(1, new Intent());
        finish();
    }

    /**
     * 选择照片或附件
     */
    private void appendix() {
        PhotoDialog dialog = new PhotoDialog(this, 0);
        dialog.setOnDialogListener(new PhotoDialog.OnDialogListener() {
            @Override
            public void photo() {
                // Compression and pick options are applied to the same lazily created TakePhoto
                // before each pick; 100 is passed as the pick limit.
                TakePhotoUtils.configCompress(getTakePhoto());
                TakePhotoUtils.configTakePhotoOption(getTakePhoto());
                getTakePhoto().onPickMultiple(100);
            }

            @Override
            public void camera() {
                // Request code 1015 ties this request to doSomething and doFailSomething. The
                // answer reaches them only because onRequestPermissionsResult forwards it to
                // PermissionGen.
                PermissionGen.with(EvidenceActivity.this)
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
                CommUtils.openChooseFile(EvidenceActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 初始化相片列表：点击查看，删除图标移除
     */
    private void initPhotoAdapter() {
        mPhotoRv = (RecyclerView) findViewById(R.id.photo_rv);
        // Four photos per row.
        mPhotoRv.setLayoutManager(new FullyGridLayoutManager(this, 4));
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EvidenceActivity.this, LookImageTwoActivity.class);
                intent.putExtra("where", 0);
                intent.putExtra("position", position);
                // Passes the whole photo list plus the tapped position, so the viewer can open at
                // that photo.
                intent.putExtra("list", (Serializable) mList);
                startActivity(intent);
            }
        });
        mPhotoRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete_iv) {
                    mPhotoAdapter.remove(position);
                    mList.remove(position);
                }
            }
        });
        // Starts with no data; every photo is added later through addData together with mList.
        mPhotoAdapter = new PhotoAdapter(this, null);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    /**
     * 初始化附件列表：点击打开，删除图标移除
     */
    private void initAppendixAdapter() {
        mAppendixRv = (RecyclerView) findViewById(R.id.appendix_rv);
        mAppendixRv.setLayoutManager(new FullyLinearLayoutManager(this));
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String file = mAppendixAdapter.getItem(position).getPath();
                // The extension is the text after the last dot, lowercased. Example:
                // "/x/Report.PDF" gives "pdf"; a path with no dot gives the whole path lowercased,
                // since lastIndexOf returns -1.
                String end = file.substring(file.lastIndexOf(".") + 1, file.length()).toLowerCase();
                CommUtils.openFile(EvidenceActivity.this, end, file);
            }
        });
        mAppendixRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete_iv) {
                    mAppendixAdapter.remove(position);
                    appendixDataList.remove(position);
                }
            }
        });
        // Starts with no data; entries are added in onActivityResult together with
        // appendixDataList.
        mAppendixAdapter = new AppendixAdapter(this, null, 0);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto gets every result first, so its gallery picks finish in takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // Only confirmed results that carry data add anything.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == CommUtils.REQUESTCODE_FROM_ACTIVITY) {
                List<String> list = data.getStringArrayListExtra("paths");
                for (int i = 0; i < list.size(); i++) {
                    String name = list.get(i);
                    AppendixData mAppendixData = new AppendixData();
                    // The display name is the part after the last '/'. Example: "/x/y/plan.doc"
                    // gives "plan.doc".
                    mAppendixData.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
                    mAppendixData.setPath(name);
                    mAppendixAdapter.addData(mAppendixData);
                    appendixDataList.add(mAppendixData);
                }
            } else if (requestCode == 2) {
                Bitmap mImageBitmap = (Bitmap) data.getExtras().get("data");
                PhotoData mPhotoData = new PhotoData();
                mPhotoData.setUrl01(CommUtils.compressImage(mImageBitmap).toString());
                mPhotoAdapter.addData(mPhotoData);
                mList.add(mPhotoData);
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> imageList = result.getImages();
        for (int i = 0; i < imageList.size(); i++) {
            PhotoData mPhotoData = new PhotoData();
            // Uses each image's compressed path, which matches the compression set up before the
            // pick.
            mPhotoData.setUrl01(imageList.get(i).getCompressPath());
            mPhotoAdapter.addData(mPhotoData);
            mList.add(mPhotoData);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy, not the bare TakePhotoImpl, is kept, so every later call goes through the
            // permission-checking handler.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission dialog is still pending; the call is remembered so it can be
        // resumed.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permission libraries get the same callback. TakePhoto's PermissionManager goes
        // first and resumes any stored call. PermissionGen then routes request 1015 to the
        // annotated methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 1015)
    public void doFailSomething() {
        ViewUtils.showShortToast(R.string.permission_camera);
    }

    @PermissionSuccess(requestCode = 1015)
    public void doSomething() {
        Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // When no camera app is installed, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 2);
        }
    }
}
