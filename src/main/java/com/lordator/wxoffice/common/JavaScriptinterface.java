/*
 * Bridge object exposed to page script. Each method is called by the web page and either forwards
 * to WebViewActivity, opens a picker screen for a result, or posts an EventBus event.
 */
package com.lordator.wxoffice.common;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lordator.wxoffice.ui.activity.WebViewActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.masanobu.HostUnitActivity;

import org.simple.eventbus.EventBus;

/**
 * 网页通过 window.android 调用的方法；页面回调见 WebViewActivity.onActivityResult
 */
public class JavaScriptinterface {

    private WebViewActivity mActivity;

    public JavaScriptinterface(WebViewActivity activity) {
        this.mActivity = activity;
    }

    /** 查看附件，type "0" 为图片 */
    @JavascriptInterface
    public void showFujian(final String href, final String type) {
        // Methods annotated with JavascriptInterface run on a WebView background thread, so UI
        // work is posted to the main thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.showFujian(href, type);
            }
        });
    }

    /** 添加附件（图片/拍照/视频/录音/文件），结果回传 addFujianResult */
    @JavascriptInterface
    public void appendix() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.appendix();
            }
        });
    }

    /** 选择人员，结果回传 addPersonResult */
    @JavascriptInterface
    public void addPerson() {
        // Unlike the methods above, this starts the activity straight from the bridge thread.
        // Request code 10 here and 11 in addDepartment tell the two results apart.
        Intent intent = new Intent(mActivity, ContactListActivity.class);
        intent.putExtra("where", 1);
        intent.putExtra("chooseNum", 1);
        intent.putExtra("title", "添加人员");
        mActivity.startActivityForResult(intent, 10);
    }

    /** 选择部门，结果回传 addDepartmentResult */
    @JavascriptInterface
    public void addDepartment() {
        Intent intent = new Intent(mActivity, HostUnitActivity.class);
        intent.putExtra("flug", 1);
        mActivity.startActivityForResult(intent, 11);
    }

    /** 加载框："1" 显示，其他隐藏 */
    @JavascriptInterface
    public void loading(String state) {
        // Forwards the raw state string from the bridge thread as the payload of the "loading"
        // event.
        EventBus.getDefault().post(state, "loading");
    }
}
