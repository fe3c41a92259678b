/*
 * Base activity that fixes the setup and teardown order for every screen that extends it. onCreate
 * calls the subclass hooks onBeforeSetContentLayout, initLayout, initView and initData around
 * shared steps. It takes the app-wide context, preferences and connectivity manager from
 * AppContext, styles the status bar, registers with EventBus, binds ButterKnife views, adds the
 * activity to AppManager and tells Umeng push the app started. onDestroy undoes these
 * registrations and asks VolleyManager to cancel this activity's requests. As a ReqListener it
 * hides the progress dialog on every result and turns failure codes into toasts or a return to
 * login. It also offers the progress and install dialogs of the app update flow.
 */
package com.lordator.wxoffice.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.plus.DownloadsManager;
import com.gyf.barlibrary.ImmersionBar;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.AppManager;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.utils.PackUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.VeryfyData;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.ui.activity.LoginActivity;
import com.lordator.wxoffice.ui.dialog.AlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class BaseActivity extends AutoLayoutActivity implements ReqListener {

    protected final String TAG = this.getClass().getSimpleName();

    protected LayoutInflater mInflater;
    private Dialog mProgressDialog;
    protected PackUtils mExitTip;
    protected SharedPreferences mSharePref;
    protected ConnectivityManager mConnectManager;
    protected Context mContext; //全局唯一的Applicatoion Context

    /**
     * Subclasses return their layout id, and 0 means no layout is set. onCreate calls this twice,
     * so it has to return the same value each time.
     */
    protected int initLayout() {
        //重写返回布局文件id
        return 0;
    }

    protected void onBeforeSetContentLayout() {
    }

    protected void initView(Bundle savedInstanceState) {

    }

    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a subclass can still request window features here.
        onBeforeSetContentLayout();
        if (initLayout() != 0) {
            setContentView(initLayout());
        }

            // Fetched after setContentView, so onBeforeSetContentLayout and initLayout cannot use
            // these fields yet.
            mInflater = getLayoutInflater();
            mContext = AppContext.getInstance().getContext();
            mSharePref = AppContext.getInstance().getSharePref();
            mConnectManager = AppContext.getInstance().getConnectManager();

        // Status bar styling is applied only on KitKat and later; older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.main_color)
                    .flymeOSStatusBarFontColor(R.color.main_color)
                    .keyboardEnable(true)
                    .init();
        }
        EventBus.getDefault().register(this);
        // Binding comes after setContentView so ButterKnife can find the views. initView and
        // initData run after it, so injected fields are set when they read them.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView(savedInstanceState);
        initData();
        // Runs on every activity creation, not once per process.
        PushAgent.getInstance(mContext).onAppStart();
    }

    /**
     * On success this only hides the progress dialog. A subclass that overrides it needs to call
     * super for the dialog to close.
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        hideProgressBar();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
            hideProgressBar();
        // Code 99999 opens LoginActivity with NEW_TASK and CLEAR_TASK, which leaves login as the
        // only activity in the task. It also overwrites the stored login with an empty
        // AccountData. Codes 20103 and 20101 get fixed messages, and any other code shows the
        // server's errorMsg.
        if (errorCode==99999) {
            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ViewUtils.showShortToast("请重新登录！");
            PersistentUtil.saveLoginData(mContext, new AccountData());
        }else if (errorCode==20103){
            ViewUtils.showShortToast("该用户未绑定手机号");
        }else if (errorCode==20101){
            ViewUtils.showShortToast("验证码错误");
        }
        else {
            ViewUtils.showShortToast(errorMsg);
        }
    }


    /**
     * With a null parent, the layout parameters of the XML root view are dropped.
     */
    protected View inflateView(int resId) {
        return mInflater.inflate(resId, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 判断请求方法参数中是否有null值
     */
    protected void checkData (ArrayList<Object> checkValue){
        // Any null in the list shows a toast and closes the activity. finish does not return
        // early, so the caller's remaining code still runs.
        if (VeryfyData.hasNull(checkValue)){
            ViewUtils.showShortToast("缺少参数");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
        VolleyManager.getInstance().cancelRequest(this);
        ImmersionBar.with(this).destroy();
    }

    /**
     * Looks up the string resource and shows a dialog that is both cancelable and transparent.
     */
    protected void showProgressBar(int messageId) {
        String message = getString(messageId);
        showProgressBar(message, true, true);
    }

    protected void showProgressBar(String messageStr, boolean isCancel,
                                   boolean isTransparent) {
        // Only the latest dialog is kept in mProgressDialog, and hideProgressBar and onDestroy act
        // on that one.
        mProgressDialog = ViewUtils.showProgressDialog(this, isCancel,
                isTransparent, messageStr);
        mProgressDialog.show();
    }

    protected void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public final void bindDoubleClickExit() {
        mExitTip = new PackUtils(this);
    }

    public AlertDialog mTipProgressDialog;
    /**
     * Consumes a back key event with repeat count 0, so a dialog using this listener does not
     * close on back; every other key passes on.
     */
    public DialogInterface.OnKeyListener mKeyDialogListener =
            new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (((keyCode == KeyEvent.KEYCODE_BACK) && (event
                    .getRepeatCount() == 0))) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * Shows the download progress dialog, whose one button removes the download. When updataFlag
     * is true the app exits as well; otherwise only the dialog closes. Back is blocked by
     * mKeyDialogListener, and touches outside do not close it.
     */
    public void downloadProgress  ( final boolean updataFlag){
        mTipProgressDialog = new AlertDialog(this, 1);
        mTipProgressDialog.setOnKeyListener(mKeyDialogListener);
        mTipProgressDialog.setTitleText(getResources().getString(R.string.updating_now));
        mTipProgressDialog.setDoneText(getResources().getString(R.string.cancel_updating));
        mTipProgressDialog.setCanceledOnTouchOutside(false);
        mTipProgressDialog.setOnOneButtonDialogListener(new AlertDialog.OnOneButtonDialogListener() {
            @Override
            public void onPositiveButton() {
                if (updataFlag) {
                    DownloadsManager.getInstance().removeDownload();
                    AppManager.getInstance().exitApp();
                } else {
                    DownloadsManager.getInstance().removeDownload();
                    mTipProgressDialog.dismiss();
                }
            }
        });
        mTipProgressDialog.show();
    }
    /**
     * Asks to install the downloaded file; the positive button hands it to the system installer
     * through an ACTION_VIEW intent with the APK MIME type. When updatedFlag is true, back and
     * outside touches cannot close the dialog, and the negative button, labelled exit, quits the
     * app. Otherwise the dialog is cancelable and the negative button, labelled show me next, runs
     * no extra code.
     */
    public void doInstall (final String fileName, final boolean updatedFlag) {
        AlertDialog mAlertDialog = new AlertDialog(this);
        if (updatedFlag) {
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        }
        mAlertDialog.setTitleText(getResources().getString(R.string.tips));
        mAlertDialog.setMessageText(getResources().getString(R.string.install_now));
        mAlertDialog.setPositiveText(getResources().getString(R.string.install));
        mAlertDialog.setCanceledOnTouchOutside(!updatedFlag);
        mAlertDialog.setCancelable(updatedFlag ? false : true);
        mAlertDialog.setOnDialogListener(
                new AlertDialog.OnDialogListener() {
                    @Override
                    public void onPositiveButton() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeButton() {
                        if (updatedFlag) {
                            AppManager.getInstance().exitApp();
                        }
                    }
                });
        if (updatedFlag) {
            mAlertDialog.setNegativeText(getResources().getString(R.string.exit));
        } else {
            mAlertDialog.setNegativeText(getResources().getString(R.string.show_me_next));
        }
        mAlertDialog.show();
    }
}
