/*
 * Shows a month's attendance counts. initView fills the month label with the current month and
 * attaches an empty list adapter. initData then posts a request for that month's counts, and
 * onSuccess writes the headcount and fills the list. The month label doubles as the request
 * parameter, so each request uses whatever month the label currently shows. Tapping a row opens a
 * detail screen with that row's data and the same month.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.timepicker.TimePickerView;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.entity.WorkData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.home.LaterManActivity;
import com.lordator.wxoffice.ui.adapter.MonthCountAdapter;


import org.simple.eventbus.Subscriber;

public class BaiCountFragment extends BaseKeepFragment implements View.OnClickListener {


    @Bind(R.id.later_list)
    RecyclerView recyclerView;
    private MonthCountAdapter monthCountAdapter;
    @Bind(R.id.month_number_tv)
    TextView monthNumTv;
    @Bind(R.id.month_choice_tv)
    TextView monthChoiceTv;
    @Bind(R.id.month_choice_layout)
    LinearLayout monthChoiceLayout;

    private WorkData workData;


    @Override
    protected int initLayout() {
        return R.layout.fragment_month_count;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initAdapter();
        monthChoiceTv.setText(DateUtil.todayMonth());
        monthChoiceLayout.setOnClickListener(this);

    }

    private void initAdapter() {
        // Starts with no data; the list fills only when onSuccess calls setNewData.
        monthCountAdapter = new MonthCountAdapter(getActivity(), null);
        monthCountAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(monthCountAdapter);
        monthCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LaterManActivity.class);
                // Passes the clicked row, the month label text and a flug of 1 to the detail
                // screen.
                intent.putExtra("list", monthCountAdapter.getItem(position));
                intent.putExtra("month", monthChoiceTv.getText().toString());
                intent.putExtra("flug", 1);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", monthChoiceTv.getText().toString());
        requestParams.put("atype", "1");
        SendManage.postCountTwoAtten(requestParams, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        workData = (WorkData) result;
        // The header shows the total count from the response, and the row list replaces the
        // adapter's data.
        monthNumTv.setText("考勤人数" + workData.getSeveral() + "人");
        monthCountAdapter.setNewData(workData.getListFL());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_choice_layout:
                // Opens a year-month picker tied to the month label. This method sends no request
                // itself.
                CommUtils.setDate(getActivity(), TimePickerView.Type.YEAR_MONTH, "yyyy/MM ", monthChoiceTv);
                break;
        }
    }

    /**
     * Event bus handler for the reportListRequest tag. It resends the same request for the month
     * now shown, without a progress dialog, and ignores the string payload.
     */
    @Subscriber(tag = "reportListRequest")
    void reportListRequest(String string) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", monthChoiceTv.getText().toString());
        requestParams.put("atype", "1");
        SendManage.postCountTwoAtten(requestParams, this);
    }

}
