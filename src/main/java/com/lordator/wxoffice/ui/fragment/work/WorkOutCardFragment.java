/*
 * Today's clock-in screen. initData requests today's record and starts locating. The record
 * arrives in onSuccess under actionId 138 and the position arrives through the "location" EventBus
 * event; either path calls checkLocation, which needs both before it can set inRange. The punch
 * button runs card(): in range it sends at once, and out of range it opens WorkOutDialog, which
 * needs a remark and can take a photo whose upload fills imageUrl. send picks clock-in or
 * clock-out by whether a clock-in time exists, and success under actionId 137 reloads the record.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.plus.RequestParams;
import com.bumptech.glide.Glide;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.Utils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AttenData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.LocationData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.dialog.WorkOutDialog;

import java.io.File;

import org.simple.eventbus.Subscriber;

/**
 * 考勤打卡：今天的上下班记录；在考勤范围外打外勤卡，须填备注，可拍照
 */
public class WorkOutCardFragment extends BaseWorkFragment implements View.OnClickListener {

    private TextView nameTv;
    private TextView organTv;
    private TextView workTv;
    private TextView toworkTv;
    private TextView addressTv;
    private TextView cardBtn;

    /**
     * This is null until the first record reply arrives, and card refuses to punch while it is
     * null.
     */
    private AttenData attenData;
    /**
     * Set from AppContext in checkLocation; card refuses to punch while it is null.
     */
    private LocationData locationData;
    private boolean inRange; // 是否在考勤范围内
    private WorkOutDialog workOutDialog;
    /**
     * The dialog's ImageView that shows the preview of the captured photo.
     */
    private ImageView image;
    /**
     * Reset to empty when the dialog opens and set when the upload reply arrives, so a remark
     * confirmed before that reply is sent with an empty url.
     */
    private String imageUrl;

    @Override
    protected int initLayout() {
        return R.layout.fragment_work_out_card;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((TextView) view.findViewById(R.id.title_tv)).setText("考勤打卡");
        nameTv = (TextView) view.findViewById(R.id.name_tv);
        organTv = (TextView) view.findViewById(R.id.organ_tv);
        workTv = (TextView) view.findViewById(R.id.work_tv);
        toworkTv = (TextView) view.findViewById(R.id.towork_tv);
        addressTv = (TextView) view.findViewById(R.id.address_tv);
        cardBtn = (TextView) view.findViewById(R.id.card_btn);
        view.findViewById(R.id.back_iv).setOnClickListener(this);
        addressTv.setOnClickListener(this);
        cardBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // initData runs again after a successful punch, so this progress bar also covers the
        // reload.
        showProgressBar("刷新中", true, true);
        RequestParams params = new RequestParams();
        params.put("date", DateUtil.today());
        SendManage.postSelectAtten(params, this);
        // 定位结果通过 "location" 事件回来
        AppContext.getInstance().initLocation();
    }

    private void showRecord() {
        nameTv.setText(attenData.getName());
        organTv.setText(attenData.getOrgan());
        workTv.setText("上班时间" + attenData.getGtwTime() + "  " + record(attenData.getGtwTimeZ(), attenData.getGtwState()));
        toworkTv.setText("下班时间" + attenData.getGowTime() + "  " + record(attenData.getGowTimeZ(), attenData.getGowState()));
        if (StringUtils.isBlank(attenData.getGtwTimeZ())) {
            cardBtn.setText("上班打卡");
            cardBtn.setVisibility(View.VISIBLE);
        } else if (StringUtils.isBlank(attenData.getGowTimeZ())) {
            cardBtn.setText("下班打卡");
            cardBtn.setVisibility(View.VISIBLE);
        } else {
            cardBtn.setVisibility(View.GONE);
        }
        // The range is recomputed with each record because it depends on that record's site
        // coordinates and radius.
        checkLocation();
    }

    private String record(String time, String state) {
        // A blank time gives 未打卡; otherwise the text is 打卡时间, then the time, a space and the
        // state.
        return StringUtils.isBlank(time) ? "未打卡" : "打卡时间" + time + " " + state;
    }

    /**
     * 用最近一次定位和考勤点坐标、范围判断是否在考勤范围内
     */
    private void checkLocation() {
        // The latest position is read on every call rather than kept from an earlier call, so each
        // "location" event is picked up.
        locationData = AppContext.getInstance().getLocationData();
        // With either input missing, inRange stays false and the label offers to locate again;
        // card then refuses until both exist.
        if (locationData == null || attenData == null) {
            inRange = false;
            addressTv.setText("获取位置失败，点击重新定位");
            return;
        }
        if (attenData.getGsLat() == null || attenData.getGsLong() == null || attenData.getRange() == null) {
            inRange = false;
            addressTv.setText("获取不到考勤的坐标信息");
            return;
        }
        // The site latitude, longitude and range arrive as strings and are parsed here; the
        // distance from Utils.getDistance is compared directly with range.
        Double distance = Utils.getDistance(locationData.getLat(), locationData.getLng(),
                Double.valueOf(attenData.getGsLat()), Double.valueOf(attenData.getGsLong()));
        // The boundary counts as inside: a distance exactly equal to range gives inRange true.
        inRange = distance <= Integer.valueOf(attenData.getRange());
        // The button background shows the mode, with one image in range and another for an
        // out-of-range punch.
        cardBtn.setBackgroundResource(inRange ? R.mipmap.ic_dakatubiao : R.mipmap.ic_waiqinanniu);
        addressTv.setText((inRange ? "已进入考勤范围：" : "当前不在考勤范围内：") + locationData.getAddress() + "  重新定位");
    }

