/*
 * Base screen for the login flow: onCreate runs subclass hooks in a fixed order, gathers shared
 * services from AppContext, and registers the activity with AppManager. ReqListener callbacks
 * close the progress dialog, and onFailure maps some error codes to fixed messages or a forced
 * re-login. onDestroy undoes what onCreate and the subclasses set up, in reverse. The class also
 * offers progress-dialog helpers and two dialogs for an app update: one shows download progress
 * and one asks to install. In both, a forced update leaves the user only two ways out: go on or
 * exit the app.
 */
package com.lordator.wxoffice.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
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
import com.lordator.wxoffice.ui.dialog.AlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class BaseLoginActivity extends AutoLayoutActivity implements ReqListener {
    /**
     * getClass() is evaluated per instance, so the tag is the runtime subclass's simple name, not
     * this class's.
     */
    protected final
    String TAG = getClass().getSimpleName();

    protected LayoutInflater mInflater;
    protected Context mContext;

    protected SharedPreferences mSharePref;
    protected ConnectivityManager mConnectManager;

    // Consumes the back key so the dialog cannot be dismissed with it
    public DialogInterface.OnKeyListener mKeyDialogListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back event, with repeat count 0, is consumed; held-key repeats and
            // every other key return false and get the dialog's default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeSetContentLayout();
        // A return of 0 means no layout is set here; initLayout is called twice, so an override
        // must return the same value each time.
        if (initLayout() != 0) {
            setContentView(initLayout());
        }
        mInflater = getLayoutInflater();
        // These fields are filled only after setContentView, so they are still null inside
        // onBeforeSetContentLayout but ready for initView and initData.
        mContext = AppContext.getInstance().getContext();
        mSharePref = AppContext.getInstance().getSharePref();
        mConnectManager = AppContext.getInstance().getConnectManager();
        // Paired with removeActivity in onDestroy; exitApp in the update dialogs goes through the
        // same manager.
        AppManager.getInstance().addActivity(this);
        initView(savedInstanceState);
        initData();
        PushAgent.getInstance(mContext).onAppStart();
    }

    protected int initLayout() {
        return 0;
    }

    protected void onBeforeSetContentLayout() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    public void onSuccess(Object responseObject, int reqCode) {
        hideProgressBar();
    }

    @Override
    public void onFailure(int errCode, String errMessage, int reqCode) {
        hideProgressBar();
        // 99999 sends the user to a fresh login task, where the flags clear every activity in the
        // current task; 20103 and 20101 show fixed texts; any other code shows the server's
        // errMessage.
        if (errCode == 99999) {
            Intent intent = new Intent(mContext, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            |Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ViewUtils.showShortToast("请重新登录！");
            // Storing an empty AccountData replaces the saved login after the login screen is
            // started.
            PersistentUtil.saveLoginData(mContext, new AccountData());
        } else if (errCode == 20103) {
            String message = "该用户未绑定手机号";
            ViewUtils.showShortToast(message);
        } else if (errCode == 20101) {
            String message = "验证码错误";
            ViewUtils.showShortToast(message);
        } else
            ViewUtils.showShortToast(errMessage);
    }

    protected View inflateView(int layoutId) {
        // With a null parent, the root view's layout_* attributes are not applied; the caller must
        // supply layout params when adding the view.
        return mInflater.inflate(layoutId, null);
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

    protected void checkData(ArrayList<Object> data) {
        // finish() does not end the current method, so a caller must stop its own work after a
        // failed check.
        if (VeryfyData.hasNull(data)) {
            ViewUtils.showShortToast("缺少参数");
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
        // Pending requests are cancelled through this activity, so no ReqListener callback reaches
        // a destroyed screen.
        VolleyManager.getInstance().cancelRequest(this);
        ImmersionBar.with(this).destroy();
    }

    private Dialog mProgressDialog;
    protected PackUtils mExitTip;

    protected void showProgressBar(int resId) {
        String message = getString(resId);
        // A shorthand that always makes the dialog cancelable and transparent.
        showProgressBar(message, true, true);
    }

    protected void showProgressBar(String message, boolean isCancel, boolean isTransparent) {
        // Each call replaces the stored reference, so hideProgressBar and onDestroy only reach the
        // latest dialog.
        mProgressDialog = ViewUtils.showProgressDialog(this, isCancel, isTransparent, message);
        mProgressDialog.show();
    }

    protected void hideProgressBar() {
        // The null and isShowing checks let onSuccess and onFailure call this even when no dialog
        // was shown.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public final void bindDoubleClickExit() {
        // This only creates the PackUtils for this activity; any double-click-exit behaviour lives
        // in PackUtils.
        mExitTip = new PackUtils(this);
    }

    public AlertDialog mTipProgressDialog;

    /**
     * 提示正在更新
     *
     * @param updataFlag
     */
    public void downloadProgress(final boolean updataFlag) {
        // Back is blocked and outside touches are ignored, so the one button is the only way to
        // close this dialog.
        mTipProgressDialog = new AlertDialog(this, 1);
        mTipProgressDialog.setOnKeyListener(mKeyDialogListener);
        mTipProgressDialog.setTitleText(getResources().getString(R.string.updating_now));
        mTipProgressDialog.setDoneText(getResources().getString(R.string.cancel_updating));
        mTipProgressDialog.setCanceledOnTouchOutside(false);
        mTipProgressDialog.setOnOneButtonDialogListener(new AlertDialog.OnOneButtonDialogListener() {

            @Override
            public void onPositiveButton() {
                //如果是强制更新
                if (updataFlag) {
                    // Both branches drop the download; a forced update then exits the whole app
                    // through AppManager instead of just closing the dialog.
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
     * 确定安装
     *
     * @param fileName
     * @param updatedFlag
     */
    public void doInstall(final String fileName, final boolean updatedFlag) {
        AlertDialog mAlertDialog = new AlertDialog(this);
        // For a forced update the dialog cannot be closed by back, by an outside touch or by
        // cancel, and the negative button becomes exit.
        if (updatedFlag) {
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        }
        mAlertDialog.setTitleText(getResources().getString(R.string.tips));
        mAlertDialog.setMessageText(getResources().getString(R.string.install_now));
        mAlertDialog.setPositiveText(getResources().getString(R.string.install));
        mAlertDialog.setCanceledOnTouchOutside(updatedFlag ? false : true);
        mAlertDialog.setCancelable(updatedFlag ? false : true);
        mAlertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {

            @Override
            public void onPositiveButton() {
                // The package installer is opened by an ACTION_VIEW intent for the file with the
                // APK MIME type; NEW_TASK launches it in its own task.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
                BaseLoginActivity.this.startActivity(intent);
            }

            @Override
            public void onNegativeButton() {
                // When the update is not forced, the negative button runs no code of its own here.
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
