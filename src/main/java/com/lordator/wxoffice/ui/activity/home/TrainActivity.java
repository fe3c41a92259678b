/*
 * Shows a paged two-column grid of trainings, with pull-to-refresh and scroll-to-load-more. The
 * grid holds the user's own list when the extra my is 1, and otherwise the list for one training
 * type. initView reads the extras, builds the adapter, then requests page 1. Refresh and load-more
 * reset or advance pageNo and send the same request after a one-second delay. onSuccess and
 * onFailure share pageNo to decide whether to replace or append rows and whether more pages may
 * follow. Tapping an item opens its detail screen; the title button opens the create screen, and
 * the own list reloads when that screen returns data.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.WeekListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.SearchActivity;
import com.lordator.wxoffice.ui.adapter.TrainAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView titleRightTv;
    @Bind(R.id.rv_list)
    RecyclerView trainLv;
    @Bind(R.id.search_layout)
    LinearLayout searchLayout;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The page last requested, starting at 1. onSuccess reads it to tell a first load from an
     * appended page, and onFailure steps it back after a later page fails.
     */
    private int pageNo;
    /**
     * 1 when showing the user's own trainings, taken from the extra my; any other value shows the
     * type list.
     */
    private int my;
    /**
     * Training type from the extras, sent with each type-list request and passed to search as its
     * flag.
     */
    private int trainType;
    private TrainAdapter trainAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_train;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initTitle must run before the request below, because it fills my and trainType, which
        // choose the request and its parameters.
        initTitle();
        // The adapter must exist before the request goes out, because onSuccess writes into
        // trainAdapter.
        initAdapter();
        showProgressBar("", true, false);
        pageNo = 1;
        if (my == 1) {
            trainMyList(pageNo);
        } else {
            trainList(pageNo);
        }
    }

    private void trainList(int pageNo) {
        RequestParams params = new RequestParams();
        // Parameters are sent as strings; page 3 of type 2 sends pageNo "3" and trainType "2".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("trainType", String.valueOf(trainType));
        SendManage.postTrainList(params, this);
    }

    private void trainMyList(int pageNo) {
        RequestParams params = new RequestParams();
        params.put("pageNo", String.valueOf(pageNo));
        // The own-list request carries only the page number and no type.
        SendManage.postMyTrainList(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ListData data = (ListData) result;
        List<WeekListData> weekListDataList = data.getTrainlist();
        // Page 1 replaces the adapter's rows, while later pages append to them.
        if (pageNo == 1) {
            if (weekListDataList == null || weekListDataList.size() <= 0) {
                // An empty first page shows the no-data layout and returns before the load-more
                // state below is touched.
                trainAdapter.setEmptyView(R.layout.activity_no_data);
                return;
            } else {
                trainAdapter.setNewData(weekListDataList);
            }
        } else {
            // A null list on a later page is treated as an empty last page.
            if (weekListDataList == null) {
                weekListDataList = new ArrayList<WeekListData>();
            }
            trainAdapter.addData(weekListDataList);
        }
        // A page shorter than 20 rows is taken as the last one. With 20 rows load-more stays on;
        // with 7 it ends, and passing true hides the end footer.
        if (weekListDataList.size() < 20) {
            trainAdapter.setEnableLoadMore(false);
            trainAdapter.loadMoreEnd(true);
        } else {
            trainAdapter.setEnableLoadMore(true);
            trainAdapter.loadMoreEnd(false);
            trainAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
        // The error layout is set as the adapter's empty view, so it shows only while the adapter
        // has no rows.
        trainAdapter.setEmptyView(R.layout.activity_error_page);
        // For a failed later page, pageNo steps back so the next load-more asks for the same page
        // again; a failed page 3 leaves pageNo at 2.
        if (pageNo > 1) {
            pageNo--;
            trainAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the create screen started with request code 1 returns data,
        // and only the own list is reloaded.
        if (data != null) {
            if (requestCode == 1) {
                pageNo = 1;
                if (my == 1) {
                    trainMyList(pageNo);
                }
            }
        }
    }

    private void initTitle() {
        // Both extras default to 0, so with no extras the screen shows the type list for type 0.
        trainType = getIntent().getIntExtra("trainType", 0);
        my = getIntent().getIntExtra("my", 0);
        if (my == 1) {
            titleTv.setText("我的培训");
            titleRightTv.setText("创建");
        } else {
            String name = getIntent().getStringExtra("name");
            titleTv.setText(name);
        }
    }

    private void initAdapter() {
        trainLv.setLayoutManager(new GridLayoutManager(this, 2));
        // Item taps open the detail screen with the tapped row's trainId.
        trainLv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TrainActivity.this, TrainInforActivity.class);
                intent.putExtra("trainId", trainAdapter.getItem(position).getTrainId());
                startActivity(intent);
            }
        });
        // The adapter starts without rows; onSuccess fills it.
        trainAdapter = new TrainAdapter(this, null);
        // Load-more is tied to trainLv, so the adapter calls onLoadMoreRequested as the list nears
        // its end.
        trainAdapter.setOnLoadMoreListener(this, trainLv);
        trainAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        trainLv.setAdapter(trainAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so the two cannot reset and advance pageNo at
        // once; onSuccess turns it back on when a full page arrives.
        trainAdapter.setEnableLoadMore(false);
        // After one second, page 1 is requested again, and the spinner is stopped as soon as the
        // request is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                if (my == 1) {
                    trainMyList(pageNo);
                } else {
                    trainList(pageNo);
                }
                // The null check covers the field having been cleared, as unbind does, before the
                // delayed task runs.
                if (null != mSwipeRefreshLayout) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while the next page is pending and re-enabled once its
        // request is sent.
        mSwipeRefreshLayout.setEnabled(false);
        trainLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNo advances inside the delayed task, so it changes only when the request is
                // actually sent.
                pageNo++;
                if (my == 1) {
                    trainMyList(pageNo);
                } else {
                    trainList(pageNo);
                }
                if (null != mSwipeRefreshLayout) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    @OnClick(R.id.search_layout)
    void search(){
        Intent intent = new Intent(this,SearchActivity.class);
        // Search gets state 4 and the current type as a string flag.
        intent.putExtra("state",4);
        intent.putExtra("flag", String.valueOf(trainType));
        startActivity(intent);
    }
    @OnClick(R.id.title_right_tv)
    void right() {
        Intent intent = new Intent(this, CreateTrainActivity.class);
        // Request code 1 matches the check in onActivityResult, which reloads the own list.
        startActivityForResult(intent, 1);
    }

}
