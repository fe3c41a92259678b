/*
 * Small UI helpers built on AppContext: toasts shown with the application context so no activity
 * is needed, a progress dialog returned ready to show, a one-time registration of the message
 * broadcast receiver, and the chat client's unread count. The static messageReceiver is the only
 * shared state and records whether registration has already happened.
 */
package com.lordator.wxoffice.common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.widget.LocalReceiver;

/**
 * 提示框、加载框、聊天消息
 */
public class ViewUtils {

    /** LocalReceiver 监听的广播（extra "data"="hello" 时发出 EventBus "message"） */
    public static final String ACTION_MESSAGE = "com.lordator.wxoffice.MESSAGE";

    /**
     * Non-null once registered, and kept for the rest of the process.
     */
    private static LocalReceiver messageReceiver;

    /** 显示并返回 Toast */
    public static Toast showShortToast(String message) {
        Toast toast = Toast.makeText(AppContext.getInstance().getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static Toast showShortToast(int resId) {
        // Resolves the resource to text first, then shows it the same way as plain text.
        return showShortToast(AppContext.getInstance().getContext().getString(resId));
    }

    /**
     * 创建加载框，由调用者 show()
     */
    public static Dialog showProgressDialog(Context context, boolean isCancel, boolean isTransparent, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        // A null or blank message leaves the dialog with no message text.
        if (StringUtils.isNotBlank(message)) {
            dialog.setMessage(message);
        }
        dialog.setCancelable(isCancel);
        // Touches outside the dialog never dismiss it, so isCancel governs only the back key.
        dialog.setCanceledOnTouchOutside(false);
        if (isTransparent) {
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            dialog.getWindow().setDimAmount(0f);
        }
        return dialog;
    }

    /**
     * 注册新消息监听：收到消息广播后通知首页和通讯录刷新
     */
    public static void registerMessageListener() {
        // The null check makes repeated calls register the receiver only once.
        if (messageReceiver == null) {
            messageReceiver = new LocalReceiver();
            // Registered on the application context, so the receiver is not tied to any activity's
            // lifetime.
            AppContext.getInstance().getContext().registerReceiver(messageReceiver, new IntentFilter(ACTION_MESSAGE));
        }
    }

    /** 未读聊天消息数 */
    public static int getTalknum() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }
}
