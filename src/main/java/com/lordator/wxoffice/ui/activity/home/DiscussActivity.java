/*
 * Sends one piece of text in one of three ways chosen by intent extras. A flug of 1 sends a task
 * message, a reply of 1 sends a reply to report rid, and anything else sends a comment on trainId.
 * initView reads the extras and sets the title, hint and button text. right rejects blank text and
 * sends one request. onSuccess shows a toast, hides the keyboard and finishes with RESULT_OK for
 * the caller. A failure only hides the progress bar and keeps the text for another try.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

public class DiscussActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView titleRightTv;
    @Bind(R.id.discuss_edt)
    EditText discussEdt;
    private String trainId;
    private int reply;
    private String rid;
    private int flug;

    @Override
    protected int initLayout() {
        return R.layout.activity_discuss;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        CommUtils.showSoftKeyboard(discussEdt);//自动弹出键盘
        titleRightTv.setText("发布");
        reply = getIntent().getIntExtra("reply", 0);
        flug = getIntent().getIntExtra("flug", 0);
        trainId = getIntent().getStringExtra("trainId");
        rid = getIntent().getStringExtra("rid");

        // The labels check reply before flug, while right checks flug before reply. With both set
        // to 1, the labels are the reply ones but the task request is sent.
        if (reply == 1) {
            titleRightTv.setText("发送");
            titleTv.setText("输入回复内容");
            discussEdt.setHint("写回复...");
        } else {
            if (flug == 1) {
                titleTv.setText("发表任务沟通");
                discussEdt.setHint("请输入沟通内容");
            } else {
                titleTv.setText("发表个人感想");
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 回复请求
     */
    private void replyRequest() {
        // A reply posts rid and the content through postCreateReport, and the result comes back to
        // the same onSuccess.
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("content", discussEdt.getText().toString());
        SendManage.postCreateReport(params, this);
    }

    /**
     * 计划讨论
     */
    private void discussRequest() {
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("trainId", trainId);
        params.put("reviewContent", discussEdt.getText().toString());
        SendManage.postDiscuss(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        // The toast follows reply alone, so a task message also shows the "发布成功" toast.
        if (reply == 1) {
            ViewUtils.showShortToast("发送成功");
        } else {
            ViewUtils.showShortToast("发布成功");
        }
        CommUtils.hideSoftKeyboard(this);
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }

    @OnClick(R.id.title_right_tv)
    void right() {
        if (StringUtils.isBlank(discussEdt.getText().toString())) {
            ViewUtils.showShortToast("请输入内容！");
            return;
        }
        // The task path sends tid, the signed-in user's id and the text. Unlike the other two
        // paths, it shows no progress bar.
        if (flug == 1) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("tid", trainId);
            requestParams.put("userId", PersistentUtil.getLoginData(mContext).getuId());
            requestParams.put("rmessage", discussEdt.getText().toString());
            SendManage.updateTaskTalk(requestParams, this);
            return;
        }
        if (reply == 0) {//发表评论
            discussRequest();
        } else {//回复
            replyRequest();
        }
    }

    @OnClick(R.id.back_tv)
    void back() {
        // The keyboard opened in initView is hidden before closing. No result is set here, so the
        // caller gets RESULT_CANCELED.
        CommUtils.hideSoftKeyboard(this);
        finish();
    }
}
