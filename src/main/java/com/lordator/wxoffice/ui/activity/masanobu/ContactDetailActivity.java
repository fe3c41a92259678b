/*
 * Shows one person's profile and lets the viewer dial them, open a chat with them, or add them as
 * a contact. initView reads the person's id from the intent and sends two requests at once: a
 * profile fetch and a contact-membership check. Their replies come back through onSuccess and are
 * told apart by action id; the set-contact request started from the title's right text replies the
 * same way. The set-contact text is hidden when the person is already a contact, once adding
 * succeeds, or when the id is the logged-in user's own.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.MyInfoData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.mob.ChatActivity;

import org.simple.eventbus.EventBus;

/**
 * 联系人详情
 */
public class ContactDetailActivity extends BaseActivity implements View.OnClickListener, ReqListener {
    /**
     * Id of the person shown, read from the "uId" intent extra, sent with every request and handed
     * to the chat screen.
     */
    private String uId;

    @Bind(R.id.title_right_tv)
    TextView titleRightTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.contact_name_tv)
    TextView contactNameTv;   //姓名
    @Bind(R.id.image_name_tv)
    TextView imageNameTv;   //底部的图片；
    @Bind(R.id.contact_address_tv)
    TextView contactAddressTv;      //所在部门
    @Bind(R.id.call_number_iv)
    ImageView callNumberIv;      //电话图片
    @Bind(R.id.contact_tel_tv)
    TextView contactTelTv;       //电话号码
    @Bind(R.id.contact_emile_tv)
    TextView contactEmTv;  //邮箱
    @Bind(R.id.reply_ll)
    RelativeLayout mReplyLl;  //发消息

    @Override
    protected int initLayout() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleRightTv.setText(R.string.set_top_contact);
        onClickListener();
        // Must be read before the requests below, which put it into their parameters; the self
        // check further down dereferences it, so the extra has to be present.
        uId = getIntent().getStringExtra("uId");

        myInfoRequest();        //默认的详情信息
        isContactRequest();    //判断是否在联系人中

        // 假如是自己的uid,则隐藏设置好友,和电话图标,底部的发消息
        if (uId.equals(PersistentUtil.getLoginData(this).getuId())) {
            mReplyLl.setVisibility(View.GONE);
            titleRightTv.setVisibility(View.GONE);
            callNumberIv.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否在联系人列表中
     */
    private void isContactRequest() {
        // Sent without a progress bar; its reply (action 150) only decides whether the set-contact
        // text stays visible.
        RequestParams params = new RequestParams();
        params.put("cuid", uId);
        SendManage.postIsContact(params, this);
    }

    /**
     * 获取资料信息
     */
    private void myInfoRequest() {
        // The profile fetch and the set-contact request show the progress bar; any reply, success
        // or failure, hides it.
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("uid", uId);
        SendManage.postUidMyInfo(params, this);
    }

    /**
     * 设置为联系人
     */
    private void setContactRequest() {
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("cuid", uId);
        SendManage.postSetContact(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // Every reply hides the progress bar, including the membership check, which never showed
        // one.
        hideProgressBar();
        switch (actionId) {
            case 130:     //获取详细资料显示
                MyInfoData data = (MyInfoData) result;
                String name = data.getName();
                // The name is shown twice, inside the round avatar and on the name line.
                imageNameTv.setText(name);
                // The colour may arrive with or without a leading '#'. For example, "3fa9f5"
                // becomes "#3fa9f5" before parsing, and a blank value skips setColorOval entirely.
                String color = data.getColour();
                if (StringUtils.isNotBlank(color)) {
                    if (color.contains("#")) {
                        CommUtils.setColorOval(imageNameTv, Color.parseColor(color));
                    } else {
                        CommUtils.setColorOval(imageNameTv, Color.parseColor("#" + color));
                    }
                }
                contactNameTv.setText(name);
                contactAddressTv.setText(data.getOrgan());
                contactTelTv.setText(data.getPhone());
                contactEmTv.setText(data.getEmail());
                break;
            case 133:     //设置为联系人
                ViewUtils.showShortToast("设置成功");
                // Posts the string "contact" under the tag "contact" on the shared EventBus, so
                // subscribers registered for that tag can react to the new contact.
                EventBus.getDefault().post("contact", "contact");
                titleRightTv.setVisibility(View.GONE);
                break;
            case 150:     //是否已是联系人
                ListData listData = (ListData) result;
                String isC = listData.getIsC();
                // Only the exact string "1" hides the set-contact text; null or any other value
                // leaves it shown.
                if ("1".equals(isC)) {
                    titleRightTv.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
        // Code 10501 is answered with a toast saying the person is already a frequent contact;
        // other failures get only the base class handling.
        if (errorCode == 10501) {
            ViewUtils.showShortToast("已设置为常用联系人，无需再设置");
        }
    }

    /**
     * Reached through the debounced listener the ViewBinder puts on title_right_tv, not through
     * onClick below.
     */
    @OnClick(R.id.title_right_tv)
    void setContact() {
        setContactRequest();
    }

    private void onClickListener() {
        mBackIv.setOnClickListener(this);
        callNumberIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.call_number_iv://拨打电话
                // Reads the number from the displayed text, so it reflects the last profile reply;
                // an empty string shows a toast instead of dialing.
                String telStr = contactTelTv.getText().toString();
                if (!"".equals(telStr)) {
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a "tel:" URI, such as "tel:12345", only prefills the dialer
                    // and the user still presses call, so no call permission is needed.
                    Uri data = Uri.parse("tel:" + telStr);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ViewUtils.showShortToast("您还未添加电话号码");
                }
                break;
        }
    }

    @OnClick(R.id.reply_tv)
    void send() {
        // Opens the chat screen with chatType 1 and this person's id as userId; the bar holding
        // this action is hidden when the person is the logged-in user.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatType", 1);

        intent.putExtra("userId", uId);
        startActivity(intent);
    }
}
