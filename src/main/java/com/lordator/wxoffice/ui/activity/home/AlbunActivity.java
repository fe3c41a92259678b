/*
 * Lists the albums of one category in a two-column grid, 20 per page, with the category taken from
 * the "state" extra and the title from "name". initData posts the page request; onSuccess reads
 * only the first entry of the response's category list and replaces or appends its albums. Tapping
 * an album opens AlbumInforActivity and creating one opens NewAlbunActivity, both with request
 * code 1, so a result of 1 from either reloads page 1 and sets isFresh, which back() and
 * onBackPressed report to this screen's caller. Pull-to-refresh resets the page, load-more
 * advances it and a failure steps it back.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AlbumListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.SearchActivity;
import com.lordator.wxoffice.ui.adapter.AlbumAdapter;

import java.util.List;

public class AlbunActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView rightTv;
    @Bind(R.id.album_list)
    RecyclerView albumLv;
    @Bind(R.id.search_layout)
    LinearLayout searchLayout;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AlbumAdapter albumAdapter;
    /**
     * Category key sent as "atype" with each request and passed on to the search screen.
     */
    private String flag;
    private int pageNo;
    private View nodataView;
    private boolean isFresh;

    @Override
    protected int initLayout() {
        return R.layout.activity_album;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Built against the list's parent for layout params without attaching, so it can serve
        // later as the adapter's empty view.
        nodataView = getLayoutInflater().inflate(R.layout.activity_no_data, (ViewGroup) albumLv.getParent(), false);
        initView();
        flag = getIntent().getStringExtra("state");
        String title = getIntent().getStringExtra("name");
        titleTv.setText(title);
        pageNo = 1;
        rightTv.setText("创建相册");
        rightTv.setVisibility(View.VISIBLE);
        // The click is wired here in code rather than through the binder, which binds rightTv as a
        // field only.
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating needs stored login data with a token; otherwise only a toast appears.
                if (PersistentUtil.getLoginData(mContext) != null && PersistentUtil.getLoginData(mContext).getToken() != null) {
                    Intent intent = new Intent(AlbunActivity.this, NewAlbunActivity.class);
                    intent.putExtra("state", 0);
                    // For any title other than the two fixed ones, the title is passed as "organ".
                    if (!titleTv.getText().toString().equals("最新相册") && !titleTv.getText().toString().equals("我的微相册")) {
                        intent.putExtra("organ", titleTv.getText().toString());
                    }

                    startActivityForResult(intent, 1);
                } else {
                    ViewUtils.showShortToast("请先登录");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", String.valueOf(pageNo));
        requestParams.put("atype", String.valueOf(flag));
        // Matches the 20-item threshold onSuccess uses to end paging.
        requestParams.put("pageRow", "20");
        SendManage.postAlbumList(requestParams, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // Every successful response is read as a ListData, with no check on actionId.
        ListData listData = (ListData) result;
        List<AlbumListData> mList = listData.getListFL();
        if (pageNo == 1) {
            // Only the first entry of listFL supplies albums; any further entries are not read.
            if (mList.get(0).getListXC() != null && mList.get(0).getListXC().size() > 0) {
                albumAdapter.setNewData(mList.get(0).getListXC());
            } else {
                albumAdapter.setEmptyView(nodataView);
                // Returning skips the load-more setup for an empty first page.
                return;
            }
        } else {
            if (mList.get(0).getListXC() != null) {
                albumAdapter.addData(mList.get(0).getListXC());
            }
            // Turns pull-to-refresh back on after onLoadMoreRequested disabled it.
            mSwipeRefreshLayout.setEnabled(true);
        }
        // A page of 20 keeps load-more on; 12 items or a null list end it with the footer hidden.
        if (mList.get(0).getListXC() == null || mList.get(0).getListXC().size() < 20) {
            albumAdapter.setEnableLoadMore(false);
            albumAdapter.loadMoreEnd(true);
        } else {
            albumAdapter.setEnableLoadMore(true);
            albumAdapter.loadMoreEnd(false);
            albumAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from the create screen or the album detail reloads the first page and marks
        // the caller for refresh on exit.
        if (requestCode == 1 && resultCode == 1) {
            pageNo = 1;
            initData();
            isFresh = true;
        }
    }

    private void initView() {
        albumAdapter = new AlbumAdapter(this, null);
        albumAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(AlbunActivity.this, 2, LinearLayoutManager.VERTICAL,
                false);
        albumLv.setLayoutManager(layoutManager);
        albumAdapter.setOnLoadMoreListener(this, albumLv);

        albumLv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses request code 1, the same as creation, so the detail screen's result 1 after
                // an edit also reloads this list.
                Intent intent = new Intent(AlbunActivity.this, AlbumInforActivity.class);
                intent.putExtra("albumId", albumAdapter.getItem(position).getAid());
                startActivityForResult(intent, 1);
            }
        });
        albumLv.setAdapter(albumAdapter);
    }

    @OnClick(R.id.search_layout)
    void search() {
        Intent inSearch = new Intent(this, SearchActivity.class);
        inSearch.putExtra("state", 1);
        // The search screen gets state 1 and this category; it is started without a result, so
        // nothing there triggers a reload.
        inSearch.putExtra("flag", String.valueOf(flag));
        startActivity(inSearch);
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the one-second delay; the spinner stops right after the request
        // is sent.
        albumAdapter.setEnableLoadMore(false);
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
        // Disabling refresh keeps it from resetting pageNo while the next page is pending.
        mSwipeRefreshLayout.setEnabled(false);
        albumLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before the request so onFailure can undo it: page 4 failing returns
                // pageNo to 3.
                pageNo++;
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
        // The error layout shows only while the adapter has no items, as the adapter's empty view.
        albumAdapter.setEmptyView(R.layout.activity_error_page);
        // Unlike the detail screen, this rollback does not check the action id.
        if (pageNo > 1) {
            pageNo--;
            albumAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.back_iv)
    void back() {
        // Result 1 tells the caller that an album was created or edited below this screen.
        if (isFresh) {
            setResult(1, new Intent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isFresh) {
            setResult(1, new Intent());
        }
        finish();
    }
}
