/*
 * Shows the user profile returned by postMyInfo and a set of shortcuts to other screens. initView
 * sends the profile request, and onSuccess fills the name, a coloured oval behind the name text
 * and the organisation from the returned MyInfoData. Each click method, attached by the binder,
 * starts one activity, some of them with extras.
 */
package com.lordator.wxoffice.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.MyInfoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseFragment;
import com.lordator.wxoffice.ui.activity.home.AlbunActivity;
import com.lordator.wxoffice.ui.activity.home.MeetingActivity;
import com.lordator.wxoffice.ui.activity.home.TrainActivity;
import com.lordator.wxoffice.ui.activity.home.WeekLyListActivity;
import com.lordator.wxoffice.ui.activity.my.MyDiscussActivity;
import com.lordator.wxoffice.ui.activity.my.MyInfoActivity;
import com.lordator.wxoffice.ui.activity.my.MyUploadActivity;
import com.lordator.wxoffice.ui.activity.my.SettingActivity;

public class PersonalFragment extends BaseFragment {

    /**
     * Shared by all the click methods; each one overwrites it before starting its activity.
     */
    Intent intent;
    @Bind(R.id.white_name_tv)
    TextView mWhiteNameTv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.location_tv)
    TextView mLocationTv;


    @Override
    protected int initLayout() {
        return R.layout.fragment_personal_centre;
    }

    @Override
    protected void initView(View view) {
        myInfoRequest();
    }

    @Override
    protected void initData() {
    }

    private void myInfoRequest() {
        RequestParams params = new RequestParams();
        // Sent with no parameters; the reply arrives in onSuccess or onFailure.
        SendManage.postMyInfo(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // The result is cast to MyInfoData without checking actionId, so every success here is
        // taken as the profile reply.
        MyInfoData data = (MyInfoData) result;
        String name = data.getName();
        mWhiteNameTv.setText(name);
        String color = data.getColour();
        // A blank colour leaves the oval unset. A value without '#' gets one prepended, so FF0000
        // becomes #FF0000 before Color.parseColor, which takes forms such as #RRGGBB and
        // #AARRGGBB.
        if (StringUtils.isNotBlank(color)) {
            if (color.contains("#")) {
                CommUtils.setColorOval(mWhiteNameTv, Color.parseColor(color));
            } else {
                CommUtils.setColorOval(mWhiteNameTv, Color.parseColor("#" + color));
            }
        }
        mNameTv.setText(data.getName());
        mLocationTv.setText(data.getOrgan());
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        // On failure the three text views are left as they are.
        super.onFailure(errorCode, errorMsg, actionId);

    }

    @OnClick(R.id.setting_iv)
    void setting() {
        intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.edit_iv)
    void edit() {
        intent = new Intent(getActivity(), MyInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.discuss_ll)
    void discuss() {
        intent = new Intent(getActivity(), MyDiscussActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.work_report_ll)
    void workReport() {
        intent = new Intent(getActivity(), WeekLyListActivity.class);
        // The same int extra my set to 1 is also passed by create and train.
        intent.putExtra("my", 1);
        startActivity(intent);
    }

    @OnClick(R.id.create_ll)
    void create() {
        intent = new Intent(getActivity(), MeetingActivity.class);
        intent.putExtra("my", 1);
        startActivity(intent);
    }

    @OnClick(R.id.train_ll)
    void train() {
        intent = new Intent(getActivity(), TrainActivity.class);
        intent.putExtra("my", 1);
        startActivity(intent);
    }

    @OnClick(R.id.album_ll)
    void album() {
        intent = new Intent(getActivity(), AlbunActivity.class);
        // state goes in as the String -1, not an int, so the receiving screen must read it as a
        // String.
        intent.putExtra("state", "-1");
        intent.putExtra("name", "我的微相册");
        startActivity(intent);
    }

    @OnClick(R.id.upload_ll)
    void upload() {
        intent = new Intent(getActivity(), MyUploadActivity.class);
        startActivity(intent);
    }

}
