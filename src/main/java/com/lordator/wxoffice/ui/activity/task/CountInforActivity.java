/*
 * Shows a paged list of tasks for one task state, which arrives as the int extra "state", and
 * supports pull-to-refresh and load-more. initView reads the state and builds the adapter.
 * initData posts a count request with returnType 2, the state and pageNo. onSuccess fills the
 * title, the summary line and the list, and onFailure rolls back a failed page. pageNo is shared
 * state: onRefresh resets it to 1 and onLoadMoreRequested increments it, each one second before
 * calling initData.
 */
package com.lordator.wxoffice.ui.activity.task;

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
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.entity.TaskData;
import com.lordator.wxoffice.entity.TheTaskData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.ConductAdapter;

import java.util.List;

public class CountInforActivity extends BaseActivity implements BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.later_list)
    RecyclerView recyclerView;

    @Bind(R.id.later_month_tv)
    TextView laterTv;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ConductAdapter conductAdapter;

    /**
     * 1-based page number read by initData. Only onRefresh, onLoadMoreRequested and onFailure
     * change it.
     */
    private int pageNo = 1;// 分页

    /**
     * Defaults to 0 when the extra is absent. It is sent as tstate and passed to the adapter and
     * to the detail screen.
     */
    private int state;

    @Override
    protected int initLayout() {
        return R.layout.activity_countinfor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This is read before the overload below, because the adapter is built with it.
        state = getIntent().getIntExtra("state", 0);
        initView();
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("returnType", "2");
        requestParams.put("tstate", String.valueOf(state));
        requestParams.put("pageNo", String.valueOf(pageNo));
        SendManage.postGetTaskCount(requestParams, this);
    }


    @Override
    public void onSuccess(Object obj, int method) {
        super.onSuccess(obj, method);
        TheTaskData theTaskData = (TheTaskData) obj;

        // Only the first statistics entry is used. An empty list leaves the title, summary and
        // adapter unchanged.
        if (theTaskData.getListRWTJ().size() != 0) {
            titleTv.setText(theTaskData.getListRWTJ().get(0).getTstname());
            // For example, a listN of 5 appends " 共5个" after today's date and the state name.
            laterTv.setText(DateUtil.today() + " " + theTaskData.getListRWTJ().get(0).getTstname()
                    + " 共" + theTaskData.getListRWTJ().get(0).getListN() + "个");

            List<TaskData> taskDatas = theTaskData.getListRWTJ().get(0).getListRW();
            // 20 acts as the page size. On page 1 the data is replaced, and a page of 1 to 19
            // items turns load-more off. An empty or null page 1 leaves load-more on.
            if (pageNo == 1) {
                conductAdapter.setNewData(taskDatas);
                if(taskDatas != null && taskDatas.size() > 0 && taskDatas.size() < 20){
                    conductAdapter.setEnableLoadMore(false);
                }
            } else {
                // On later pages, a null page or one under 20 items ends loading and hides the end
                // view. A full page of 20 keeps load-more on and marks the current load complete.
                if(taskDatas == null || taskDatas.size() < 20){
                    conductAdapter.loadMoreEnd(true);
                    conductAdapter.setEnableLoadMore(false);
                }else {
                    conductAdapter.loadMoreEnd(false);
                    conductAdapter.setEnableLoadMore(true);
                    conductAdapter.loadMoreComplete();
                }
                if (taskDatas != null) {
                    conductAdapter.addData(taskDatas);
                }
                // Refresh was turned off in onLoadMoreRequested and is turned back on here once a
                // later page has arrived.
                mSwipeRefreshLayout.setEnabled(true);
            }
        }

    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // Only a failed load-more rolls back, so the next load-more asks for the same page again.
        // For example, a failed page 3 sets pageNo to 2, and the retry increments it to 3 again. A
        // failed page 1 leaves the list as it is.
        if (pageNo > 1) {
            pageNo--;
            conductAdapter.loadMoreFail();
        }
    }


    private void initView() {

        // The adapter starts with no data. onSuccess fills it.
        conductAdapter = new ConductAdapter(this, null, state);
        conductAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        conductAdapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(conductAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //更改主题色
        mSwipeRefreshLayout.setColorSchemeColors(
                Color.rgb(47, 223, 189)
        );
        //条目单击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped item. Note that state is passed as a
                // String here, although this screen received it as an int.
                Intent intent = new Intent(CountInforActivity.this, TaskInforActivity.class);
                intent.putExtra("tid", conductAdapter.getItem(position).getTid());
                intent.putExtra("state", String.valueOf(state));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while the refresh is pending, so it cannot increment pageNo
        // before the reset.
        conductAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNo is reset before initData, so the request asks for page 1 and onSuccess
                // replaces the list. The refresh spinner stops once the request is sent, not when
                // the response arrives.
                pageNo = 1;
                initData();
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }


    @Override
    public void onLoadMoreRequested() {
        // Refresh is blocked while a page is pending, so it cannot reset pageNo mid-load.
        mSwipeRefreshLayout.setEnabled(false);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNo is incremented before initData because initData reads it to build the
                // request.
                pageNo++;
                initData();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

}
