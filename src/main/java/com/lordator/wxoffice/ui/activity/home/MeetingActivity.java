/*
 * Pages through a list of meetings. meetingListRequest sends a page number through SendManage, and
 * onSuccess or onFailure applies the reply to the adapter. Pull-to-refresh, a "sign" event and a
 * return from CreateMeetingActivity each reset to page 1. Scrolling to the end asks for the next
 * page. On each page, meetings that DateUtil.getMeeting matches against the account's meeting hour
 * are flagged, the first with 2 and the rest with 1. The shared pageNo field decides whether a
 * reply replaces the list or is appended to it.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.SignData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.HaveSignAdapter;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 会议列表
 */
public class MeetingActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.title_right_tv)
    TextView titleRightTv;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.have_sign_list)
    RecyclerView haveSignLv;

    private HaveSignAdapter haveSignAdapter;

    private List<SignData> mDataList;

    private Intent intent;

    /**
     * The 1-based page last requested. Load-more raises it, a reload resets it to 1, and a failed
     * later page lowers it again.
     */
    private int pageNo;

    /**
     * An "my" extra of 1 changes only the title. The request is the same either way.
     */
    private int my;

    @Override
    protected int initLayout(){
        return R.layout.activity_meeting;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);
        pageNo=1;
        my=getIntent().getIntExtra("my",0);
        if (my==1){
            titleTv.setText("我的会议");
        }else {
            titleTv.setText("会议助手");
        }
        titleRightTv.setText("创建会议");
        initView();
        initAdapter();
        meetingListRequest(pageNo);
        showProgressBar("", true, false);
    }

    private void initView(){
        haveSignLv.setLayoutManager(new LinearLayoutManager(this));
        //条目点击事件
        haveSignLv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent=new Intent(MeetingActivity.this, MeetingInforActivity.class);
                intent.putExtra("id",haveSignAdapter.getItem(position).getMeetingId());
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.meeting_tv:
                        intent=new Intent(MeetingActivity.this,MeetingInforActivity.class);
                        intent.putExtra("focus",1);
                        intent.putExtra("id",haveSignAdapter.getItem(position).getMeetingId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initAdapter(){
        haveSignAdapter=new HaveSignAdapter(this,null);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        haveSignAdapter.setOnLoadMoreListener(this, haveSignLv);
        haveSignAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        haveSignLv.setAdapter(haveSignAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    private  void meetingListRequest(int pageNo){
        RequestParams params=new RequestParams();
        params.put("pageNo",String.valueOf(pageNo));
        SendManage.postMeetingList(params,this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        //获取账号信息
        AccountData accountData = PersistentUtil.getLoginData(mContext);
        ListData data=(ListData)result;
        mDataList=data.getMeetinglist();

            SignData signData = new SignData();
            if (mDataList!=null&&mDataList.size()>0&&(!signData.isHistory())) {
                boolean isVisible = false;
                Log.e("chen", String.valueOf(accountData.getMeetingHour()));
                for (int i = 0; i < mDataList.size(); i++) {
                    // isVisible is reset for each reply, so each page flags its own first match.
                    // For example, matches at indices 0, 3 and 5 get history 2, 1 and 1.
                    if (DateUtil.getMeeting(mDataList.get(i).getMeetingDataStr(),accountData.getMeetingHour())==1) {
                        // 第一条符合的会议标记为 2，其余标记为 1
                        if (isVisible) {
                            Log.e("chen", "1"+mDataList.get(i).getMeetingTitle());
                            mDataList.get(i).setHistory(1);
                        } else {
                            Log.e("chen", "2"+mDataList.get(i).getMeetingTitle());
                            isVisible = true;
                            mDataList.get(i).setHistory(2);
                        }
                    }
                }
            }
            // Checks the field pageNo, the page most recently requested, to decide between
            // replacing and appending.
            if (pageNo == 1) {
                // An empty first page shows the no-data layout and returns before any load-more
                // state is set.
                if (mDataList==null||mDataList.size()<=0) {
                    haveSignAdapter.setEmptyView(R.layout.activity_no_data);
                    return;
                }
                haveSignAdapter.setNewData(mDataList);
            } else {
                // Only a null later page ends paging here. An empty, non-null list is appended and
                // then ends paging through the size check below.
                if (mDataList==null) {
                    haveSignAdapter.setEnableLoadMore(false);
                    haveSignAdapter.loadMoreEnd(true);
                    return;
                }
                haveSignAdapter.addData(mDataList);
            }
            // Treats 20 as the page size. A page of 20 keeps load-more enabled, while 7 items mark
            // the last page.
            if (mDataList.size() <20) {
                haveSignAdapter.setEnableLoadMore(false);
                haveSignAdapter.loadMoreEnd(true);
            }else{
                haveSignAdapter.setEnableLoadMore(true);
                haveSignAdapter.loadMoreEnd(false);
                haveSignAdapter.loadMoreComplete();
            }
    }

    @Override
    public void onFailure(int errorCode,String errorMsg,int actionId){
        super.onFailure(errorCode,errorMsg,actionId);
        hideProgressBar();
        // The error layout is only set as the adapter's empty view. Items from earlier pages stay
        // in the list.
        haveSignAdapter.setEmptyView(R.layout.activity_error_page);
        if (pageNo>1) {
            // Stepping back means the next load-more asks for the same page again. For example, a
            // failed page 3 sets pageNo to 2, and the next scroll requests 3.
            pageNo=pageNo-1;
            haveSignAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a result Intent came back for request code 1, the code right() uses to
        // start CreateMeetingActivity.
        if(data!=null){
            if(requestCode==1){
                pageNo=1;
                meetingListRequest(pageNo);
            }
        }
    }

    @OnClick(R.id.back_iv)
    void back(){
        this.finish();
    }

    /**
     * 监听签到事件
     */
    @Subscriber(tag = "sign")
    void sign(String sign){
        // A sign event reloads from the first page, so the new reply replaces the list.
        pageNo=1;
        meetingListRequest(pageNo);
    }

    @OnClick(R.id.title_right_tv)
    void right(){
        Intent intent=new Intent(this,CreateMeetingActivity.class);
        startActivityForResult(intent,1);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the refresh, so it cannot raise pageNo before page 1 is
        // requested. A full first page turns it back on in onSuccess.
        haveSignAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo=1;
                meetingListRequest(pageNo);
                // The binder's unbind can null this field before the delayed task runs, so it is
                // checked first.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while the next page is pending, so a refresh cannot reset
        // pageNo in between. It is re-enabled once the request is sent.
        mSwipeRefreshLayout.setEnabled(false);
        haveSignLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo=pageNo+1;
                meetingListRequest(pageNo);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }
}
