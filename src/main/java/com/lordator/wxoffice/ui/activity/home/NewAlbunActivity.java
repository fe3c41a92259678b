/*
 * Screen for creating a new album or editing an existing one: the user enters a name, picks a type
 * from a server-supplied list, and adds or removes photos in a four-column grid. mList backs the
 * grid and ends with a placeholder item whose tile opens the photo-source dialog, so new photos
 * are inserted just before it. Photos come from multi-select gallery picking, the camera or a file
 * chooser. Permission results go to both TakePhoto and PermissionGen. On save, newly added local
 * photos go to ActivityCommon.photoString, and the string from the "upload" event reaches newAlbum
 * as purl; with no new photos, newAlbum runs at once with an empty string.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.lordator.wxoffice.common.utils.ActivityCommon;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.TakePhotoUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.FullyGridLayoutManager;
import com.lordator.wxoffice.entity.AlbumData;
import com.lordator.wxoffice.entity.AlbumInforData;
import com.lordator.wxoffice.entity.AlbumListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageActivity;
import com.lordator.wxoffice.ui.adapter.NewAlbumAdapter;
import com.lordator.wxoffice.ui.dialog.PhotoDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.Subscriber;

public class NewAlbunActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.organ_state)
    TextView organTv;
    @Bind(R.id.album_name_edt)
    EditText albumNameEdt;
    @Bind(R.id.update_album_lv)
    RecyclerView albumLv;

    /**
     * Photos shown in the grid plus the trailing add placeholder; in edit mode this is the list
     * taken from the passed AlbumData.
     */
    private List<AlbumInforData> mList;
    /**
     * Album types from the server response; newAlbum maps the chosen type name back to its atype
     * code through this list.
     */
    private List<AlbumListData> albumList;
    /**
     * Type names offered by the picker, leaving out types whose atype is "0"; stays null until the
     * type list has loaded.
     */
    private List<String> stringList;
    /**
     * 0 creates a new album and any other value edits listData; when saving, only the value 1 adds
     * aid and delUrl.
     */
    private int state;
    /**
     * Optional preset type, matched against either the atype code or the type name once the type
     * list arrives.
     */
    private String organ;
    private NewAlbumAdapter albumAdapter;
    /**
     * Comma-separated pids of existing photos the user removed, sent as delUrl when editing.
     */
    private StringBuffer deletePhoto = new StringBuffer();
    private AlbumData listData;
    /**
     * Stored by invoke when TakePhoto has to wait for a permission, so onRequestPermissionsResult
     * can resume that call.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    protected int initLayout() {
        return R.layout.activity_new_album;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Without a "state" extra, the default 0 opens the screen in create mode.
        state = getIntent().getIntExtra("state",0);
        organ = getIntent().getStringExtra("organ");
        if(state == 0){
            mList = new ArrayList<>();
            titleTv.setText("新建相册");
            CommUtils.showSoftKeyboard(albumNameEdt);
        }else{
            // Edit mode requires a "list" extra holding an AlbumData; its photo list becomes
            // mList.
            listData = (AlbumData) getIntent().getSerializableExtra("list");
            mList = listData.getListZP();
            titleTv.setText("编辑相册");
            albumNameEdt.setText(listData.getAname());
        }
        // Runs after mList is set in either branch, because the private initView appends the
        // placeholder to it.
        initView();
    }

    private void initView(){
        albumAdapter = new NewAlbumAdapter(this,null);
        albumAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        albumLv.setLayoutManager(layoutManager);
        albumLv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()){
                    case R.id.delete_iv:
                        // The last position is the add placeholder and is never deleted. For
                        // example, with three photos and the placeholder, positions 0 to 2 delete
                        // and position 3 is ignored.
                        if(position != albumAdapter.getItemCount()-1){
                            // Only items with a non-empty pid are recorded for deletion; others
                            // are just dropped from the list. Removing pids 7 and then 9 builds
                            // "7,9".
                            if(mList.get(position).getPid() != null && mList.get(position).getPid().length() > 0){
                                if(deletePhoto.length() > 0){
                                    deletePhoto = new StringBuffer(deletePhoto + "," + mList.get(position).getPid());
                                }else{
                                    deletePhoto = new StringBuffer(mList.get(position).getPid());
                                }
                            }
                            mList.remove(position);
                            albumAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.album_photo:
                        // The placeholder tile opens the source dialog. Any other tile opens the
                        // viewer at that position with the adapter's whole list.
                        if(position ==albumAdapter.getItemCount()-1) {
                            photo();
                        }else{
                            intent = new Intent(NewAlbunActivity.this, LookImageActivity.class);
                            intent.putExtra("where",3);
                            intent.putExtra("praise",1);
                            intent.putExtra("position", position);
                            intent.putExtra("list", (Serializable) albumAdapter.getData());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // The placeholder gets flug 1 and is appended last; the click handling and every insertion
        // rely on it staying at the end.
        AlbumInforData addData = new AlbumInforData();
        addData.setFlug(1);
        mList.add(addData);
        albumAdapter.setNewData(mList);
        albumLv.setAdapter(albumAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the album types; the response arrives in onSuccess and fills albumList and
        // stringList.
        showProgressBar("",true,true);
        RequestParams params = new RequestParams();
        params.put("returnType", "1");
        SendManage.postAlbumList(params, this);
    }

    @Override
    public void onSuccess(Object object,int actionId) {
        super.onSuccess(object, actionId);
        switch (actionId){
            case 114:
                ListData data = (ListData)object;
                albumList = data.getListFL();
                stringList = new ArrayList<>();
                int count ;
                for(count = 0; count < albumList.size(); count ++){
                    // Types with atype "0" stay in albumList but are left out of the picker's
                    // choices.
                    if(!albumList.get(count).getAtype().equals("0")){
                        stringList.add(albumList.get(count).getAtypeName());
                    }
                }
                if(organ != null && organ.length() > 0){
                    // The first type whose code or name equals organ has its name shown. This loop
                    // covers all types, including those hidden from the picker.
                    for(count = 0; count < albumList.size(); count ++){
                        if(organ.equals(albumList.get(count).getAtype()) || organ.equals(albumList.get(count).getAtypeName())){
                            organTv.setText(albumList.get(count).getAtypeName());
                            break;
                        }
                    }
                }
                break;
            case 123:
                ViewUtils.showShortToast("保存成功");
                // Result code 1 with an empty Intent tells the calling screen that the album was
                // saved.
                setResult(1,new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "upload")
    void upload(String upload){
        newAlbum(upload);
    }

    @OnClick(R.id.album_type)
    void type(){
        CommUtils.hideSoftKeyboard(this);
        // Offers stringList, so the choices exist only after initData's response has arrived.
        CommUtils.dataPicker(this,stringList,organTv);
    }

    @OnClick(R.id.back_iv)
    void back(){
        CommUtils.hideSoftKeyboard(this);
        finish();
    }

    @OnClick(R.id.albun_save_tv)
    void save(){
        // An empty name is reported before a missing type. The type counts as unchosen while
        // organTv still shows the prompt text.
        if(albumNameEdt.getText().toString().length() == 0){
            ViewUtils.showShortToast("相册名称不能为空");
        }else if(organTv.getText().toString().equals("请选择相册类型")){
            ViewUtils.showShortToast("请选择相册类型");
        }else{
            showProgressBar("",true,true);
            List<AlbumInforData> nList = new ArrayList<>();
            // Only items with a non-null path are uploaded, which leaves out the placeholder; each
            // path is first copied into url.
            for(int count = 0 ;count < mList.size(); count ++){
                if(mList.get(count).getPath() != null ){
                    mList.get(count).setUrl(mList.get(count).getPath());
                    nList.add(mList.get(count));
                }
            }
            if(nList.size() > 0){
                new ActivityCommon().photoString(nList);
            }else{
                newAlbum("");
            }
        }
    }

    /**
     * Builds the create-or-update request from the name, the photo string and the atype of the
     * first type whose name matches organTv; if no name matches, atype is not sent. In edit mode
     * it also adds the album id and delUrl.
     */
    void newAlbum(String purl){
        RequestParams params = new RequestParams();
        params.put("aname",albumNameEdt.getText().toString());
        params.put("purl",purl);
        for(int count = 0; count < albumList.size(); count ++){
            if(albumList.get(count).getAtypeName().equals(organTv.getText().toString())){
                params.put("atype",albumList.get(count).getAtype());
                break;
            }
        }
        if(state == 1){
            params.put("aid",listData.getAid());
            params.put("delUrl",deletePhoto.toString());
        }
        SendManage.postUpdateAlbum(params, this);
    }

    @Subscriber(tag = "photo")
    void photo(){
        final PhotoDialog dialog = new PhotoDialog(this,2);
        dialog.setOnDialogListener(new PhotoDialog.OnDialogListener() {
            @Override
            public void photo() {
                TakePhotoUtils.configCompress(getTakePhoto());
                TakePhotoUtils.configTakePhotoOption(getTakePhoto());
                int maxP = 100;
                // Since maxP is 100, the gallery allows picking several images, which return
                // through takeSuccess.
                if (maxP > 1) {
                    getTakePhoto().onPickMultiple(maxP);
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
                // Any file type may be chosen. The result comes back with request code 1, which
                // onActivityResult passes only to TakePhoto.
                Intent it = new Intent(Intent.ACTION_GET_CONTENT);
                it.setType("*/*");
                it.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(it,1);
            }
        });
        dialog.show();
    }

    //拍照
    public void onTakePhotoClick() {
        // Request code 1015 links this request to doSomething when granted and doFailSomething
        // when denied.
        PermissionGen.with(this)
                .addRequestCode(1015)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // TakePhoto's permission handling may resume the saved invokeParam; PermissionGen then
        // calls the 1015 handlers.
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
        // The camera starts only if some activity can handle the capture intent; its result
        // returns with request code 3.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3);
        }
    }
    /***********************************以上是拍照相关************************************************/

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> mPicList = result.getImages();
        AlbumInforData photoData ;
        for(int count = 0; count < mPicList.size() ; count ++){
            photoData = new AlbumInforData();
            photoData.setPath(mPicList.get(count).getCompressPath());
            // Inserting at size-1 keeps the placeholder last: [a, add] plus two picks becomes [a,
            // p1, p2, add].
            mList.add(mList.size()-1, photoData);
        }
        albumAdapter.setNewData(mList);
    }

    public TakePhoto getTakePhoto(){
        if (takePhoto == null){
            // Created once, on first use, and wrapped so that TakePhoto calls pass through invoke
            // for a permission check before running.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is kept; other results go back to the handler to act on directly.
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to TakePhoto first, which is how gallery picks reach
        // takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

        // Request code 3 is the camera started in doSomething. Its thumbnail bitmap comes from the
        // "data" extra, is compressed, and its string form is stored as the path before the
        // placeholder.
        if(requestCode == 3 && resultCode == RESULT_OK){
            // 调用相机
            Bitmap mImageBitmap = (Bitmap) data.getExtras().get("data");
            AlbumInforData photoData = new AlbumInforData();
            photoData.setPath(CommUtils.compressImage(mImageBitmap).toString());
            mList.add(mList.size()-1,photoData);
            albumAdapter.setNewData(mList);
        }
    }
}
