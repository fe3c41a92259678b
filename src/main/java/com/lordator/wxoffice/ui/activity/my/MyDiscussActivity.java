/*
 * Shows a paged list of discussion items in two modes, set by the title tabs: rvMode 1 for the
 * left tab, 2 for the right. Each request goes through SendManage.postDiscussList with this
 * activity as callback. onSuccess and onFailure use the shared pageNo field to decide whether to
 * replace, append or roll back. Pulling to refresh resets to page 1, and scrolling to the end
 * fetches the next page; both wait one second first. Tapping an item opens a weekly report or a
 * task detail depending on its rvType.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.DiscussListData;
import com.lordator.wxoffice.entity.MyDiscussData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.home.WeeklyInforActivity;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import com.lordator.wxoffice.ui.adapter.MyDiscussAdapter;

import java.util.List;

public class MyDiscussActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.title_left)
    TextView titleLeftTv;

    @Bind(R.id.title_right)
    TextView titleRightTv;

    private int rvMode;
    /**
     * Page currently requested, starting at 1; the response callbacks read this field, not the
     * request, to know which page arrived.
     */
    private int pageNo;
    private MyDiscussAdapter mAdapter;

    private Intent intent;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_discuss;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleLeftTv.setText("我收到的");
        titleRightTv.setText("我发出的");

        // The adapter must exist before initView, which attaches its item click listener to
        // mAdapter.
        initAdapter();
        initView();


        rvMode = 1;
        pageNo = 1;
        discussRequest(pageNo, rvMode);
        showProgressBar("", true, false);

    }

    /**
     * The parameters shadow the fields of the same names; the page size of 20 matches the
     * end-of-list test in onSuccess.
     */
    private void discussRequest(int pageNo, int rvMode) {
        RequestParams params = new RequestParams();
        params.put("rvMode", String.valueOf(rvMode));
        params.put("pageNo", String.valueOf(pageNo));
        /** 固定分页 */
        params.put("pageRow", "20");
        SendManage.postDiscussList(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        DiscussListData data = (DiscussListData) result;
        List<MyDiscussData> myDiscussDataList = data.getList();
        // The first page replaces the list. An empty or null first page shows the no-data layout
        // and returns before the load-more state is touched.
        if (pageNo == 1) {
            if (myDiscussDataList == null || myDiscussDataList.size() <= 0) {
                mAdapter.setEmptyView(R.layout.activity_no_data);
                return;
            }
            mAdapter.setNewData(myDiscussDataList);
        } else if (myDiscussDataList != null) {
            mAdapter.addData(myDiscussDataList);
        }

        // A short page marks the end: 20 items keeps load-more on, while 7 items (or null) turns
        // it off and hides the end footer.
        if (myDiscussDataList == null || myDiscussDataList.size() < 20) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd(true);
        } else {
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreEnd(false);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
        // A failed later page rolls pageNo back so the next load-more asks for the same page
        // again; for example, page 3 failing leaves pageNo at 2.
        if (pageNo > 1) {
            pageNo -= 1;
            mAdapter.loadMoreFail();
        }
        mAdapter.setEmptyView(R.layout.activity_error_page);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // rvType "4" opens a weekly report, "5" opens a task, and any other type ignores
                // the tap.
                String type = mAdapter.getItem(position).getRvType();
                if ("4".equals(type)) {
                    intent = new Intent(MyDiscussActivity.this, WeeklyInforActivity.class);
                    intent.putExtra("id", mAdapter.getItem(position).getRpid());
                    // rpType must be numeric text; Integer.parseInt throws NumberFormatException
                    // otherwise.
                    intent.putExtra("report", Integer.parseInt(mAdapter.getItem(position).getRpType()));
                    startActivity(intent);
                } else if ("5".equals(type)) {
                    intent = new Intent(MyDiscussActivity.this, TaskInforActivity.class);
                    intent.putExtra("tid", mAdapter.getItem(position).getTkid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates a fresh adapter with no data on every call, so switching tabs discards the items
     * already shown.
     */
    private void initAdapter() {
        mAdapter = new MyDiscussAdapter(this, null);
        // The adapter needs the RecyclerView to detect when scrolling reaches the end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

    }

    @Override
    public void onRefresh() {
        // Load-more is paused during a refresh; onSuccess re-enables it when the new first page is
        // full.
        mAdapter.setEnableLoadMore(false);
        // The spinner is stopped right after the request is sent, not when the response returns;
        // the null check covers views released by unbind during the one-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                discussRequest(pageNo, rvMode);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Disables swipe refresh while a page loads so a refresh cannot reset pageNo mid-load; it
        // is re-enabled once the request is sent.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request; onFailure undoes this step.
                pageNo += 1;
                discussRequest(pageNo, rvMode);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

    /**
     * Switches to mode 1: rebuilds the adapter, highlights the left tab, then reloads from page 1.
     */
    @OnClick({R.id.title_left})
    void left() {
        initAdapter();
        initView();
        titleLeftTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        titleLeftTv.setBackgroundResource(R.drawable.title_left);
        titleRightTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        titleRightTv.setBackgroundResource(R.drawable.title_right);
        rvMode = 1;
        pageNo = 1;
        discussRequest(pageNo, rvMode);
        showProgressBar("", true, false);
    }

    /**
     * Switches to mode 2 with the tab styles swapped, then reloads from page 1.
     */
    @OnClick({R.id.title_right})
    void right() {
        initAdapter();
        initView();
        titleLeftTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        titleLeftTv.setBackgroundResource(R.drawable.title_right_two);
        titleRightTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        titleRightTv.setBackgroundResource(R.drawable.title_left_two);
        rvMode = 2;
        pageNo = 1;
        discussRequest(pageNo, rvMode);
        showProgressBar("", true, false);
    }

    /**
     * 返回
     */
    @OnClick({R.id.back_iv})
    void back() {
        finish();
    }


}
