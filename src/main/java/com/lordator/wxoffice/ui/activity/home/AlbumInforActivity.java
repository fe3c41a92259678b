/*
 * Shows one album's photos in a two-column grid, paged 20 at a time from a request keyed by the
 * "albumId" intent extra. initView builds the adapter, then initData posts a request for the
 * current pageNo; onSuccess handles action 121 by replacing the grid on page 1 or appending later
 * pages, and turns load-more off once a page brings fewer than 20 items. Pull-to-refresh, the
 * "refresh" event tag and results from the edit screen or photo viewer reset pageNo to 1 and
 * reload, load-more increments it, and a failed later page decrements it. isFresh records a
 * finished edit so that leaving reports result 1 to the caller.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.SpacesItemDecoration;
import com.lordator.wxoffice.entity.AlbumData;
import com.lordator.wxoffice.entity.AlbumInforData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageActivity;
import com.lordator.wxoffice.ui.adapter.AlbumInforAdapter;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Description：微相册详情
 */
public class AlbumInforActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView rightTv;
    @Bind(R.id.album_infor_list)
    RecyclerView albumLv;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private List<AlbumInforData> mList;
    private AlbumInforAdapter albumAdapter;
    /**
     * One-based page number sent as "pageNo"; onLoadMoreRequested raises it before requesting and
     * onFailure lowers it again when that page fails.
     */
    private int pageNo;
    private String albumId;
    private View nodataView;
    /**
     * Set only when the edit screen returns result 1; back() and onBackPressed read it to decide
     * whether to report result 1.
     */
    private boolean isFresh;
    /**
     * Latest response; rightTv starts hidden and is shown only after a response is stored here, so
     * right() reads a filled value.
     */
    private AlbumData listData;

    @Override
    protected int initLayout() {
        return R.layout.activity_album_infor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Inflated against the list's parent for layout params but not attached, so it can later
        // be handed to the adapter as its empty view.
        nodataView = getLayoutInflater().inflate(R.layout.activity_no_data, (ViewGroup) albumLv.getParent(), false);
        rightTv.setText("编辑");
        // Stays hidden until a response carries isBJ "1".
        rightTv.setVisibility(View.GONE);
        albumId = getIntent().getStringExtra("albumId");
        // albumAdapter has to exist before any response reaches onSuccess, which uses it
        // unconditionally.
        initView();
        pageNo = 1;
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("returnType", "2");
        requestParams.put("aid", albumId);
        // The page size of 20 matches the threshold onSuccess uses to decide that the last page
        // has arrived.
        requestParams.put("pageRow", "20");
        requestParams.put("pageNo", String.valueOf(pageNo));
        SendManage.postAlbumInfor(requestParams, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        switch (actionId) {
            // Only action id 121 is handled; responses with any other action id leave the list
            // untouched.
            case 121:
                listData = (AlbumData) result;
                // The title shows the album name with its photo count, e.g. name "Trip" and count
                // 12 give "Trip(12)".
                titleTv.setText(listData.getAname() + "(" + listData.getApNum() + ")");

                if (listData.getIsBJ().equals("1")) {
                    rightTv.setVisibility(View.VISIBLE);
                } else {
                    rightTv.setVisibility(View.GONE);
                }
                if (pageNo == 1) {
                    // Clearing first means an empty first page drops the old items, so the no-data
                    // view set below can show.
                    albumAdapter.setNewData(null);
                    if (listData.getListZP() != null && listData.getListZP().size() > 0) {
                        albumAdapter.setNewData(listData.getListZP());
                    } else {
                        albumAdapter.setEmptyView(nodataView);
                        // Leaving the switch here skips the load-more setup, since an empty album
                        // has nothing further to page.
                        break;
                    }
                } else {
                    if (listData.getListZP() != null) {
                        albumAdapter.addData(listData.getListZP());
                    }
                    // Re-enables pull-to-refresh, which onLoadMoreRequested switched off while the
                    // next page loaded.
                    mSwipeRefreshLayout.setEnabled(true);
                }
                // A short page marks the end: 20 items keep load-more on, while 7 items or a null
                // list stop it and pass true to loadMoreEnd, which hides the end footer.
                if (listData.getListZP() == null || listData.getListZP().size() < 20) {
                    albumAdapter.setEnableLoadMore(false);
                    albumAdapter.loadMoreEnd(true);
                } else {
                    albumAdapter.setEnableLoadMore(true);
                    albumAdapter.loadMoreEnd(false);
                    albumAdapter.loadMoreComplete();
                }
                break;
        }
    }

    private void initView() {
        albumAdapter = new AlbumInforAdapter(this, null);
        albumAdapter.setOnLoadMoreListener(this, albumLv);
        // Index -1 appends this decoration after any already present on the list.
        albumLv.addItemDecoration(new SpacesItemDecoration(30), -1);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Two columns, scrolling vertically, not reversed.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(AlbumInforActivity.this, 2, LinearLayoutManager.VERTICAL,
                false);
        albumLv.setLayoutManager(layoutManager);
        // Both callbacks are empty, so taps on grid items do nothing through this listener.
        albumLv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }

        });
        albumLv.setAdapter(albumAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the edit screen opened by right(); isFresh makes the caller reload as
        // well.
        if (requestCode == 1 && resultCode == 1) {
            // The reload starts again from the first page.
            pageNo = 1;
            initData();
            isFresh = true;
        }

        // Request code 2 is the photo viewer opened by showPhoto; it reloads this list but does
        // not set isFresh.
        if (requestCode == 2 && resultCode == 1) {
            pageNo = 1;
            initData();
        }
    }

    //点赞
    @Subscriber(tag = "good")
    void goodNum(int posi) {

        // Toggles the like locally before the request goes out: isPF "0" with PFNum "4" becomes
        // "1" and "5", and isPF "1" with "5" goes back to "0" and "4".
        if (albumAdapter.getItem(posi).getIsPF().equals("0")) {
            albumAdapter.getItem(posi).setIsPF("1");
            albumAdapter.getItem(posi).setPFNum((Integer.valueOf(albumAdapter.getItem(posi).getPFNum()) + 1) + "");
        } else {
            albumAdapter.getItem(posi).setIsPF("0");
            albumAdapter.getItem(posi).setPFNum((Integer.valueOf(albumAdapter.getItem(posi).getPFNum()) - 1) + "");
        }
        // Redraws every item so the changed count and state appear at once.
        albumAdapter.notifyDataSetChanged();

        RequestParams requestParams = new RequestParams();
        // The request carries only the photo id; the new like state is not sent.
        requestParams.put("pid", albumAdapter.getItem(posi).getPid());
        SendManage.postAlbumGood(requestParams, this);
    }

    //查看原始图片
    @Subscriber(tag = "infor")
    void showPhoto(int position) {
        Intent intent = new Intent(this, LookImageActivity.class);
        // The cast needs the adapter's data list to be a Serializable implementation; position and
        // "where" 1 go to the viewer alongside it.
        intent.putExtra("list", (Serializable) albumAdapter.getData());
        intent.putExtra("position", position);
        intent.putExtra("where", 1);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.title_right_tv)
    void right() {
        // state 1 goes to NewAlbunActivity, unlike the 0 that AlbunActivity sends when creating an
        // album.
        Intent intent = new Intent(this, NewAlbunActivity.class);
        intent.putExtra("state", 1);
        // "organ" is added only for a non-empty album type.
        if (listData.getAtype() != null && listData.getAtype().length() > 0) {
            intent.putExtra("organ", listData.getAtype());
        }
        intent.putExtra("list", listData);
        startActivityForResult(intent, 1);
    }

    //刷新
    @Override
    public void onRefresh() {
        // Load-more is switched off first so a page-append cannot run during the refresh delay.
        albumAdapter.setEnableLoadMore(false);
        // After one second the page resets to 1 and the spinner stops as soon as the request is
        // sent, before its response returns.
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

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Disabling pull-to-refresh keeps it from resetting pageNo while the next page is pending.
        mSwipeRefreshLayout.setEnabled(false);
        albumLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, so onFailure can step back: page 3 failing
                // returns pageNo to 2.
                pageNo++;
                initData();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

    /**
     * Any post on the "refresh" tag reloads from page 1; the message text is not read.
     */
    @Subscriber(tag = "refresh")
    void refresh(String message) {
        pageNo = 1;
        initData();
    }


    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // The error layout becomes the adapter's empty view, so it shows when the list holds no
        // items.
        albumAdapter.setEmptyView(R.layout.activity_error_page);
        // A failed first page keeps pageNo at 1; a failed later page steps back so the next
        // load-more asks for the same page again.
        if (actionId == 121 && pageNo > 1) {
            pageNo--;
            albumAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.back_iv)
    void back() {
        // The caller gets result 1 only after a finished edit, and AlbunActivity reloads on result
        // 1 for request code 1.
        if (isFresh) {
            setResult(1, new Intent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same as back(); finish() is called directly instead of the default back handling.
        if (isFresh) {
            setResult(1, new Intent());
        }
        finish();
    }
}