    private void card() {
        if (attenData == null) {
            ViewUtils.showShortToast("暂时未获取到考勤信息,请稍后重试");
            return;
        }
        if (locationData == null) {
            ViewUtils.showShortToast("暂时未获取到地理位置,请重新定位");
            return;
        }
        // In range, no remark or photo is needed: both are passed as empty strings, and send
        // leaves them out of the request.
        if (inRange) {
            send("", "");
            return;
        }
        // 范围外打外勤卡：须填备注，照片可选（同值班打卡的对话框和上传）
        imageUrl = "";
        workOutDialog = new WorkOutDialog(getActivity(), 0);
        workOutDialog.setOnDialogListener(new WorkOutDialog.OnDialogListener() {
            @Override
            public void onPositiveButton() {
                // The positive button only closes the dialog and sends no punch.
                workOutDialog.dismiss();
            }

            @Override
            public void onNegativeButton(String mark) {
                // An empty remark keeps the dialog open and shows a prompt; any non-empty text,
                // even spaces, is accepted.
                if (mark.length() > 0) {
                    workOutDialog.dismiss();
                    send(mark, imageUrl);
                } else {
                    ViewUtils.showShortToast("系统检测到您不在打卡范围内，请填写备注信息！");
                }
            }

            @Override
            public void photo(ImageView image) {
                // The dialog's ImageView is kept so that onActivityResult can show the preview in
                // it.
                WorkOutCardFragment.this.image = image;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera starts only if some app can handle the capture intent; otherwise the
                // tap does nothing.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, 1);
                }
            }
        });
        workOutDialog.show();
    }

    private void send(String remark, String url) {
        RequestParams params = new RequestParams();
        // remark and url are included only for an out-of-range punch.
        if (!inRange) {
            params.put("remark", remark);
            params.put("url", url);
        }
        // 没有上班打卡记录时打上班卡，否则打下班卡
        if (StringUtils.isBlank(attenData.getGtwTimeZ())) {
            // cwType 1 pairs with the clock-in id from getGtwId, and cwType 2 with the clock-out
            // id from getGowId. The test is the same one showRecord uses, so the request matches
            // the button label.
            params.put("cwType", "1");
            params.put("aid", attenData.getGtwId());
        } else {
            params.put("cwType", "2");
            params.put("aid", attenData.getGowId());
        }
        params.put("date", DateUtil.today());
        // cwDate joins today's date and the current time with a space.
        params.put("cwDate", DateUtil.today() + " " + DateUtil.todayTimeSS());
        params.put("cwPlace", locationData.getAddress());
        // Longitude and latitude are sent as strings under the keys cwLong and cwlat.
        params.put("cwLong", locationData.getLng() + "");
        params.put("cwlat", locationData.getLat() + "");
        params.put("attendanceDate", attenData.getAttendanceDate());
        showProgressBar("打卡中", true, true);
        SendManage.postUpdateAtten(params, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {//拍照后上传
            // With no output file given, the camera returns a thumbnail Bitmap in the "data"
            // extra. It is compressed to a file, previewed in the dialog and uploaded, and the
            // upload reply sets imageUrl.
            File compressImageFile = CommUtils.compressImage((Bitmap) data.getExtras().get("data"));
            Glide.with(getActivity()).load(compressImageFile).into(image);
            RequestParams params = new RequestParams();
            params.put("upload", compressImageFile);
            SendManage.postUploadFile(params, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                getActivity().finish();
                break;
            case R.id.address_tv:
                // Tapping the address starts locating again, and the new position arrives as the
                // "location" event.
                AppContext.getInstance().initLocation();
                break;
            case R.id.card_btn:
                card();
                break;
        }
    }

    /**
     * 定位更新后重新判断范围
     */
    @Subscriber(tag = "location")
    void location(String message) {
        checkLocation();
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        switch (actionId) {
            // The record reply is stored and shown, which also checks the range again.
            case 138:
                attenData = (AttenData) result;
                showRecord();
                break;
            // On punch success the record is reloaded, so the button moves on to the next punch or
            // is hidden.
            case 137:
                ViewUtils.showShortToast("打卡成功");
                initData();
                break;
            // The upload reply's url becomes the photo url sent along with the remark.
            case 124:
                imageUrl = ((ListData) result).getUrl();
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // Only punch failures get a toast here, prefixed with the error code: code 500 shows
        // "500打卡失败，请重新打卡".
        if (actionId == 137) {
            ViewUtils.showShortToast(errorCode + "打卡失败，请重新打卡");
        }
    }
}
