/*
 * Lists the user's own reports of one kind, chosen by the "report" extra from 1 to 4, in pages of
 * 20 rows, with pull-to-refresh and load-more. pageNo is the shared state here: refresh and a
 * newly created report reset it to 1, load-more increments it before requesting, and onFailure
 * rolls it back. onSuccess reads pageNo to decide whether to replace or append the adapter data,
 * and uses the row count to turn load-more on or off. The title-right button opens
 * CreateDayReportActivity, and tapping a row opens WeeklyInforActivity for that report.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.DayReportData;
import com.lordator.wxoffice.entity.ReportData;
import com.lordator.wxoffice.entity.ReportListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.home.CreateDayReportActivity;
import com.lordator.wxoffice.ui.activity.home.WeeklyInforActivity;
import com.lordator.wxoffice.ui.adapter.MyReportAdapter;

import java.util.List;

/**
 * 我的日报 周报 月报 年报
 */
public class MyReportActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.title_right_tv)
    TextView mTitleRightTv;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    private MyReportAdapter mAdapter;

    private int pageNo;
    /**
     * Read from the intent in getActivityTile; it is 0 when the extra is missing, in which case
     * the title stays unset but the request is still sent with rtype 0.
     */
    private int report;// 1日报 2 周报  3 月报 4 年报


    @Override
    protected int initLayout() {
        return R.layout.activity_my_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //  设置日周月年信息
        getActivityTile();

        // Calls the private no-argument overload below, not the lifecycle initView; it runs after
        // getActivityTile so that report is already set when the adapter is built.
        initView();
        initAdapter();
        pageNo = 1;
        reportNumRequest(pageNo);
        showProgressBar("", true, false);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * 日周月年
     *
     * @param pageNo
     */
    private void reportNumRequest(int pageNo) {

        RequestParams params = new RequestParams();
        params.put("selectType", "3");
        params.put("returnType", "2");
        params.put("rtype", String.valueOf(report));// 1·日志 2·周报 3·月报 4·年报
        params.put("pageNo", String.valueOf(pageNo)); // 页数
        // Keep this page size in step with the 20-row threshold in onSuccess, which decides
        // whether more pages exist.
        params.put("pageRow", "20");// 每页行数
        SendManage.postReportList(params, MyReportActivity.this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ReportListData entity = (ReportListData) result;
        List<DayReportData> reportListFL = entity.getListFL();
        // Only the first entry of listFL is read, and its listBG holds the report rows for this
        // page.
        List<ReportData> listBG = reportListFL.get(0).getListBG();

        // Page one replaces the adapter data; an empty or null first page shows the no-data view
        // and returns before any load-more state is changed.
        if (pageNo == 1) {
            if (listBG != null && listBG.size() > 0) {
                mAdapter.setNewData(listBG);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(R.layout.activity_no_data);
                return;
            }
        } else {
            // A null listBG on later pages is treated as the end of the list.
            if (listBG == null) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
                return;
            }
            mAdapter.addData(listBG);
        }

        // A full page keeps load-more on, while a short one ends it: 20 rows lets the next scroll
        // request page pageNo+1, but 7 rows shows the end footer. A last page of exactly 20 rows
        // costs one more request, which then returns null or a short list and ends loading.
        if (listBG.size() < 20) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd(true);
        } else {
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreEnd(false);
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public void onFailure(int errorNo, String strMsg, int actionId) {
        super.onFailure(errorNo, strMsg, actionId);
        hideProgressBar();
        // On a failed later page load-more is marked failed and pageNo is rolled back so a retry
        // requests the same page.
        if (pageNo > 1) {
            pageNo--;
            mAdapter.loadMoreFail();
        }
        // The error layout is set as the empty view on every failure, whether on page one or a
        // later page.
        mAdapter.setEmptyView(R.layout.activity_error_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 1 is the one toCreateReport uses; resultCode is not checked, so any
            // returned intent reloads page one.
            if (requestCode == 1) {// 表明新建了
                //获取第一页
                pageNo = 1;
                reportNumRequest(pageNo);
                showProgressBar("", true, false);
            }
        }

    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    /**
     * 设置日周月年信息
     */
    private void getActivityTile() {
        mTitleRightTv.setText("新建");

        report = getIntent().getIntExtra("report", 0);
        if (report == 1) {
            mTitleTv.setText("我的日报");
        } else if (report == 2) {
            mTitleTv.setText("我的周报");
        } else if (report == 3) {
            mTitleTv.setText("我的月报");
        } else if (report == 4) {
            mTitleTv.setText("我的年报");
        }
    }


    @OnClick(R.id.title_right_tv)
    void right() {
        toCreateReport(report);
    }


    /**
     * 创建 日周月年报
     *
     * @param flag
     */
    private void toCreateReport(int flag) {
        Intent intent = new Intent(this, CreateDayReportActivity.class);
        intent.putExtra("report", flag);
        startActivityForResult(intent, 1);
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Row clicks pass the report kind, the author name and the report id of the adapter item
        // at that position.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                Intent intent = new Intent(MyReportActivity.this, WeeklyInforActivity.class);
                intent.putExtra("report", report);
                intent.putExtra("name", mAdapter.getItem(i).getUname());
                intent.putExtra("id", mAdapter.getItem(i).getRid());
                startActivity(intent);
            }
        });

    }

    private void initAdapter() {
        // The adapter starts with no data and is given the report kind at construction, so report
        // must be set before this runs.
        mAdapter = new MyReportAdapter(this, null, report);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }


    @Override
    public void onRefresh() {
        // Load-more is switched off while a refresh is pending so both cannot request pages at
        // once; onSuccess turns it back on after a full page arrives.
        mAdapter.setEnableLoadMore(false);

        // After a one-second delay the spinner is stopped as soon as the request is sent, not when
        // the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                reportNumRequest(pageNo);
                // unbind sets this field to null, so the check covers an activity torn down during
                // the delay.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a load-more request is pending and enabled again once
        // that request has been sent.
        mSwipeRefreshLayout.setEnabled(false);

        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is advanced before the request and is rolled back in
                // onFailure.
                pageNo++;
                reportNumRequest(pageNo);

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

}
