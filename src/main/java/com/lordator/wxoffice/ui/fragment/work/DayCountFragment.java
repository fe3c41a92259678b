/*
 * Shows one day's attendance summary. On view creation it sets the date label to today and
 * requests counts for that date. The response fills an attended/total figure, a percentage ring,
 * and the field-work, missed-card and late counts. The same request is sent again with the label's
 * current text whenever a reportListRequest event arrives. Tapping a category opens
 * LaterManActivity with that category's bean and a state code. The label text is itself the
 * request date, so whatever the date picker writes into it changes what the next request asks for.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.timepicker.TimePickerView;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.common.widget.RoundProgressBar;
import com.lordator.wxoffice.entity.ListFLBean;
import com.lordator.wxoffice.entity.WorkData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.home.LaterManActivity;

import org.simple.eventbus.Subscriber;

public class DayCountFragment extends BaseWorkFragment {
    //圆形进度条
    @Bind(R.id.count_roundProgressBar)
    RoundProgressBar roundProgressBar;
    //统计数据时间
    @Bind(R.id.count_data_tv)
    TextView countDataTv;
    //考勤数据
    @Bind(R.id.count_number_tv)
    TextView countNumberTv;
    //缺卡
    @Bind(R.id.card_tv)
    TextView cardTv;
    //迟到
    @Bind(R.id.day_later_tv)
    TextView laterTv;
    //外勤
    @Bind(R.id.day_work_out_tv)
    TextView workOutTv;
    //考勤对象
    private WorkData workData;
    // 考勤数据
    private ListFLBean workOutData;
    private ListFLBean cardData;
    private ListFLBean laterData;

    @Override
    protected int initLayout() {
        return R.layout.fragment_day_count;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Initial value only. onSuccess overwrites it with the computed percentage.
        roundProgressBar.setProgress(33);
        // Appends a space, matching the "yyyy/MM/dd " pattern that countTime passes to the picker.
        countDataTv.setText(DateUtil.today() + " ");
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        // The date is read back from the label exactly as shown, trailing space included.
        requestParams.put("date", countDataTv.getText().toString());
        requestParams.put("stype", "1");
        requestParams.put("returnType", "2");

        SendManage.postCountAtten(requestParams, this);

    }

    @Override
    public void onSuccess(Object response, int requestType) {
        super.onSuccess(response, requestType);
        hideProgressBar();
        workData = (WorkData) response;
        // Shown as count/several, for example "12/20".
        countNumberTv.setText(workData.getCount() + "/" + workData.getSeveral());
        // The check avoids dividing by zero when several is 0. Integer.valueOf converts both
        // values, so a non-numeric value would throw here.
        if (Integer.valueOf(workData.getSeveral()) > 0) {
            // Integer division truncates the percentage: count 7 of several 9 gives 700 / 9 = 77.
            int percent = Integer.valueOf(workData.getCount()) * 100 / Integer.valueOf(workData.getSeveral());
            roundProgressBar.setProgress(percent);
        } else {
            roundProgressBar.setProgress(0);
        }

        // New beans replace the previous date's data. A category missing from this response
        // therefore opens LaterManActivity with an empty bean, not stale rows.
        workOutData = new ListFLBean();
        cardData = new ListFLBean();
        laterData = new ListFLBean();
        workOutTv.setText("外勤 0");
        cardTv.setText("缺卡 0");
        laterTv.setText("迟到 0");
        for (int i = 0; i < workData.getListFL().size(); i++) {
            // Matched on the category name from the server; unknown names are ignored, and a
            // category missing from the response shows 0.
            switch (workData.getListFL().get(i).getListName()) {
                case "外勤":
                    workOutData = workData.getListFL().get(i);
                    workOutTv.setText("外勤 " + workOutData.getListN());
                    break;
                case "缺卡":
                    cardData = workData.getListFL().get(i);
                    cardTv.setText("缺卡 " + cardData.getListN());
                    break;
                case "迟到":
                    laterData = workData.getListFL().get(i);
                    laterTv.setText("迟到 " + laterData.getListN());
                    break;
            }
        }
    }

    @OnClick(R.id.count_data_tv)
    void countTime() {
        // Only opens the picker helper with the label as its target and a day pattern. This method
        // sends no request itself.
        CommUtils.setDate(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "yyyy/MM/dd ", countDataTv);
    }

    @Subscriber(tag = "reportListRequest")
    void manage(String message) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", countDataTv.getText().toString());
        requestParams.put("stype", "1");
        requestParams.put("returnType", "2");

        SendManage.postCountAtten(requestParams, this);
    }

    @OnClick(R.id.card_tv)
    void card() {
        Intent intent = new Intent();
        intent.putExtra("month", countDataTv.getText().toString());
        intent.setClass(getActivity(), LaterManActivity.class);
        intent.putExtra("state", 3);
        intent.putExtra("list", cardData);
        startActivity(intent);
    }

    @OnClick(R.id.day_later_tv)
    void later() {
        Intent intent = new Intent();
        intent.putExtra("month", countDataTv.getText().toString());
        intent.setClass(getActivity(), LaterManActivity.class);
        intent.putExtra("state", 1);
        intent.putExtra("list", laterData);
        startActivity(intent);
    }

    @OnClick(R.id.day_work_out_tv)
    void workOut() {
        Intent intent = new Intent();
        intent.putExtra("month", countDataTv.getText().toString());
        intent.setClass(getActivity(), LaterManActivity.class);
        intent.putExtra("state", 4);
        intent.putExtra("list", workOutData);
        startActivity(intent);
    }
}
