/*
 * Collects a written handling description for one event and submits it. initView opens the
 * keyboard and reads eventId from the starting intent. taskFinish rejects empty text, or posts
 * eventId and the description through SendManage.postFinishEvent. onSuccess returns result code 1
 * and closes, while back closes without setting a result.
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
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

/**
 * 完成说明
 */
public class PeopleFinishActivity extends BaseActivity{


    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.task_finish_edt)
    EditText taskEdt;
    /**
     * Taken from the intent extra eventId and sent unchanged with the description.
     */
    private String eventId;


    @Override
    protected int initLayout(){
        return R.layout.activity_peoplefinish;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);
        CommUtils.showSoftKeyboard(taskEdt);
        titleTv.setText("事件处理说明");
        eventId = getIntent().getStringExtra("eventId");
    }

    @Override
    public void onSuccess(Object object, int actionId) {
        super.onSuccess(object, actionId);
        Intent intent = new Intent();
        // Result code 1 tells the caller the event was finished; the keyboard is hidden before the
        // screen closes.
        setResult(1, intent);
        CommUtils.hideSoftKeyboard(this);
        finish();
    }

    @OnClick(R.id.task_finish_btn)
    void taskFinish(){
        // Only zero-length text is rejected; text made only of whitespace is still submitted.
        if(taskEdt.getText().toString().length() == 0){
            ViewUtils.showShortToast("请输入事件处理说明");
        }else {
            showProgressBar("", true, true);
            RequestParams params = new RequestParams();
            params.put("eventId", eventId);
            params.put("obtainEvidenceDescription", taskEdt.getText().toString());
            SendManage.postFinishEvent(params, this);
        }
    }

    @OnClick(R.id.back_iv)
    void back(){
        CommUtils.hideSoftKeyboard(this);
        finish();
    }
}
