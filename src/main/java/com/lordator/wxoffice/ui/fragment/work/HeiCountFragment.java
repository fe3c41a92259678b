/*
 * Shows a month's attendance as a list. The month label starts at the current month. A request for
 * that month is sent from initData and again on each reportListRequest event, and the response
 * fills the head-count label and the adapter rows. Tapping the month row opens a year-month picker
 * that writes into the same label, which is what later requests read. Tapping a row opens
 * LaterManActivity with that row's item, the month and flug set to 1. The layout and data hooks
 * and the progress helpers are inherited from BaseKeepFragment.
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

import java.io.Serializable;

import org.simple.eventbus.Subscriber;

public class HeiCountFragment extends BaseKeepFragment implements View.OnClickListener {

    @Bind(R.id.later_list)
    RecyclerView recyclerView;
    //月份选择
    @Bind(R.id.month_choice_layout)
    LinearLayout monthChoiceLayout;
    @Bind(R.id.month_choice_tv)
    TextView monthChoiceTv;
    //考勤人数
    @Bind(R.id.month_number_tv)
    TextView monthNumTv;

    //考勤对象
    private WorkData workData;
    //对象适配器
    private MonthCountAdapter monthCountAdapter;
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
        // Starts with null data. setNewData in onSuccess supplies the rows.
        monthCountAdapter = new MonthCountAdapter(getActivity(), null);
        monthCountAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(monthCountAdapter);

        monthCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LaterManActivity.class);
                // Passes the clicked item itself as the list extra, with flug 1 instead of the
                // state code that DayCountFragment sends.
                intent.putExtra("list", monthCountAdapter.getItem(position));
                intent.putExtra("month",monthChoiceTv.getText().toString());
                intent.putExtra("flug",1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        // The month label text is sent as the date exactly as shown, with the same parameters as
        // reportListRequest.
        requestParams.put("date", monthChoiceTv.getText().toString());
        requestParams.put("atype", "2");
        SendManage.postCountTwoAtten(requestParams, this);
    }

    @Override
    public void onSuccess(Object response, int requestType) {
        super.onSuccess(response, requestType);
        hideProgressBar();
        workData = (WorkData) response;
        monthNumTv.setText("考勤人数" + workData.getSeveral() + "人");
        // Replaces the adapter's rows with this response's list.
        monthCountAdapter.setNewData(workData.getListFL());
    }

    @Override
    public void onClick(View v) {
        // Only the month row is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.month_choice_layout:
                CommUtils.setDate(getActivity(), TimePickerView.Type.YEAR_MONTH, "yyyy/MM ", monthChoiceTv);
                break;
        }
    }

    @Subscriber(tag = "reportListRequest")
    void reportListRequest(String message) {
        // Reloads the current month without showing the progress dialog.
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", monthChoiceTv.getText().toString());
        requestParams.put("atype", "2");
        SendManage.postCountTwoAtten(requestParams, this);
    }
}
