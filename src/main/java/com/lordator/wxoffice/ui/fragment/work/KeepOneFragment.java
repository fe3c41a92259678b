/*
 * Runs a duty-shift attendance punch screen. initView(View) sets the title and the day or night
 * hint, then initData posts today's date and shift type; the 138 case in onSuccess stores the
 * returned AttenData and calls the private initView() to fill the header and the clock-in and
 * clock-out sections. initLocation compares the device position held by AppContext with the
 * record's point and range and sets state to 0 (inside) or 1 (outside); state then gates the punch
 * buttons and decides whether a remark must be given. A punch goes through a WorkOutDialog into
 * workTimeCard, and on success initData reloads the record. A photo taken through the camera
 * intent is uploaded, and the URL the server returns waits in imageUrl for the next punch.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.ActivityCommon;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.Utils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AlbumInforData;
import com.lordator.wxoffice.entity.AttenData;
import com.lordator.wxoffice.entity.AttenListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.LocationData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.LookImageActivity;
import com.lordator.wxoffice.ui.activity.ResSystemActivity;
import com.lordator.wxoffice.ui.activity.home.KeepActivity;
import com.lordator.wxoffice.ui.dialog.LoginOutDialog;
import com.lordator.wxoffice.ui.dialog.WorkOutDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.Subscriber;

/**
 * 考勤打卡
 */

