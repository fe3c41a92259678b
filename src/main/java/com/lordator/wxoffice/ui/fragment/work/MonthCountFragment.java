/*
 * Shows a month's attendance summary: a head count and a list of entries fetched for the month
 * shown in monthChoiceTv. initView sets up the adapter and sets the month to the current one.
 * initData then posts the month with stype 2, and onSuccess fills in the count and the list.
 * Tapping the month opens a year-month picker, a reportListRequest event repeats the query, and
 * tapping a row opens LaterManActivity for that entry.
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

/**
 * @function 月考勤统计
 */
public class MonthCountFragment extends BaseWorkFragment implements View.OnClickListener {

    @Bind(R.id.later_list)
    RecyclerView recyclerView;
    @Bind(R.id.month_choice_layout)
    LinearLayout monthChoiceLayout;
    @Bind(R.id.month_choice_tv)
    TextView monthChoiceTv;
    @Bind(R.id.month_number_tv)
    TextView monthNumTv;

    private MonthCountAdapter monthCountAdapter;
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
        // Begins empty; rows appear when onSuccess hands the response's getListFL() to the
        // adapter.
        monthCountAdapter = new MonthCountAdapter(getActivity(), null);
        monthCountAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(monthCountAdapter);
        monthCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LaterManActivity.class);
                // The row's item goes in as the list extra, together with the month text and flug
                // set to 1. The item's type must be one that an Intent extra accepts.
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
        requestParams.put("stype", "2");
        SendManage.postCountAtten(requestParams, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        workData = (WorkData) result;
        // A response with getSeveral() of 12 shows the prefix, then 12, then the suffix in
        // monthNumTv.
        monthNumTv.setText("考勤人数" + workData.getSeveral() + "人");
        // setNewData replaces the rows instead of adding to them, so each month's result stands
        // alone.
        monthCountAdapter.setNewData(workData.getListFL());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_choice_layout:
                // The picker writes the chosen month into monthChoiceTv, which the next request
                // sends as date.
                CommUtils.setDate(getActivity(), TimePickerView.Type.YEAR_MONTH, "yyyy/MM ", monthChoiceTv);
                break;
        }
    }

    @Subscriber(tag = "reportListRequest")
    void reportListRequest(String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", monthChoiceTv.getText().toString());
        requestParams.put("stype", "2");
        SendManage.postCountAtten(requestParams, this);
    }
}
