/*
 * Shows the current user's profile and lets the phone number and email be edited and then saved.
 * initView sets the title and fires a profile request, and the two requests share onSuccess and
 * onFailure, with the isSave flag telling which request a result belongs to. Tapping the phone or
 * email row opens ChangePhoneActivity with request code 0 or 1, and onActivityResult writes the
 * returned value back into the matching text view. Nothing is sent until the title-right button
 * posts whatever the two text views show at that moment.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.MyInfoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

/**
 * 我的信息
 */
public class MyInfoActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.title_right_tv)
    TextView mTitleRightTv;
    @Bind(R.id.photo_tv)
    TextView mPhotoTv;
    @Bind(R.id.phone_tv)
    TextView mPhoneTv;
    @Bind(R.id.email_tv)
    TextView mEmailTv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.location_tv)
    TextView mLocationTv;


    private Intent intent;
    private String phone;
    private String email;
    /**
     * Set by each request method just before sending, because onSuccess reads this flag rather
     * than actionId to choose how to handle a result; if two requests overlap, the flag set last
     * decides for both responses.
     */
    private boolean isSave; // 区别请求

    @Override
    protected int initLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mTitleTv.setText("我的信息");
        mTitleRightTv.setText("保存");
        myInfoRequest();
    }

    @Override
    protected void initData() {
        super.initData();

    }


    /**
     * 我的信息
     */
    private void myInfoRequest() {
        // Cleared so that the coming result is cast to MyInfoData and shown.
        isSave = false;

        showProgressBar("", true, false);

        RequestParams params = new RequestParams();


        SendManage.postMyInfo(params, MyInfoActivity.this);
    }

    /**
     * 修改
     */
    private void myInfoChangeRequest() {
        isSave = true;

        showProgressBar("", true, false);

        RequestParams params = new RequestParams();
        // Sends the values currently on screen, which may include a phone or email returned from
        // ChangePhoneActivity but not yet saved.
        params.put("phone", mPhoneTv.getText().toString());
        params.put("email", mEmailTv.getText().toString());

        SendManage.postUpdateMyInfo(params, MyInfoActivity.this);
    }


    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);

        hideProgressBar();
        if (isSave) {
            ViewUtils.showShortToast("修改成功");
        } else {
            // The cast holds only for the profile response, which is why the isSave check comes
            // first.
            MyInfoData entity = (MyInfoData) result;
            String name = entity.getName();
            // The photo view has no image; it shows the name as text over a colored oval.
            mPhotoTv.setText(name);
            String color = entity.getColour();
            if (StringUtils.isNotBlank(color)) {
                // The color is accepted with or without a leading "#": "3A8FE0" is sent to
                // Color.parseColor as "#3A8FE0", while a value that already contains "#" is passed
                // as is.
                if (color.contains("#")) {
                    CommUtils.setColorOval(mPhotoTv, Color.parseColor(color));
                } else {
                    CommUtils.setColorOval(mPhotoTv, Color.parseColor("#" + color));
                }
            }

            mNameTv.setText(entity.getName());
            mLocationTv.setText(entity.getOrgan());
            mPhoneTv.setText(entity.getPhone());
            mEmailTv.setText(entity.getEmail());
        }

    }

    @Override
    public void onFailure(int errorNo, String strMsg, int actionId) {
        super.onFailure(errorNo, strMsg, actionId);
        // On failure only the progress bar is hidden; the fields keep whatever text they had.
        hideProgressBar();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request codes 0 and 1 are the ones phone() and email() pass to
            // startActivityForResult; a null intent, as when the editor is left without a result,
            // changes nothing.
            if (requestCode == 0) {
                phone = data.getStringExtra("phone");
                mPhoneTv.setText(phone);
            } else if (requestCode == 1) {
                // Both edits return their value under the "phone" extra, the same key email() uses
                // to send the current address.
                email = data.getStringExtra("phone");
                mEmailTv.setText(email);
            }
        }
    }


    @OnClick(R.id.phone_rl)
    void phone() {
        intent = new Intent(MyInfoActivity.this, ChangePhoneActivity.class);
        // "where" 0 together with request code 0 pairs this launch with the phone branch of
        // onActivityResult.
        intent.putExtra("where", 0);
        intent.putExtra("phone", mPhoneTv.getText().toString());
        startActivityForResult(intent, 0);
    }


    @OnClick(R.id.email_rl)
    void email() {
        intent = new Intent(MyInfoActivity.this, ChangePhoneActivity.class);
        intent.putExtra("where", 1);
        intent.putExtra("phone", mEmailTv.getText().toString());
        startActivityForResult(intent, 1);
    }


    @OnClick(R.id.title_right_tv)
    void titleRight() {
        // Saves both fields in one request, even when only one of them was changed.
        myInfoChangeRequest();
    }

    @OnClick(R.id.back_iv)
    void back() {
        // Closes the screen without saving, so edited values that were never saved are discarded.
        finish();
    }

}