public class KeepOneFragment extends BaseKeepFragment implements View.OnClickListener,
        InvokeListener {

    /**
     * These view fields are filled by the binder and nulled by its unbind, so they are only usable
     * between the two.
     */
    @Bind(R.id.title_tv)
    TextView titleTv;//标题
    @Bind(R.id.card_main_layout)
    LinearLayout mainLayout;//整个布局
    @Bind(R.id.head_iv)
    ImageView headIv;//头像
    @Bind(R.id.head_tv)
    TextView headTv;//头像单字
    @Bind(R.id.name_tv)
    TextView nameTv;//姓名
    @Bind(R.id.organ_tv)
    TextView organTv;//单位
    @Bind(R.id.work_time)
    TextView workTimeTv;//上班时间
    @Bind(R.id.work_now_tv)
    TextView workNowTv;//当前时间
    @Bind(R.id.work_address)
    TextView workAddressTv;//当前位置
    @Bind(R.id.to_work_time_tv)
    TextView twoWorkTimeTv;//下班时间
    @Bind(R.id.work_icon_iv)
    ImageView workIconIv;//上班图标
    @Bind(R.id.towork_address_tv)
    TextView toworkAddressTv;//下班地址
    @Bind(R.id.work_time_two)
    TextView workTimeTwoTv;//上班打卡时间
    @Bind(R.id.work_after_address)
    TextView workAfterAddressTv;//上班打卡地址
    @Bind(R.id.one_address_iv)
    ImageView oneAdressIv;//上班打卡位置图标
    @Bind(R.id.word_state_tv)
    TextView workStateTv;//上班打卡类型
    @Bind(R.id.to_work_time)
    TextView toWorkTimeTv;//下班时间
    @Bind(R.id.towork_icon_iv)
    ImageView toworkIconIv;//下班图标
    @Bind(R.id.card_time)
    LinearLayout cardTv;//查看考勤布局
    @Bind(R.id.update_card_one)
    TextView updateCardTv;//上班打卡按钮
    @Bind(R.id.work_card_tv)
    TextView workCardTv;//上班已经打卡
    @Bind(R.id.update_card_two)
    TextView updateCardTwoTv;//下班打卡
    @Bind(R.id.work_out_card_tv)
    TextView workOutCardTv;//下班已打卡
    @Bind(R.id.work_card_layout)
    LinearLayout workLayout;//上班布局
    /**
     * Layout that onClick maps to work(1); it shares its name with the workCard() method bound to
     * update_card_one.
     */
    @Bind(R.id.work_card)
    LinearLayout workCard;//上班打卡
    @Bind(R.id.towork_card_layout)
    LinearLayout toworkLayout;//下班布局
    @Bind(R.id.xia_blue_layout)
    LinearLayout blueLayout;//蓝色布局大小
    @Bind(R.id.towork_card)
    LinearLayout toworkCard;//下班没有打卡
    @Bind(R.id.xia_gray_layout)
    LinearLayout grayLayout;//灰色布局大小
    @Bind(R.id.to_work_cardtime)
    TextView toWorkCardTv;//下班打卡时间
    @Bind(R.id.to_work_address_tv)
    TextView toWorkAddressTwoTv;//下班打卡地址
    @Bind(R.id.two_address_iv)
    ImageView twoAddressIv;//下班地址图片
    @Bind(R.id.to_work_state_tv)
    TextView toWorkStateTv;//下班状态
    @Bind(R.id.work_iv)
    ImageView workRemarkIv;//备注图片
    @Bind(R.id.towork_iv)
    ImageView toworkRemarkIv;//下班备注图片
    @Bind(R.id.word_remark_tv)
    TextView workRemarkTv;//备注信息
    @Bind(R.id.toword_remark_tv)
    TextView toworkRemarkTv;//下班备注
    @Bind(R.id.card_one_tv)
    TextView cardOneTv;//上面字
    @Bind(R.id.card_two_tv)
    TextView cardTwoTv;//下面字
    @Bind(R.id.atype_tv)
    TextView atypeTv;//昼夜班提示

    /**
     * Request code for the three-permission request in getPermissions; onRequestPermissionsResult
     * only evaluates results that carry this code, not the 1015 used by the PermissionGen
     * callbacks.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码

    /**
     * Preview target handed in by the dialog's photo callback; onActivityResult draws the captured
     * picture into it, so it must be set before the camera returns.
     */
    private ImageView image;

    /**
     * initView() uses the past-day layout while this is false and the today layout when it is
     * true.
     */
    private boolean isToday;//是否今天
    /**
     * Set only by the two relocate taps, so initLocation toasts the outcome once for a user
     * request and then clears the flag; automatic location events stay silent.
     */
    private boolean isShow;//是否提示定位结果
    private WorkOutDialog workOutDialog;
    /**
     * Latest position read from AppContext by initLocation; while it is null, workTimeCard shows a
     * toast and sends nothing.
     */
    public LocationData locationData;
    /**
     * Server record from the refresh request; null until the first 138 response, and initLocation
     * returns early while it is null.
     */
    private AttenData attenData;
    /**
     * 0 when the last range check found the device inside the attendance radius, 1 when outside;
     * it keeps Java's default 0 until initLocation computes a distance.
     */
    private int state;
    private LoginOutDialog dialog;
    /**
     * URL of the last uploaded photo (set in the 124 case); work and toWork reset it to empty when
     * a dialog opens, and workTimeCard empties it after reading it.
     */
    private String imageUrl;
    /**
     * Kept when the TakePhoto permission check answers WAIT, so the pending call is still
     * available after the user responds.
     */
    private InvokeParam invokeParam;

    /**
     * Message code the clock thread sends; mHandler only reacts to this value.
     */
    private static final int msgKey1 = 1;


    /**
     * Layout resource the base fragment inflates for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.fragment_keep_one;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        titleTv.setText("值班打卡");
        cardTv.setVisibility(View.GONE);

        // KeepActivity.atype is a static shared with the host: "1" selects the day-shift text, any
        // other non-empty value selects the night-shift text, and null or empty leaves atypeTv as
        // the layout defines it.
        if ((KeepActivity.atype != null) && (KeepActivity.atype.length() > 0)) {
            if (KeepActivity.atype.equals("1")) {
                atypeTv.setText("您今天要值白班~");
                atypeTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sun)
                        , null, null, null);
            } else {
                atypeTv.setText("您今天要值夜班~");
                atypeTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sun)
                        , null, null, null);
            }
        }
        // Wires the three layouts that the binder leaves without listeners to this fragment's
        // onClick.
        initClick();
    }

    /**
     * Each call shows the progress bar and requests the record again; it also runs after every
     * successful punch through the 137 case.
     */
    @Override
    protected void initData() {
        super.initData();
        showProgressBar("刷新中", true, true);
        RequestParams params = new RequestParams();
        params.put("date", DateUtil.today());
        params.put("atype", KeepActivity.atype);
        // The reply comes back through onSuccess or onFailure with this fragment as the listener;
        // the 138 case stores it.
        SendManage.postSelectTwoAtten(params, this);
    }

    /**
     * 放数据
     */

    private void initView() {

        // A non-empty avatar path is relative, so it is prefixed with AppConfig.SERVER_HOST before
        // Glide loads it, and the one-letter fallback is hidden; otherwise the name is shown in
        // headTv on a colored oval.
        if ((attenData.getUrl() != null) && (attenData.getUrl().length() > 0)) {
            Glide.with(mContext).load(AppConfig.SERVER_HOST + attenData.getUrl())
                    .into(headIv);
            headTv.setVisibility(View.GONE);
        } else {
            headTv.setText(attenData.getName());
            String color = attenData.getUrlColour();
            // Color.parseColor needs a leading '#', so a stored value such as FA435E is passed on
            // as #FA435E; a value that already contains '#' is used unchanged, and a blank value
            // leaves the oval uncolored.
            if (StringUtils.isNotBlank(color)) {
                if (color.contains("#")) {
                    CommUtils.setColorOval(headTv, Color.parseColor(color));
                } else {
                    CommUtils.setColorOval(headTv, Color.parseColor("#" + color));
                }
            }
        }

        nameTv.setText(attenData.getName());
        organTv.setText(attenData.getOrgan());

        // Runs the range check now that attenData is set, because a location event that arrived
        // before the first response returned early without setting state.
        initLocation();


        // The same views are reused on every refresh, so any view a branch below may hide is first
        // made visible again; otherwise a view hidden for one record would stay hidden for the
        // next.
        workAfterAddressTv.setVisibility(View.VISIBLE);
        oneAdressIv.setVisibility(View.VISIBLE);
        toWorkAddressTwoTv.setVisibility(View.VISIBLE);
        twoAddressIv.setVisibility(View.VISIBLE);
        updateCardTv.setVisibility(View.VISIBLE);
        updateCardTwoTv.setVisibility(View.VISIBLE);

        /**
         * 考勤时间不是今天
         */
        if (!isToday) {
            // Past day with a clock-out time: only the clock-out section is shown, on the gray
            // background, and the clock-in button is hidden.
            if ((attenData.getGowTimeZ() != null) && (attenData.getGowTimeZ().length() > 0)) {
                /**
                 * 上班和下班都打卡了
                 */
                toworkLayout.setVisibility(View.VISIBLE);
                workLayout.setVisibility(View.GONE);
                blueLayout.setVisibility(View.GONE);
                grayLayout.setVisibility(View.VISIBLE);
                updateCardTv.setVisibility(View.GONE);
            } else {
                // Only a clock-in time exists: the clock-out section is shown on the blue
                // background with the button still visible.
                if ((attenData.getGtwTimeZ() != null) && (attenData.getGtwTimeZ().length() > 0)) {
                    /**
                     * 上班打卡了
                     */
                    toworkLayout.setVisibility(View.VISIBLE);
                    workLayout.setVisibility(View.GONE);
                    blueLayout.setVisibility(View.VISIBLE);
                    grayLayout.setVisibility(View.GONE);
                    updateCardTv.setVisibility(View.VISIBLE);
                } else {
                    /**
                     * 都没有打卡
                     */
                    toworkLayout.setVisibility(View.GONE);
                    // Neither punch exists: the clock-in section is shown, and a TimeThread keeps
                    // workNowTv updated every second.
                    workLayout.setVisibility(View.VISIBLE);
                    blueLayout.setVisibility(View.VISIBLE);
                    grayLayout.setVisibility(View.GONE);
                    updateCardTv.setVisibility(View.VISIBLE);

                    workTimeTv.setText("上班时间：" + attenData.getGtwTime());

                    /**
                     * 获取当前时间
                     */
                    TimeThread timeThread = new TimeThread();
                    timeThread.start();
                }
            }

            // Set in all three past-day cases, so switching sections on a later refresh finds the
            // text already in place.
            workCardTv.setText("打卡时间" + attenData.getGtwTimeZ());
            workTimeTwoTv.setText("上班时间" + attenData.getGtwTime());
            workAfterAddressTv.setText(attenData.getGtwPlace());
            twoWorkTimeTv.setText("下班时间" + attenData.getGowTime());
            toWorkTimeTv.setText("下班时间" + attenData.getGowTime());
            ActivityCommon.textViewState(attenData.getGtwState(), workStateTv);
            workOutCardTv.setText("打卡时间" + attenData.getGowTimeZ());
            toWorkCardTv.setText("下班时间" + attenData.getGowTime());
            toWorkAddressTwoTv.setText(attenData.getGowPlace());
            ActivityCommon.textViewState(attenData.getGowState(), toWorkStateTv);
        } else {
            /**
             * 今天
             */

            toworkLayout.setVisibility(View.VISIBLE);
            workLayout.setVisibility(View.GONE);
            blueLayout.setVisibility(View.GONE);
            grayLayout.setVisibility(View.VISIBLE);
            updateCardTv.setVisibility(View.INVISIBLE);
            updateCardTwoTv.setVisibility(View.GONE);

            // A non-empty clock-in time shows time, place and status; an empty one shows the
            // not-punched text, hides the address and its icon, and passes an empty status.
            if ((attenData.getGtwTimeZ() != null) && (attenData.getGtwTimeZ().length() > 0)) {
                workCardTv.setText("打卡时间" + attenData.getGtwTimeZ());
                workTimeTwoTv.setText("上班时间" + attenData.getGtwTime());
                workAfterAddressTv.setText(attenData.getGtwPlace());
                toWorkTimeTv.setText("下班时间" + attenData.getGowTime());
                twoWorkTimeTv.setText("下班时间" + attenData.getGowTime());
                ActivityCommon.textViewState(attenData.getGtwState(), workStateTv);
            } else {
                workCardTv.setText("未打卡");
                workTimeTwoTv.setText("上班时间" + attenData.getGtwTime());
                workAfterAddressTv.setVisibility(View.GONE);
                oneAdressIv.setVisibility(View.GONE);
                ActivityCommon.textViewState("", workStateTv);
            }
            // Same choice for clock-out, keyed on getGowTimeZ().
            if ((attenData.getGowTimeZ() != null) && (attenData.getGowTimeZ().length() > 0)) {
                workOutCardTv.setText("打卡时间" + attenData.getGowTimeZ());
                toWorkCardTv.setText("下班时间" + attenData.getGowTime());
                toWorkAddressTwoTv.setText(attenData.getGowPlace());
                ActivityCommon.textViewState(attenData.getGowState(), toWorkStateTv);
            } else {
                workOutCardTv.setText("未打卡");
                toWorkAddressTwoTv.setVisibility(View.GONE);
                twoAddressIv.setVisibility(View.GONE);
                toWorkCardTv.setText("下班时间" + attenData.getGowTime());
                ActivityCommon.textViewState("", toWorkStateTv);
            }
        }

        /**
         * 备注
         */
        if (!StringUtils.isEmpty(attenData.getGtwRe())) {
            workRemarkTv.setText(" " + attenData.getGtwRe());
            workRemarkTv.setVisibility(View.VISIBLE);
        } else {
            workRemarkTv.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils.isEmpty(attenData.getGowRe())) {
            toworkRemarkTv.setText(" " + attenData.getGowRe());
            toworkRemarkTv.setVisibility(View.VISIBLE);
        } else {
            toworkRemarkTv.setVisibility(View.INVISIBLE);
        }

        /**
         * 图片
         */

        if (attenData.getGtwPL() != null && attenData.getGtwPL().size() > 0) {
            workRemarkIv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(AppConfig.SERVER_HOST + attenData.getGtwPL().get(0).getTpUrl())
                    .into(workRemarkIv);
        } else {
            workRemarkIv.setVisibility(View.GONE);
        }

        if (attenData.getGowPL() != null && attenData.getGowPL().size() > 0) {
            toworkRemarkIv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(AppConfig.SERVER_HOST + attenData.getGowPL().get(0).getTpUrl())
                    .into(toworkRemarkIv);
        } else {
            toworkRemarkIv.setVisibility(View.GONE);
        }
    }

    /**
     * Handles only the views registered in initClick. The two punch layouts call the dialogs with
     * argument 1, while the bound buttons use 2 and are checked against state first.
     */
    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        switch (v.getId()) {
            case R.id.card_time://考勤
                it.setClass(getActivity(), ResSystemActivity.class);
                startActivity(it);
                break;

            case R.id.towork_card://下班打卡
                toWork(1);
                break;

            case R.id.work_card://上班打卡
                work(1);
                break;
            default:
                break;
        }
    }

    /**
     * 每秒刷新当前时间
     */
    public class TimeThread extends Thread {
        /**
         * Sleeps one second and then posts msgKey1, so each tick updates the clock about once a
         * second. The view is not touched on this thread; mHandler does that on its own looper,
         * and an interrupt is only printed before the loop continues.
         */
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (true);
        }
    }

    /**
     * Created without a looper argument, so it handles messages on the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgKey1:
                    // The null check covers ticks that arrive after unbind has cleared the field.
                    if (workNowTv != null) {
                        workNowTv.setText(DateUtil.todayTimeSS());
                    }
                    break;
            }
        }
    };

    /**
     * 打卡
     *
     * @param workType
     * @param remark
     */
    void workTimeCard(String workType, String remark, String url) {
        // atype is sent with every punch, so the record is matched to the same shift as the
        // refresh request.
        RequestParams params = new RequestParams();
        params.put("atype", KeepActivity.atype);

        // Remark and photo URL are sent only for an out-of-range punch; inside range a typed
        // remark is dropped. imageUrl is cleared after url has already been read from the
        // argument.
        if (state == 1) {
            params.put("remark", remark);
            params.put("url", url);
            imageUrl = "";
        }

        // "1" is the clock-in punch (from work), anything else clock-out (from toWork); aid is
        // added only when the record already has an id for that punch.
        if (workType.equals("1")) {
            if ((attenData.getGtwId() != null) && (attenData.getGtwId().length() > 0))
                params.put("aid", attenData.getGtwId());
        } else {
            if ((attenData.getGowId() != null) && (attenData.getGowId().length() > 0))
                params.put("aid", attenData.getGowId());
        }
        // cwType repeats workType, so the server receives "1" or "2" exactly as work and toWork
        // pass them.
        params.put("cwType", workType);
        params.put("date", DateUtil.today());
        // cwDate joins today's date and the current time with one space.
        params.put("cwDate", DateUtil.today() + " " + DateUtil.todayTimeSS());
        // Without a position nothing is posted and no progress is shown; the dialog has already
        // been dismissed by the caller, so the user must relocate and punch again.
        if (locationData == null) {
            ViewUtils.showShortToast("暂时未获取到地理位置,请重新定位");
        } else {
            params.put("cwPlace", locationData.getAddress());
            params.put("cwLong", locationData.getLng() + "");
            params.put("cwlat", locationData.getLat() + "");
            params.put("attendanceDate", attenData.getAttendanceDate());
            // The answer arrives as action 137, which reloads the record on success or shows a
            // toast on failure.
            SendManage.postUpdateTwoAtten(params, this);
            showProgressBar("打卡中", true, true);

        }
    }

    /**
     * The progress bar is hidden before dispatch, so every reply, including the upload started
     * from the dialog's photo button, ends the spinner.
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        hideProgressBar();
        super.onSuccess(result, actionId);
        switch (actionId) {
            // Store the record and rebuild every section from it; this also runs the range check
            // again.
            case 138://刷新
                attenData = (AttenData) result;
                initView();
                break;

            // A successful punch is not applied locally; the record is fetched again so the
            // sections show the server's view.
            case 137://打卡
                initData();
                break;

            // The returned URL waits in imageUrl until the next workTimeCard sends it.
            case 124://upload
                ListData listData = (ListData) result;
                imageUrl = listData.getUrl();
                break;

            default:
                break;
        }
    }

    @Subscriber(tag = "reportListRequest")
    void manage(String message) {
    }


    /**
     * Remembers where the preview goes, then checks permissions before the camera can open.
     */
    public void onTakePhotoClick(ImageView image) {
        this.image = image;
        getPermissions();
    }

    /**
     * Request code 1 is the one toManifest uses; a cancelled capture returns null data and is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {//拍照后返回的封面
            // Without an output URI, the camera app returns only a small Bitmap under the "data"
            // extra; it is compressed to a file, previewed, and uploaded, with the result handled
            // as action 124.
            Bitmap mImageBitmap = (Bitmap) data.getExtras().get("data");
            File compressImageFile = CommUtils.compressImage(mImageBitmap);
            Glide.with(getActivity()).load(compressImageFile).into(image);
            RequestParams params = new RequestParams();
            params.put("upload", compressImageFile);
            SendManage.postUploadFile(params, this);
        }
    }


    /**
     * 获取相机，录音，文件读写权限
     */
    private void getPermissions() {
        // Runtime permissions apply from API 23; the camera opens only when storage, audio and
        // camera are all granted, and otherwise the three are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//版本大于23动态获取权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                toManifest();
            } else {
                // The array order (storage, audio, camera) is the order onRequestPermissionsResult
                // reads from grantResults.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            }
        } else {
            toManifest();
        }
    }

    /**
     * Opens the system camera with request code 1.
     */
    void toManifest() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no app can capture images, and then nothing opens and no
        // message is shown.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 1);
        }
    }


    /**
     * 点击
     */
    private void initClick() {
        workCard.setOnClickListener(this);
        toworkCard.setOnClickListener(this);
        cardTv.setOnClickListener(this);
    }

    /**
     * Closes the host activity rather than just popping this fragment.
     */
    @OnClick(R.id.back_iv)//返回
    void back() {
        getActivity().finish();
    }


    /**
     * Flags the request as user-made so initLocation will toast the result, then asks AppContext
     * for a new fix; initLocation, run on a "location" event, shows the outcome and hides the
     * progress.
     */
    @OnClick(R.id.work_address)//上班地址
    void address() {
        isShow = true;

        showProgressBar("", true, true);
        AppContext.getInstance().initLocation();
    }

    @OnClick(R.id.towork_address_tv)//当前地址
    void towprkAddress() {
        isShow = true;
        showProgressBar("", true, true);
        AppContext.getInstance().initLocation();
    }


    /**
     * Punching from this button needs state 0; outside the range only the toast appears and no
     * dialog opens.
     */
    @OnClick(R.id.update_card_one)//上班打卡
    void workCard() {
        if (state == 0) {//在考勤范围内才能打卡
            work(2);
        } else {
            ViewUtils.showShortToast("您不在考勤范围内，不能打卡");
        }
    }

    @OnClick(R.id.update_card_two)//下班打卡
    void workOutCard() {
        if (state == 0) {//在考勤范围内才能打卡
            toWork(2);
        } else {
            ViewUtils.showShortToast("您不在考勤范围内，不能打卡");
        }
    }


    /**
     * Wraps the first clock-out photo in a one-item list so LookImageActivity can show it full
     * screen at position 0.
     */
    @OnClick(R.id.towork_iv)//下班图片
    void toworkBigIv() {
        List<AlbumInforData> mList = new ArrayList<>();
        AlbumInforData data = new AlbumInforData();
        // get(0) is reached only from towork_iv, which initView shows only when getGowPL() is
        // non-empty.
        data.setUrl(attenData.getGowPL().get(0).getTpUrl());
        mList.add(data);
        Intent intent = new Intent(getActivity(), LookImageActivity.class);
        intent.putExtra("where", 3);
        intent.putExtra("praise", 1);
        intent.putExtra("position", 0);
        intent.putExtra("list", (Serializable) mList);
        startActivity(intent);
    }

    @OnClick(R.id.work_iv)//上班图片
    void workBigIv() {
        List<AlbumInforData> mList = new ArrayList<>();
        AlbumInforData data = new AlbumInforData();
        data.setUrl(attenData.getGtwPL().get(0).getTpUrl());
        mList.add(data);
        Intent intent = new Intent(getActivity(), LookImageActivity.class);
        intent.putExtra("where", 3);
        intent.putExtra("praise", 1);
        intent.putExtra("position", 0);
        intent.putExtra("list", (Serializable) mList);
        startActivity(intent);
    }

    /**
     * 上班
     */
    void work(int flug) {
        // Cleared so that a photo uploaded for an earlier dialog is not sent with this punch.
        imageUrl = "";
        workOutDialog = new WorkOutDialog(getActivity(), 0);
        workOutDialog.setOnDialogListener(new WorkOutDialog.OnDialogListener() {
            @Override
            public void onPositiveButton() {
                workOutDialog.dismiss();
            }

            @Override
            public void onNegativeButton(String mark) {
                // Inside range any remark, even an empty one, submits; outside range an empty
                // remark leaves the dialog open with a toast. Example: state 1 with mark "" shows
                // the toast, and state 1 with mark "late" submits.
                if (state == 0) {//是否在考勤范围内
                    workOutDialog.dismiss();
                    workTimeCard("1", mark, imageUrl);
                } else if (mark.length() > 0) {
                    workOutDialog.dismiss();
                    workTimeCard("1", mark, imageUrl);
                } else {
                    ViewUtils.showShortToast("系统检测到您不在打卡范围内，请填写备注信息！");
                }
            }

            @Override
            public void photo(ImageView image) {
                // The progress shown here is hidden when the upload reply reaches onSuccess or
                // onFailure.
                onTakePhotoClick(image);
                showProgressBar("", true, true);
            }
        });
        workOutDialog.show();
    }

    /**
     * 下班
     */
    void toWork(int flug) {
        // Same as work, but it submits with workType "2".
        imageUrl = "";
        workOutDialog = new WorkOutDialog(getActivity(), 0);
        workOutDialog.setOnDialogListener(new WorkOutDialog.OnDialogListener() {
            @Override
            public void onPositiveButton() {
                workOutDialog.dismiss();
            }

            @Override
            public void onNegativeButton(String mark) {
                if (state == 0) {
                    workOutDialog.dismiss();
                    workTimeCard("2", mark, imageUrl);
                } else if (mark.length() > 0) {
                    workOutDialog.dismiss();
                    workTimeCard("2", mark, imageUrl);
                } else {
                    ViewUtils.showShortToast("系统检测到您不在打卡范围内，请填写备注信息！");
                }
            }

            @Override
            public void photo(ImageView image) {
                // Unlike work, no progress bar is shown while the photo is taken and uploaded.
                onTakePhotoClick(image);
            }
        });
        workOutDialog.show();
    }

    /**
     * 相机权限被拒绝
     */

    @PermissionFail(requestCode = 1015)
    public void doFailSomething() {
        ViewUtils.showShortToast(getResources().getString(R.string.permission_camera)).show();
    }

    /**
     * 相机权限已获取，拍照
     */
    @PermissionSuccess(requestCode = 1015)
    public void doSomething() {
        // Called for request code 1015 once permission is granted; here startActivityForResult is
        // called on the host activity, not on the fragment.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivityForResult(takePictureIntent, 1);
        }
    }


    /**
     * Called by TakePhoto before it runs a method that needs permissions.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // A WAIT answer means a system prompt is pending, so the call is kept in invokeParam.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取文件读写和摄像头权限
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to the superclass and to TakePhoto's PermissionManager, and then this
        // fragment checks its own code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            int size = 0;
            // An empty result array, as when the request is interrupted, does nothing.
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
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
                // size counts the denied permissions; only 0 opens the camera, and for example 1
                // (audio denied) shows the settings hint instead.
                if (size == 0) {
                    toManifest();
                } else {
                    Toast.makeText(getActivity(), "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * 定位，检测是否在考勤范围内
     */

    private void initLocation() {
        // Reads the fix AppContext currently holds; nothing is requested here.
        locationData = AppContext.getInstance().getLocationData();
        // With no fix, both address views get the red retry text, and the failure is toasted only
        // when the user asked for relocation.
        if (locationData == null) {
            if (isShow) {
                isShow = false;
                ViewUtils.showShortToast("定位失败");
            }
            String html = "<font color='#FA435E'>   获取位置失败，点击重新定位 </font>";
            toworkAddressTv.setText(Html.fromHtml(html));
            workAddressTv.setText(Html.fromHtml(html));
        } else {//获取定位成功
            // A fix can arrive before the first record; the check waits until the 138 response,
            // whose initView calls this method again.
            if (attenData == null) {
                hideProgressBar();
                return;
            }
            // The point's coordinates and range must all be present; otherwise the whole card is
            // hidden and the user is told to log in again.
            if ((attenData.getGsLat() != null)
                    && (attenData.getGsLong() != null) && (attenData.getRange() != null)) {
                mainLayout.setVisibility(View.VISIBLE);
            } else {
                ViewUtils.showShortToast("获取不到考勤的坐标信息，请重新登录");
                mainLayout.setVisibility(View.GONE);
                hideProgressBar();
                return;
            }

            /**
             * 检测是否在范围内
             */
            Double distance = Utils.getDistance(Double.valueOf(locationData.getLat()), Double.valueOf(locationData.getLng()),
                    Double.valueOf(attenData.getGsLat()),
                    Double.valueOf(attenData.getGsLong()));
            // Range must be an integer string, since Integer.valueOf fails on values such as
            // "100.5"; a distance equal to the range counts as inside. Example: a distance of 150
            // against "200" gives state 0, and against "100" it gives state 1.
            if (distance <= Integer.valueOf(attenData.getRange())) {
                state = 0;
                workCard.setBackgroundResource(R.mipmap.ic_dakatubiao);
                toworkCard.setBackgroundResource(R.mipmap.ic_dakatubiao);
                cardOneTv.setText("上班打卡");
                cardTwoTv.setText("下班打卡");
                workIconIv.setImageResource(R.mipmap.ic_kaoqinfangwei);
                toworkIconIv.setImageResource(R.mipmap.ic_kaoqinfangwei);
                String html = "已进入考勤范围：" + locationData.getAddress()
                        + "<font color='#37BAFC'>   重新定位 </font>";
                toworkAddressTv.setText(Html.fromHtml(html));
                workAddressTv.setText(Html.fromHtml(html));
            } else {
                state = 1;
                workCard.setBackgroundResource(R.mipmap.ic_waiqinanniu);
                toworkCard.setBackgroundResource(R.mipmap.ic_waiqinanniu);
                cardOneTv.setText("上班打卡");
                cardTwoTv.setText("下班打卡");
                workIconIv.setImageResource(R.mipmap.ic_zhuyi);
                toworkIconIv.setImageResource(R.mipmap.ic_zhuyi);
                String html = "当前不在考勤范围内：" + locationData.getAddress() + "<font color='#37BAFC'>   重新定位 </font>";
                toworkAddressTv.setText(Html.fromHtml(html));
                workAddressTv.setText(Html.fromHtml(html));

            }
            // The success toast appears only for a user-made relocate, and the flag is cleared so
            // later automatic updates stay silent.
            if (isShow) {
                isShow = false;
                ViewUtils.showShortToast("重新定位成功");
            }
            hideProgressBar();
        }
    }

    /**
     * Re-runs the range check whenever an event tagged "location" arrives; the message text is not
     * used.
     */
    @Subscriber(tag = "location")
    void location(String message) {
        initLocation();
    }


    /**
     * Only a failed punch (137) gets a toast, with the error code in front; the progress bar is
     * hidden for every failed action.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        switch (actionId) {
            case 137:
                ViewUtils.showShortToast(errorCode + "打卡失败，请重新打卡");
                break;
        }
        hideProgressBar();
    }


}
