/*
 * Shows a paged list of notices in a RecyclerView with pull-to-refresh and load-more. The ARG_PAGE
 * string picks the mode: 0 requests through postNoticeUnreadList and reads getNoReadlist, and any
 * other number requests through postNoticeList and reads getReadlist. initData sends one request
 * for the shared pageNo counter. Refresh and request code 1 reset that counter to 1, load-more
 * raises it, and a failure lowers it again. onSuccess then replaces the list on page 1 or appends
 * to it on later pages, and a page of fewer than 20 items means no further page exists.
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
import com.lordator.wxoffice.ui.adapter.PublicAdapter;
import com.lordator.wxoffice.ui.fragment.BaseNoticeFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PublicFragment extends BaseNoticeFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private PublicAdapter publicAdapter;
    /**
     * 1-based page number that initData sends; callers set or raise it before calling initData,
     * and onFailure undoes a raise.
     */
    private int pageNo;
    private View nodataView;
    /**
     * Mode parsed from ARG_PAGE in initData; 0 also makes an item click call addNews.
     */
    private int state;

    public final static String ARG_PAGE = "ARG_PAGE";


    @Bind(R.id.notice_list)
    RecyclerView recyclerView;

    /**
     * The page is stored as a string and parsed with Integer.valueOf in initData, so it must be a
     * decimal number string such as "0" or "1".
     */
    public static PublicFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, page);
        PublicFragment fragment = new PublicFragment();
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
        // recyclerView must already be bound here because its parent supplies the layout params;
        // false keeps the inflated view detached until it is handed to setEmptyView.
        nodataView = getActivity().getLayoutInflater().inflate(
                R.layout.activity_no_data, (ViewGroup) recyclerView.getParent(),
                false);
        initView();
        pageNo = 1;
    }

    private void initView() {

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        publicAdapter = new PublicAdapter(getActivity(), null);
        publicAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(publicAdapter);
        publicAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only mode 0 reports the clicked item through addNews; every mode then opens the
                // detail screen.
                if (state == 0) {
                    addNews(publicAdapter.getItem(position).getNewsId());
                }

                // The clicked item's newsId becomes the Id query value, and state is passed along
                // as an extra.
                String url = AppConfig.SERVER_HOST + "news/getNewsDetail.do?type=0&Id=" + publicAdapter.getItem(position).getNewsId();
                Intent mIntent = new Intent(getActivity(), NoticeInforActivity.class);
                mIntent.putExtra("url", url);
                mIntent.putExtra("state", state);
                startActivity(mIntent);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Parsed on every call, so a non-numeric ARG_PAGE throws NumberFormatException here.
        state = Integer.valueOf(getArguments().getString(ARG_PAGE));
        if (state == 0) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("categoryType", "1");
            requestParams.put("pageNo", String.valueOf(pageNo));
            SendManage.postNoticeUnreadList(requestParams, this);
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("categoryType", "1");
            requestParams.put("pageNo", String.valueOf(pageNo));
            SendManage.postNoticeList(requestParams, this);
        }
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // actionId is not checked, so every result delivered here must be a ListData.
        ListData mListData = (ListData) result;
        List<NoticeData> mNoticeData = new ArrayList();
        if (state == 0) {
            mNoticeData = mListData.getNoReadlist();
            // In mode 0 the host must be a NoticeActivity; its count is set from getGong on every
            // page, not only the first.
            NoticeActivity mParent = (NoticeActivity) getActivity();
            mParent.setNum(mListData.getGong());
        } else {
            mNoticeData = mListData.getReadlist();
        }
        // Page 1 replaces the list. For example, if 12 items arrive they are shown and load-more
        // turns off because 12 < 20; if 0 items arrive, nodataView is shown instead.
        if (pageNo == 1) {
            publicAdapter.setNewData(mNoticeData);
            if (mNoticeData == null || mNoticeData.size() <= 0) {
                publicAdapter.setEmptyView(nodataView);
            } else if (mNoticeData.size() < 20) {
                publicAdapter.setEnableLoadMore(false);
            }
        } else {
            // A null later page is treated as a short page and turns load-more off.
            if (mNoticeData == null || mNoticeData.size() < 20) {
                publicAdapter.loadMoreEnd(true);
                publicAdapter.setEnableLoadMore(false);

            } else {
                // A full page of 20 may have a successor, so load-more stays on and its spinner is
                // cleared.
                publicAdapter.loadMoreEnd(false);
                publicAdapter.setEnableLoadMore(true);
                publicAdapter.loadMoreComplete();
            }
            if (mNoticeData != null) {
                publicAdapter.addData(mNoticeData);
            }
            mSwipeRefreshLayout.setEnabled(true);
        }

    }

    /**
     * The parent activity, not this fragment, is passed as the callback. Afterwards the string "2"
     * is posted on the default EventBus under the tag "refresh".
     */
    private void addNews(String newsId) {
        NoticeActivity mParent = (NoticeActivity) getActivity();
        RequestParams requestParams = new RequestParams();
        requestParams.put("newsId", newsId);
        requestParams.put("categoryType", "1");
        SendManage.postAddNews(requestParams, mParent);
        EventBus.getDefault().post("2", "refresh");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            pageNo = 1;
            initData();
        }

    }

    @Override
    public void onRefresh() {
        // Load-more is turned off first so that a pending load cannot raise pageNo around the
        // reset.
        publicAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1000 ms page 1 is requested again; the spinner stops once the request is
                // sent, not when its response arrives.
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
        // Pull-to-refresh is off while the next page is pending, so a refresh cannot reset pageNo
        // mid-load.
        mSwipeRefreshLayout.setEnabled(false);

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, after page 1 this requests page 2; if that fails, onFailure steps
                // pageNo back to 1 so the next attempt asks for page 2 again.
                ++pageNo;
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
        publicAdapter.setEmptyView(R.layout.activity_error_page);
        // Page 1 is never rolled back, so pageNo stays at least 1.
        if (pageNo > 1) {
            pageNo--;
            publicAdapter.loadMoreFail();
        }
    }

}
