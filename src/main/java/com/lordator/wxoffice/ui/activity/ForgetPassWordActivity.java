/*
 * Password-reset screen: the user enters a username, requests a code, then sends the username, the
 * code and a new password. Both requests pass this activity as the listener, and onSuccess
 * dispatches on the request code. One starts a countdown on the code button; the other returns the
 * username and new password to the caller and closes the screen.
 */
package com.lordator.wxoffice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.CountDownUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

public class ForgetPassWordActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.forget_password_edt)
    EditText phoneEdt;
    @Bind(R.id.email_edt)
    EditText emailEdt;
    @Bind(R.id.password_edt)
    EditText passwordEdt;
    @Bind(R.id.get_code_btn)
    TextView getCodeBtn;

    @Override
    protected int initLayout() {
        // The layout must contain every id bound by the view binder, or binding fails.
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitleTv.setText("忘记密码");
    }

    @OnClick(R.id.get_code_btn)
    void getCode() {
        // Only an empty field is rejected; the username is sent without trimming or a format
        // check.
        if (phoneEdt.getText().toString().length() == 0) {
            ViewUtils.showShortToast("请输入用户名");
        } else {
            showProgressBar("", true, true);
            RequestParams paramsObject = new RequestParams();
            paramsObject.put("username", phoneEdt.getText().toString());
            SendManage.postSendCode(paramsObject, this);
        }
    }

    @OnClick(R.id.sure_btn)
    void sure() {
        // The fields are checked in screen order, and only the first empty one is reported.
        if (phoneEdt.getText().toString().length() == 0) {
            ViewUtils.showShortToast("请输入用户名");
        } else if (emailEdt.getText().toString().length() == 0) {
            ViewUtils.showShortToast("请输入验证码");
        } else if (passwordEdt.getText().toString().length() == 0) {
            ViewUtils.showShortToast("请输入新密码");
        } else {
            showProgressBar("", true, true);
            RequestParams paramsObject = new RequestParams();
            paramsObject.put("username", phoneEdt.getText().toString());
            paramsObject.put("code", emailEdt.getText().toString());
            paramsObject.put("pwd", passwordEdt.getText().toString());
            SendManage.postUpdatePassword(paramsObject, this);
        }
    }

    private CountDownUtil countDownUtil;

    @Override
    public void onSuccess(Object responseObject, int reqCode) {
        super.onSuccess(responseObject, reqCode);
        switch (reqCode) {
            // Code 151 shows a toast and starts a CountDownUtil on the get-code button, with the
            // arguments 60 and 1.
            case 151:
                ViewUtils.showShortToast("发送成功");
                countDownUtil = new CountDownUtil(getCodeBtn, 60,1);
                countDownUtil.start();
                break;
            case 152:
                ViewUtils.showShortToast("修改成功");
                Intent intent = new Intent();
                intent.putExtra("tel", phoneEdt.getText().toString());
                intent.putExtra("pwd", passwordEdt.getText().toString());
                // Result code 1 hands the username (extra "tel") and new password (extra "pwd")
                // back to the caller.
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int errCode, String errMessage, int reqCode) {
        // No handling of its own; error display is left to the superclass.
        super.onFailure(errCode, errMessage, reqCode);
    }

    @OnClick(R.id.back_iv)
    void back() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        CommUtils.hideSoftKeyboard(ForgetPassWordActivity.this);
        finish();
    }
}
