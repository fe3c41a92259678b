/*
 * Validates that the account and password are not empty, then posts a login with them and the
 * device token. A successful response saves the account data with the typed credentials and then
 * logs into EMClient with the returned uId. Whether that chat login succeeds or fails, the user is
 * taken to HomeActivity and the login screen closes. The forgot-password screen is opened with
 * request code 1, and its result can fill in both fields.
 */
package com.lordator.wxoffice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.plus.RequestParams;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.model.SendManage;

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

    private TextView forgetTv,loginTv;
    private EditText userEdt,passwordEdt;
    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {}

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Makes the status bar translucent so the layout can draw underneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        forgetTv = (TextView)findViewById(R.id.forget_pass_tv);
        loginTv = (TextView)findViewById(R.id.login_tv);
        userEdt = (EditText)findViewById(R.id.user_name_edt);
        passwordEdt = (EditText)findViewById(R.id.password_edt);

        forgetTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login_tv:
                // Only empty input is rejected. A value made of spaces passes and is sent as
                // typed.
                if (userEdt.getText().toString().length() == 0){
                    ViewUtils.showShortToast("请输入帐号");
                    break;
                }
                if (passwordEdt.getText().toString().length() == 0){
                    ViewUtils.showShortToast("请输入密码");
                    break;
                }
                // The progress bar stays up until one of the EMClient callbacks hides it.
                showProgressBar("", false,false);
                RequestParams params = new RequestParams();
                params.put("logonName",userEdt.getText().toString());
                params.put("logonPasswd",passwordEdt.getText().toString());
                // The device token comes from AppContext.UMToken. loginType and apkVersion are
                // fixed strings.
                params.put("deviceToken", AppContext.UMToken);
                params.put("loginType","1");
                params.put("apkVersion", "130");
                SendManage.postLogin(params,this);
                break;
            case R.id.forget_pass_tv: // 忘记密码
                Intent intent = new Intent(this,ForgetPassWordActivity.class);
                // Request code 1 is what onActivityResult checks to fill the fields from this
                // screen's result.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    public void onSuccess(Object object, int requestId) {
        // The response only carries account data, so the username and password are copied from the
        // fields as they are when the response arrives.
        AccountData accountData = (AccountData)object;

        accountData.setUserName(userEdt.getText().toString());
        accountData.setPassword(passwordEdt.getText().toString());
        PersistentUtil.saveLoginData(mContext,accountData);
        // The chat login uses the returned uId and a fixed password, not the password the user
        // typed.
        emClientLogin(accountData.getuId(),"EM_PASSWORD_PLACEHOLDER");
    }


    public void emClientLogin(final String userName, final String password){
        EMClient.getInstance().login(userName,password,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Loads the locally stored conversations and groups first. The joined groups are
                // then fetched from the server on a separate thread, and an error there is
                // ignored.
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
                // 获取群组列表
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                        } catch (HyphenateException e) {
                        }
                    }
                }.start();

                Log.v("sohot", "环信登录成功");
                ViewUtils.registerMessageListener();
                // The progress bar, the navigation and finish() all run on the UI thread because
                // this callback comes from EMClient.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressBar();
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        LoginActivity.this.finish();
                    }
                });

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                // A chat login error still leads to HomeActivity, so the user can enter the app
                // even without a chat connection.
                Log.v("sohot", "环信登录失败--code："+i+"--error:"+s);
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
                hideProgressBar();
                LoginActivity.this.finish();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressBar();
                    }
                });
            }
        });
    }

    @Override
    public void onFailure(int code, String msg, int requestId) {
        super.onFailure(code, msg, requestId);
        // Code 20000 gets a wrong-credentials toast. Every other code is left to the base class.
        if (code == 20000){
            ViewUtils.showShortToast("登陆失败,用户名密码错误");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fields are filled only when the result code is 1 and data is present. Otherwise the
        // existing input is kept.
        if (requestCode == 1){
            if (resultCode == 1){
                if (data != null){
                    userEdt.setText(data.getStringExtra("tel"));
                    passwordEdt.setText(data.getStringExtra("pwd"));
                }
            }
        }
    }

}
