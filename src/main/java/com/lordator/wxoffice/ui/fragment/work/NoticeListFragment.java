/*
 * Shows one paged tab of notices. The ARG_PAGE argument selects the unread list when it parses to
 * 0 and the read list otherwise, and initData requests page pageNo with this fragment as the
 * callback. onSuccess replaces the adapter's data for page 1 and appends it for later pages; a
 * result shorter than 20 items means no pages remain. Pull-to-refresh resets pageNo and load-more
 * advances it, each after a one-second delay. onFailure steps pageNo back so the failed page is
 * requested again.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.NoticeData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.home.NoticeActivity;
import com.lordator.wxoffice.ui.activity.home.NoticeInforActivity;
import com.lordator.wxoffice.ui.adapter.NoticeAdapter;
import com.lordator.wxoffice.ui.fragment.BaseNoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends BaseNoticeFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    @Bind(R.id.notice_list)
    RecyclerView recyclerView;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NoticeAdapter noticeAdapter;

    private int state;
    private int pageNo;
    private View nodataView;

    public NoticeListFragment() {
    }

    /**
     * The tab is stored as a string. initData converts it with Integer.valueOf, which throws
     * NumberFormatException for text that is not an integer.
     */
    public static NoticeListFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, page);
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Inflated with the list's parent for layout parameters but not attached, so the adapter
        // can show it when page 1 comes back empty.
        nodataView = getActivity().getLayoutInflater().inflate(R.layout.activity_no_data,
                (ViewGroup) recyclerView.getParent(), false);
        initView();
        pageNo = 1;
    }

    @Override
    protected void initData() {
        super.initData();
        state = Integer.valueOf(getArguments().getString(ARG_PAGE));
        if (state == 0) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("categoryType", "0");
            requestParams.put("pageNo", String.valueOf(pageNo));
            SendManage.postNoticeUnreadList(requestParams, this);
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("categoryType", "0");
            requestParams.put("pageNo", String.valueOf(pageNo));
            SendManage.postNoticeList(requestParams, this);
        }
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        ListData data = (ListData) result;
        List<NoticeData> dataList = new ArrayList<>();
        if (state == 0) {
            dataList = data.getNoReadlist();
            // Only the unread tab passes the getTong total to the host, which must be a
            // NoticeActivity or this cast fails.
            NoticeActivity activity = (NoticeActivity) getActivity();
            activity.setNum(data.getTong());
        } else {
            dataList = data.getReadlist();
        }
        if (pageNo == 1) {
            noticeAdapter.setNewData(dataList);
            if (dataList != null && dataList.size() > 0) {
                // A first page of, say, 12 items is shorter than 20, so load-more is switched off.
                // An empty or null first page shows nodataView instead.
                if (dataList.size() < 20) {
                    noticeAdapter.setEnableLoadMore(false);
                }
            } else {
                noticeAdapter.setEmptyView(nodataView);
            }
        } else {
            // A null later page counts as empty. A page of 20 items keeps load-more open, while a
            // page of 7 ends it with loadMoreEnd(true) before the items are appended.
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            if (dataList != null && dataList.size() < 20) {
                noticeAdapter.loadMoreEnd(true);
                noticeAdapter.setEnableLoadMore(false);
            } else {
                noticeAdapter.loadMoreEnd(false);
                noticeAdapter.setEnableLoadMore(true);
                noticeAdapter.loadMoreComplete();
            }
            noticeAdapter.addData(dataList);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        noticeAdapter = new NoticeAdapter(getActivity(), null);
        noticeAdapter.setOnLoadMoreListener(this, recyclerView);
        noticeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(noticeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Only the unread tab marks the item as read. The detail URL is built from the
                // item's newsId and is sent together with state.
                if (state == 0) {
                    addNews(noticeAdapter.getItem(position).getNewsId());
                }
                String url = AppConfig.SERVER_HOST + "news/getNewsDetail.do?type=0&Id="
                        + noticeAdapter.getItem(position).getNewsId();
                Intent intent = new Intent(getActivity(), NoticeInforActivity.class);
                intent.putExtra("state", state);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    /**
     * The read mark is posted with the host NoticeActivity as its callback, not with this
     * fragment.
     */
    private void addNews(String newsId) {
        NoticeActivity activity = (NoticeActivity) getActivity();
        RequestParams requestParams = new RequestParams();
        requestParams.put("newsId", newsId);
        requestParams.put("categoryType", "0");
        SendManage.postAddNews(requestParams, activity);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while the refresh waits one second. The spinner stops as soon as the
        // page-1 request is sent, not when the reply arrives, and the null check covers views
        // released during the delay.
        noticeAdapter.setEnableLoadMore(false);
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
        // Swipe refresh is disabled so that a refresh cannot reset pageNo while the next page is
        // pending. pageNo only rises when the delayed runnable runs.
        mSwipeRefreshLayout.setEnabled(false);

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo += 1;
                initData();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        noticeAdapter.setEmptyView(R.layout.activity_error_page);
        // Every failure installs the error layout as the empty view. A failed later page also
        // rolls pageNo back, so after page 3 fails the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
            noticeAdapter.loadMoreFail();
        }
    }
}
