/*
 * Shows a paged list of events in a RecyclerView, filtered by an event state that two title tabs
 * switch between 0 and 1. Every load sends pageNo and state through SendManage.postEventList, and
 * the response arrives in onSuccess or onFailure. pageNo decides whether the result replaces the
 * list (page 1) or is appended, so it must be set before each request. Pull-to-refresh, onResume,
 * tab clicks and returning screens restart from page 1, while scrolling to the end increments
 * pageNo.
 */
package com.lordator.wxoffice.ui.activity.home;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.EventListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.PeopleAdapter;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 事件处理主页
 */
public class PeopleActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.title_left)
    TextView titleLeftTv;
    @Bind(R.id.title_right)
    TextView titleRightTv;
    @Bind(R.id.title_right_tv)
    TextView mTitleRightTv;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PeopleAdapter mAdapter;
    /**
     * One-based page number sent with each request; it must still equal the requested page when
     * the response arrives, because onSuccess and onFailure read it.
     */
    private int pageNo;
    /**
     * Event state sent as eventState and handed to the adapter and the detail screen; starts at 0,
     * the left tab sets 0 and the right tab sets 1.
     */
    private int state;

    @Override
    protected int initLayout(){
        return R.layout.activity_people;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLeftTv.setText("未处理");
        titleRightTv.setText("已处理");
        mTitleRightTv.setText("新建");
        initView();
        initAdapter(state);
        pageNo = 1;

    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams params = new RequestParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("eventState", String.valueOf(state));
        SendManage.postEventList(params, this);

    }

    @Override
    public void onSuccess(Object object, int actionId) {
        super.onSuccess(object, actionId);
        ListData mainData = (ListData) object;
        final List<EventListData> mData = mainData.getEventlist();
        if(pageNo == 1){
            mAdapter.setNewData(mData);
            if (mData != null && mData.size() > 0) {
                if (mData.size() < 20) {//不足一页 说明没有下一页数据了
                    mAdapter.setEnableLoadMore(false);
                }

            } else {
                // Only an empty or null first page shows the no-data layout; a short later page
                // just stops paging.
                mAdapter.setEmptyView(R.layout.activity_no_data);
            }
        }else{
            if (mData == null || mData.size() < 20) {//不足一页 说明没有下一页数据了
                // Any page shorter than 20, or a null list, ends load-more.
                mAdapter.loadMoreEnd(true);
                mAdapter.setEnableLoadMore(false);
            } else {
                mAdapter.loadMoreEnd(false);
                mAdapter.setEnableLoadMore(true);//true 会调用  setOnLoadMoreListener 监听
                mAdapter.loadMoreComplete();
            }
            if (mData != null) {
                mAdapter.addData(mData);
            }
            //解锁 SwipeRefreshLayout 事件
            mSwipeRefreshLayout.setEnabled(true);
        }

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Receives an item position posted on the people_infor tag and opens the detail screen for
     * that item's eventId and the current state; request code 1 lets onActivityResult reload if it
     * returns result 1.
     */
    @Subscriber(tag = "people_infor")
    void peopleInfor(int i){
        Intent intent = new Intent(this, PeopleInforActivity.class);
        intent.putExtra("eventId", mAdapter.getItem(i).getEventId());
        intent.putExtra("state", state);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds a fresh adapter with no data for the given state, so a tab switch drops the previous
     * list and its load-more status, then registers this activity for load-more and
     * pull-to-refresh.
     */
    private void initAdapter(int state) {
        mAdapter = new PeopleAdapter(this, null, state);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));//设置主题颜色
    }

    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // After a one-second delay page 1 is requested again; the spinner stops as soon as the
        // request is sent, not when the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                initData();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        //锁住 SwipeRefreshLayout事件
        mSwipeRefreshLayout.setEnabled(false);
        // The next page is requested one second later; swipe refresh is unlocked right after
        // sending, and onSuccess unlocks it again for pages beyond 1.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                initData();

                if (mSwipeRefreshLayout != null) {
                    //解锁 SwipeRefreshLayout事件
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);

    }

    @OnClick(R.id.title_right_tv)
    void newPeople(){
        // Opens the create screen with request code 1, so a returned result code of 1 reloads the
        // list.
        Intent intent = new Intent(this, NewPeopleActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, so onSuccess replaces the list rather than appending the current
        // page again.
        pageNo = 1;
        RequestParams params = new RequestParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("eventState", String.valueOf(state));
        SendManage.postEventList(params, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 reloads; any other outcome leaves the list
        // unchanged.
        if(requestCode == 1 && resultCode == 1){
            pageNo = 1;
            initData();
        }
    }

    /**
     * Selects state 0: resets to page 1, rebuilds the adapter and fetches, then swaps colors and
     * backgrounds so the left tab looks selected.
     */
    @OnClick(R.id.title_left)
    void left(){
        pageNo = 1;
        state = 0;
        initAdapter(state);
        initData();
        titleLeftTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        titleLeftTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.title_left));
        titleRightTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        titleRightTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.title_right));
    }

    /**
     * Mirror of left for state 1, using the alternate drawables to mark the right tab as selected.
     */
    @OnClick(R.id.title_right)
    void right(){
        pageNo = 1;
        state = 1;
        initAdapter(state);
        initData();
        titleLeftTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        titleLeftTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.title_right_two));
        titleRightTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        titleRightTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.title_left_two));
    }

    @OnClick(R.id.back_iv)
    void back(){
        finish();
    }
    @Override
    public void onFailure(int statusCode, String error_msg, int actionId) {
        super.onFailure(statusCode, error_msg, actionId);
        mAdapter.setEmptyView(R.layout.activity_error_page);
        if (pageNo > 1) {
            pageNo--;
            mAdapter.loadMoreFail();
        }
    }
}
