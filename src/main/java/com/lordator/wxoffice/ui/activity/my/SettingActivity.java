/*
 * Settings screen with two actions, changing the password and logging out. initView sets the title
 * and wires three click targets, and onClick routes each one by its view id. Logging out takes two
 * steps: a confirmation dialog posts a logout request with this activity as the callback. Local
 * state is torn down only when onSuccess arrives. The teardown order is: overwrite the stored
 * login data with an empty AccountData, log the chat client out, start the login screen in a
 * cleared task, then exit through AppManager.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.plus.RequestParams;
import com.hyphenate.chat.EMClient;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppManager;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LoginActivity;
import com.lordator.wxoffice.ui.dialog.LoginOutDialog;

/**
 * 设置：修改密码、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText("设置");
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.change_pwd_layout).setOnClickListener(this);
        findViewById(R.id.logout_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.change_pwd_layout:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.logout_btn:
                final LoginOutDialog dialog = new LoginOutDialog(this);
                dialog.setTitleText("提示");
                dialog.setMessageText("确定退出登录？");
                // The dialog's positive slot carries the cancel label and its negative slot
                // carries the confirm label, so the callbacks below are matched to those labels.
                dialog.setPositiveText("取消");
                dialog.setNegativeText("确定");
                dialog.setOnDialogListener(new LoginOutDialog.OnDialogListener() {
                    @Override
                    public void onPositiveButton() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeButton() {
                        // The request's callback is this activity, so the logout result comes back
                        // to onSuccess below; the dialog is not dismissed on this path.
                        showProgressBar("", true, true);
                        SendManage.postLogout(new RequestParams(), SettingActivity.this);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        // Every successful request on this screen ends here, and logout is the only request this
        // class sends.
        super.onSuccess(result, actionId);
        // 清除登录信息，退出聊天，回到登录页
        PersistentUtil.saveLoginData(this, new AccountData());
        EMClient.getInstance().logout(true);
        startActivity(new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        AppManager.getInstance().exitApp();
    }
}
