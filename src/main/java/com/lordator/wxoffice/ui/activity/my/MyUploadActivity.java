/*
 * Shows a paged list of the user's uploaded events by posting a page number through
 * SendManage.postMyUpload, with this activity receiving the answer in onSuccess or onFailure.
 * pageNo is the shared state: the first load, pull-to-refresh and a return from NewPeopleActivity
 * set it to 1, load-more increments it, and a failed later page decrements it. onSuccess replaces
 * the adapter's data for page 1 and appends for later pages, then keeps or ends load-more by
 * comparing the page size with 20. Tapping a row opens PeopleInforActivity with the row's state
 * and eventId.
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
import com.lordator.wxoffice.entity.EventListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.home.NewPeopleActivity;
import com.lordator.wxoffice.ui.activity.home.PeopleInforActivity;
import com.lordator.wxoffice.ui.adapter.PeopleAdapter;

import java.util.List;

/**
 * 类<p/>
 * 我上传的事件
 */
public class MyUploadActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PeopleAdapter mAdapter;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.title_right_tv)
    TextView mTitleRightTv;

    /**
     * Holds the page last requested; onSuccess and onFailure read it to decide between replacing
     * and appending, so it must still match the page the response answers.
     */
    private int pageNo;
    @Override
    protected int initLayout() {
        return R.layout.activity_my_upload;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitleTv.setText("我上传的事件");
        mTitleRightTv.setText("新建");
        initView();
        // The adapter has to exist before the first request, because both response callbacks
        // dereference mAdapter.
        initAdapter(1);
        pageNo = 1;
        myUpload(pageNo);
        showProgressBar("", true, false);
    }

    private void myUpload(int pageNo) {
        RequestParams params = new RequestParams();
        params.put("pageNo", String.valueOf(pageNo));
        SendManage.postMyUpload(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ListData data = (ListData) result;
        List<EventListData> list = data.getEventlist();
        // An empty or null first page shows the no-data layout and returns early, leaving the
        // load-more state untouched.
        if (pageNo == 1) {
            if(list==null||list.size()<=0){
                mAdapter.setEmptyView(R.layout.activity_no_data);
                return;
            }

            mAdapter.setNewData(list);

        } else {
            // A null later page ends paging; an empty non-null list falls through to the size
            // check, where 0 < 20 also ends it.
            if (list == null) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
                return;
            }
            mAdapter.addData(list);
        }
        // A full page of 20 items keeps load-more on for the next page; for example, 7 items marks
        // this as the last page and hides the load-more footer.
        if (list.size() < 20) {
            mAdapter.setEnableLoadMore(false);//设置加载更多状态：完成(加载完毕，隐藏加载更多)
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
        // Rolling back the counter makes the next load-more retry the same page: if page 3 fails,
        // pageNo returns to 2 and the next request is again for page 3.
        if (pageNo > 1) {
            pageNo--;
            mAdapter.loadMoreFail();
        }
        // The error layout is set on every failure, including failures of later pages.
        mAdapter.setEmptyView(R.layout.activity_error_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for request code 1, the code newPeople uses, and only when an
        // Intent came back; resultCode is not checked.
        if (null == data || requestCode != 1) return;
        pageNo = 1;
        myUpload(pageNo);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                int state;
                // The row state is 0 only when the event state exactly matches this literal, and 1
                // otherwise; the value is passed on to the detail screen.
                if (mAdapter.getItem(position).getEventState().equals("未处理")) {
                    state = 0;
                } else {
                    state = 1;
                }
                Intent i = new Intent(MyUploadActivity.this, PeopleInforActivity.class);
                i.putExtra("state", state);
                i.putExtra("eventId", mAdapter.getItem(position).getEventId());
                startActivity(i);

            }
        });
    }

    private void initAdapter(int type) {
        mAdapter = new PeopleAdapter(this, null, type);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled near its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // 设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while a refresh is pending so that the two kinds of request do
        // not overlap; onSuccess turns it back on when the size check allows.
        mAdapter.setEnableLoadMore(false);
        // After a one-second delay the list restarts at page 1, and the spinner is stopped as soon
        // as the request is sent, not when the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                myUpload(pageNo);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked during the delay so that a refresh cannot reset pageNo in the
        // middle of a load-more; it is re-enabled once the request has been sent.
        mSwipeRefreshLayout.setEnabled(false);

        // 加载更多
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                myUpload(pageNo);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }

            }
        }, 1000);
    }
    @OnClick(R.id.title_right_tv)
    void newPeople(){
        Intent intent=new Intent(this, NewPeopleActivity.class);
        // Request code 1 is the value onActivityResult checks before it reloads the list.
        startActivityForResult(intent,1);
    }
    @OnClick(R.id.back_iv)
    void back(){
        finish();
    }
}
