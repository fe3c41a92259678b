/*
 * Shows the paged browse records for one training item, identified by the "trainId" intent extra.
 * Each request carries the current pageNo. onSuccess replaces the list for page 1 and appends
 * otherwise, then uses the reply's size to decide whether more pages may exist. Pull-to-refresh
 * resets pageNo to 1, and load-more advances it, each after a one-second delay. Each gesture
 * disables the other while it waits. onFailure steps pageNo back so that a retried load-more asks
 * for the same page.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.BrowseRecordData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.BrowseRecordAdapter;

import java.util.List;

public class BrowseRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.rv_list)
    RecyclerView trainLv;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BrowseRecordAdapter mBrowseRecordAdapter;
    private String trainId;
    /**
     * Page of the latest request, starting at 1. onSuccess, onFailure and both gestures share it
     * to tell a first page from an appended one.
     */
    private int pageNo;

    @Override
    protected int initLayout() {
        return R.layout.activity_browse_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv.setText("浏览记录");
        trainId = getIntent().getStringExtra("trainId");
        initAdapter();

        pageNo = 1;
        browseRecordRequset(pageNo);

    }

    private void browseRecordRequset(int pageNo){
        RequestParams params = new RequestParams();
        // The page number is sent as text. The parameter hides the field, so callers pass the page
        // they want.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("trainId",trainId);
        SendManage.postBrowse(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        ListData data = (ListData)result;
        List<BrowseRecordData> browseRecordDataList = data.getTrainBrowseInfoList();

        // For page 1 the rows are replaced with whatever the reply holds, including null. Later
        // pages append only when the list is non-null.
        if (pageNo == 1){
            mBrowseRecordAdapter.setNewData(browseRecordDataList);
        }else if (browseRecordDataList != null) {
            mBrowseRecordAdapter.addData(browseRecordDataList);
        }

        // 20 acts as the page size. A page of exactly 20 keeps load-more on, while a page of 7 or
        // a null reply ends it. loadMoreEnd(true) also hides the end-of-list footer.
        if(browseRecordDataList == null || browseRecordDataList.size() < 20){
            mBrowseRecordAdapter.setEnableLoadMore(false);
            mBrowseRecordAdapter.loadMoreEnd(true);
        }else{
            mBrowseRecordAdapter.setEnableLoadMore(true);
            mBrowseRecordAdapter.loadMoreEnd(false);
            mBrowseRecordAdapter.loadMoreComplete();

        }

    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // A failed first page leaves pageNo at 1. A failed page 3 drops it back to 2 and marks the
        // footer as failed so it can be retried.
        if (pageNo > 1) {
            pageNo--;
            mBrowseRecordAdapter.loadMoreFail();
        }
    }

    /**
     * 初始化 adapter
     */
    private void initAdapter() {
        trainLv.setLayoutManager(new LinearLayoutManager(this));
        mBrowseRecordAdapter = new BrowseRecordAdapter(this, null);
        //设置加载更多监听器
        mBrowseRecordAdapter.setOnLoadMoreListener(this,trainLv);
        //设置加载动画
        mBrowseRecordAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        trainLv.setAdapter(mBrowseRecordAdapter);

        //设置SwipeRefreshLayout的下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while the refresh is pending, so the two cannot request pages at
        // once. onSuccess turns it back on only when the first page is full.
        mBrowseRecordAdapter.setEnableLoadMore(false);

        // The request goes out after 1000 ms. The spinner stops as soon as the request is sent,
        // not when the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                pageNo = 1;
                browseRecordRequset(pageNo);

                // The binder's unbind can null this field before the delayed task runs.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {

        // Pull-to-refresh is off while the delayed page request is pending and comes back on once
        // the request is sent.
        mSwipeRefreshLayout.setEnabled(false);

        trainLv.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The page is advanced before the request; if it fails, onFailure steps it back.
                pageNo++;
                browseRecordRequset(pageNo);

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }

            }
        }, 1000);

    }

    @OnClick(R.id.back_iv)
    void back(){
        finish();

    }
}
