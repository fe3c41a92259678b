/*
 * Startup screen that decides where the user goes first. About 810 ms after creation the handler
 * checks the network. With no network it opens wireless settings, with no saved user name it opens
 * LoginActivity, and otherwise it sends an automatic login with the stored credentials. A
 * successful server login saves the account and then logs into the EMClient chat service;
 * HomeActivity opens only when that chat login also succeeds. Any server or chat login failure
 * opens LoginActivity instead, and every path finishes this activity.
 */
package com.lordator.wxoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.plus.RequestParams;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

/**
 * 起始界面
 */

public class SplashActivity extends BaseActivity {

    /**
     * Message code that triggers the network and saved-login check.
     */
    private static final int SPLASH_MSG_WAIT = 100;

    private Context mContext;

    private Handler handler = new Handler();

    /**
     * Created during construction on the main thread, so handleMessage runs there.
     */
    private Handler splashHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SPLASH_MSG_WAIT:
                    if (CommUtils.isNetworkAvailable(mContext)) {
                        data = PersistentUtil.getLoginData(mContext);
                        // A missing record or empty user name sends the user to LoginActivity;
                        // only a stored name triggers automatic login.
                        if (data == null || data.getUserName() == null || data.getUserName().length() <= 0) {
                            toMain();
                        } else {
                            checkAccount();
                        }
                    } else {
                        ViewUtils.showShortToast(R.string.net_status_fail);
                        // Opens the system wireless settings and closes the splash instead of
                        // waiting for a connection.
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private AccountData data;

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The inherited mSharePref and mConnectManager are taken from AppContext here.
        mContext = AppContext.getInstance().getContext();
        mSharePref = AppContext.getInstance().getSharePref();
        mConnectManager = AppContext.getInstance().getConnectManager();
        // 10 ms here plus the 800 ms in initSplash means the check runs about 810 ms after start.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSplash();
            }
        }, 10);
    }


    public void initSplash() {
        splashHandler.sendEmptyMessageDelayed(SPLASH_MSG_WAIT, 800);
    }

    /**
     * 自动登录
     */
    private void checkAccount() {
        // Reads data, which the handler loads just before calling this.
        RequestParams params = new RequestParams();
        params.put("logonName", data.getUserName());
        params.put("logonPasswd", data.getPassword());
        params.put("deviceToken", AppContext.UMToken);
        params.put("loginType", "1");
        params.put("apkVersion", "130");
        SendManage.postLogin(params, this);
    }

    /**
     * Only postLogin is sent from this screen, so result is treated as AccountData. The stored
     * name and password are copied onto it before saving, so the saved record keeps the
     * credentials for the next automatic login.
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        AccountData accountData = (AccountData) result;
        accountData.setUserName(data.getUserName());
        accountData.setPassword(data.getPassword());
        PersistentUtil.saveLoginData(mContext, accountData);
        // The chat login uses the account's uId as its user name.
        emClientLogin(accountData.getuId(), "CHAT_PASSWORD_PLACEHOLDER");
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // Both branches open LoginActivity; code 20000 only changes the toast to one about a wrong
        // user name or password.
        if (errorCode == 20000) {
            ViewUtils.showShortToast("登陆失败,用户名密码错误");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ViewUtils.showShortToast("登陆失败,请重新登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    private void toMain() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void toLogin() {
        finish();
    }


    /**
     * 调环信接口登陆
     */
    public void emClientLogin(String userName, final String password) {
        EMClient.getInstance().login(userName, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Loads saved conversations and groups into the client before the home screen
                // opens.
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups(); //加载所有的群组
                // Fetching joined groups from the server runs on its own thread, so HomeActivity
                // opens without waiting for it.
                new Thread() {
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

                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.hideProgressBar();
                SplashActivity.this.finish();
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressBar();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                Log.v("sohot", "环信登录失败--code：" + code + "--error:" + error);
                // A chat login failure leads to LoginActivity even though the server login
                // succeeded and its data was saved.
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.hideProgressBar();
                SplashActivity.this.finish();
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        });
    }
}
