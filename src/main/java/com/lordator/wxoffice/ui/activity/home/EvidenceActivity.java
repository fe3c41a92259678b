package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.model.LocationData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

/**
 * 现场取证：为事件提交取证说明（有定位时带上地点和坐标），成功后返回事件详情并刷新
 */
public class EvidenceActivity extends BaseActivity implements View.OnClickListener {

    private EditText evidenceEdt;
    private String eventId;

    @Override
    protected int initLayout() {
        return R.layout.activity_peoplefinish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText("现场取证");
        evidenceEdt = (EditText) findViewById(R.id.task_finish_edt);
        evidenceEdt.setHint("请输入取证说明");
        findViewById(R.id.task_finish_btn).setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
        eventId = getIntent().getStringExtra("eventId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_finish_btn:
                if (evidenceEdt.getText().toString().length() == 0) {
                    ViewUtils.showShortToast("请输入取证说明");
                    return;
                }
                showProgressBar("", true, true);
                RequestParams params = new RequestParams();
                params.put("eventId", eventId);
                params.put("obtainEvidenceDescription", evidenceEdt.getText().toString());
                LocationData locationData = AppContext.getInstance().getLocationData();
                if (locationData != null) {
                    params.put("obtainEvidencePlace", locationData.getAddress());
                    params.put("obtainEvidenceLongitude", locationData.getLng() + "");
                    params.put("obtainEvidenceLatitude", locationData.getLat() + "");
                }
                SendManage.postExolainEvent(params, this);
                break;
            case R.id.back_iv:
                CommUtils.hideSoftKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        CommUtils.hideSoftKeyboard(this);
        setResult(1, new Intent());
        finish();
    }
}
