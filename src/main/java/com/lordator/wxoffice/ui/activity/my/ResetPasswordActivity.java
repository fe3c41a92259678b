/*
 * Collects the old, new and confirm passwords and checks them in sure(), and only when every check
 * passes does it post newPass and oldPass through SendManage.postResetPwd with this activity as
 * the callback. On success it shows a toast, hides the soft keyboard and finishes. On failure it
 * shows a toast for each of three known error codes.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

/**
 * 类<p/>
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.old_pwd_edt)
    EditText mOldEdt;
    @Bind(R.id.new_pwd_edt)
    EditText mNewEdt;
    @Bind(R.id.sure_pwd_edt)
    EditText mSureEdt;
    /**
     * These fields are filled by sure() and read later by resetPwdRequest; surePwd is used only
     * for the match check and is never sent.
     */
    private String oldPwd;
    private String newPwd;
    private String surePwd;

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitleTv.setText("重置密码");
        CommUtils.showSoftKeyboard(mTitleTv);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Called only from sure() after validation, so newPwd and oldPwd are already non-blank and
     * newPwd equals surePwd.
     */
    private void resetPwdRequest() {
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("newPass", newPwd);
        params.put("oldPass", oldPwd);
        SendManage.postResetPwd(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ViewUtils.showShortToast("重置密码成功");
        CommUtils.hideSoftKeyboard(this);
        finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
        // An error code other than these three gets no toast from this method, only whatever the
        // base class does.
        if(errorCode==63000){
            ViewUtils.showShortToast("原密码错误！");
        }else if(errorCode==20003){
            ViewUtils.showShortToast("账号被锁定！");
        }else if(errorCode==10505){
            ViewUtils.showShortToast("修改失败！");
        }

    }

    @OnClick(R.id.sure_btn)
    void sure() {
        oldPwd=mOldEdt.getText().toString();
        newPwd=mNewEdt.getText().toString();
        surePwd=mSureEdt.getText().toString();
        // The checks run in order, and the first failing one shows its toast and stops. The match
        // check is exact, so, for example, "abc" and "abd" produce the mismatch toast and no
        // request is sent.
        if(StringUtils.isBlank(oldPwd)){
            ViewUtils.showShortToast("请输入原密码！");
        }else if(StringUtils.isBlank(newPwd)){
            ViewUtils.showShortToast("请输入新密码！");
        }else if(StringUtils.isBlank(surePwd)){
            ViewUtils.showShortToast("请确认密码！");
        }else if(!newPwd.equals(surePwd)){
            ViewUtils.showShortToast("新密码与确认密码不一致！");
        }else {
            resetPwdRequest();
        }
    }
    @OnClick(R.id.back_iv)
    void back(){
        // The keyboard that initView opened is hidden before the screen closes.
        CommUtils.hideSoftKeyboard(this);
        finish();
    }

}
