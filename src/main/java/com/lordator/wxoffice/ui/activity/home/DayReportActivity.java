/*
 * Shows a paged list of reports of one kind, either for the signed-in user or, when the "where"
 * extra is 1, for a colleague given by "cid". The "report" extra picks the kind: day, week, month
 * or year. initView reads the intent extras, sets up the list and adapter, and requests page 1.
 * reportListRequest posts the filter and page number, and onSuccess or onFailure update the
 * adapter. pageNo is shared state: pull-to-refresh, the refresh event and a returned create result
 * reset it to 1, load-more increments it, and a failed later page steps it back.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.timepicker.TimePickerView;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.DayReportData;
import com.lordator.wxoffice.entity.PersonalReportData;
import com.lordator.wxoffice.entity.ReportData;
import com.lordator.wxoffice.entity.ReportListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.MyReportAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class DayReportActivity extends BaseActivity implements  BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.title_right_tv)
    TextView mTitleRightTv;
    @Bind(R.id.date_tv)
    TextView mDateTv;
    @Bind(R.id.date_iv)
    ImageView mDateIv;
    @Bind(R.id.num_tv)
    TextView mNumTv;
    private TimePickerView pvTimeOne;
    private Date dateSone;
    private List<DayReportData> mDataList;
    private int report;
    private String cId;
    private String mDataTimeOne;
    private MyReportAdapter mAdapter;
    private int where;
    private int pageNo;
    private String rcDate;
    private int manage;
    private View nodataView;

    @Override
    protected int initLayout() {
        return R.layout.activity_day_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getActivityTile must run before initAdapter and the first request, because it sets
        // report, where, cId, rcDate and the date text that those two read. If it ran later, the
        // adapter would be built with report 0.
        getActivityTile();
        initView();
        initAdapter();
        mDataList = new ArrayList<>();
        pageNo = 1;
        reportListRequest(pageNo);
        showProgressBar("", true, false);
        // An isM of 1 marks a manager. For a manager the right title button shows only the
        // statistics icon and opens PersonalReportActivity. Any other value keeps the "新建" text
        // and opens the create screen. In colleague view getActivityTile has already hidden this
        // button.
        manage = PersistentUtil.getLoginData(mContext).getIsM();
        if (manage == 1) {
            mTitleRightTv.setBackgroundResource(R.mipmap.ic_tongji);
            mTitleRightTv.setText("");
        } else {
            mTitleRightTv.setText("新建");
        }

    }

    /**
     * 查询列表数据
     */
    private void reportListRequest(int pageNo) {
        RequestParams params = new RequestParams();
        // Both branches of the report check send the same rcDate. selectType "2" selects by
        // colleague and date, "3" the caller's own reports for the date shown.
        if (where == 1) {
            params.put("cid", cId);
            params.put("selectType", "2");
            if (report == 4) {
                params.put("rcDate", rcDate);
            } else {
                params.put("rcDate", rcDate);
            }
        } else {
            params.put("selectType", "3");
            params.put("rcDate", mDateTv.getText().toString());
        }

        // rtype carries the report kind, 1 to 4. pageRow 20 must match the 20-row threshold in
        // onSuccess. If one changed without the other, paging would stop early or keep asking for
        // more.
        params.put("rtype", String.valueOf(report));
        params.put("returnType", "2");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageRow", "20");
        SendManage.postReportList(params, this);
    }

    List<ReportData> reportDataList;

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        // Colleague replies are read from the first listJG group with the count in tnum. Own
        // replies are read from the first listFL group with the count in its listN. Both paths
        // expect the server to return at least one group.
        ReportListData data = (ReportListData) result;
        if (where == 1) {
            mNumTv.setText(data.getTnum());
            List<ReportData> reportDataList = data.getListJG().get(0).getListBG();
            // Page 1 replaces the adapter's data, so a refresh does not duplicate rows. An empty
            // first page shows the no-data layout and returns before the load-more settings are
            // touched.
            if (pageNo == 1) {
                if (reportDataList != null && reportDataList.size() > 0) {
                    mAdapter.setNewData(reportDataList);
                } else {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.activity_no_data);
                    return;
                }
            } else if (reportDataList != null) {
                mAdapter.addData(reportDataList);
            }
            // A page shorter than 20 ends paging. For example, 45 rows load as 20, 20 and 5, and
            // the third page stops load-more. A later page that comes back null also ends
            // paging.
            if (reportDataList == null || reportDataList.size() < 20) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreEnd(false);
                mAdapter.loadMoreComplete();
            }
        } else {
            // Own-report replies use the same page-1, append and 20-row rules as the colleague
            // branch above. They only read the list and the count from a different place.
            List<DayReportData> dayReportDataList = data.getListFL();
            List<ReportData> reportDataList = dayReportDataList.get(0).getListBG();
            mNumTv.setText(data.getListFL().get(0).getListN());
            if (pageNo == 1) {
                if (reportDataList != null && reportDataList.size() > 0) {
                    mAdapter.setNewData(reportDataList);
                } else {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.activity_no_data);
                    return;
                }
            } else if (reportDataList != null) {
                mAdapter.addData(reportDataList);
            }
            if (reportDataList == null || reportDataList.size() < 20) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreEnd(false);
                mAdapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
        mAdapter.setEmptyView(R.layout.activity_error_page);
        // Only a failed later page rolls pageNo back, so the next load-more asks for the same page
        // again. A failed first page keeps pageNo at 1. The error layout is set as the empty view
        // either way.
        if (pageNo > 1) {
            pageNo--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of CreateDayReportActivity is handled: request code 1, started by
        // toCreateReport, with a data intent. Its "date" extra becomes the shown date and the list
        // reloads from page 1. A create screen that returns no intent changes nothing.
        if (data != null) {
            if (requestCode == 1) {
                mDateTv.setText(data.getStringExtra("date"));
                pageNo = 1;
                reportListRequest(pageNo);
                showProgressBar("", true, false);
            }

        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    @OnClick(R.id.date_ll)
    void date() {
        // Picking a date works only for own reports. In colleague view the request always uses the
        // rcDate extra instead. Kinds 1 and 2 pick a full day, 3 a year and month, and 4 a year.
        // Any other report value does nothing.
        if (where != 1) {
            if (report == 1) {
                CommUtils.setDate(this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy/MM/dd", mDateTv);
            } else if (report == 2) {
                CommUtils.setDate(this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy/MM/dd", mDateTv);
            } else if (report == 3) {
                CommUtils.setDate(this, TimePickerView.Type.YEAR_MONTH, "yyyy/MM", mDateTv);
            } else if (report == 4) {
                CommUtils.setDate(this, TimePickerView.Type.YEAR, "yyyy", mDateTv);
            }
        }


    }

    /**
     * 获取acitity对应得标题，和点击标题栏 右上角按钮
     */
    private void getActivityTile() {
        mTitleRightTv.setText("新建");
        // report and where default to 0 when missing. With a report value outside 1 to 4, neither
        // the title nor the date text is set.
        rcDate = getIntent().getStringExtra("rcDate");
        report = getIntent().getIntExtra("report", 0);
        where = getIntent().getIntExtra("where", 0);
        String name = getIntent().getStringExtra("name");

        if (where == 1) {
            mDateIv.setVisibility(View.GONE);
            mTitleRightTv.setVisibility(View.GONE);
            cId = getIntent().getStringExtra("cid");
        }
        // For each kind the date text is rcDate when it is not blank, or else today in that kind's
        // format. The year kind adds "年" after the year. For own reports this text is what the
        // request sends as rcDate. The colleague title puts the name and a dash before the kind's
        // title.
        if (report == 1) {
            if (StringUtils.isNotBlank(rcDate)) {
                mDateTv.setText(rcDate);
            } else {
                mDateTv.setText(CommUtils.getNowDate("yyyy/MM/dd"));
            }

            if (where == 0) {
                mTitleTv.setText(R.string.day_report);
            } else if (where == 1) {
                mTitleTv.setText(name + "—" + getString(R.string.day_report));
            }
        } else if (report == 2) {
            if (StringUtils.isNotBlank(rcDate)) {
                mDateTv.setText(rcDate);
            } else {
                mDateTv.setText(CommUtils.getNowDate("yyyy/MM/dd"));
            }
            if (where == 0) {
                mTitleTv.setText(R.string.week_report);
            } else if (where == 1) {
                mTitleTv.setText(name + "—" + getString(R.string.week_report));
            }
        } else if (report == 3) {
            if (StringUtils.isNotBlank(rcDate)) {
                mDateTv.setText(rcDate);
            } else {
                mDateTv.setText(CommUtils.getNowDate("yyyy/MM"));
            }
            if (where == 0) {
                mTitleTv.setText(R.string.month_report);
            } else if (where == 1) {
                mTitleTv.setText(name + "—" + getString(R.string.month_report));
            }

        } else if (report == 4) {
            if (StringUtils.isNotBlank(rcDate)) {
                mDateTv.setText(rcDate);
            } else {
                mDateTv.setText(CommUtils.getNowDate("yyyy") + "年");
            }
            if (where == 0) {
                mTitleTv.setText(R.string.year_report);
            } else if (where == 1) {
                mTitleTv.setText(name + "—" + getString(R.string.year_report));
            }
        }
    }


    /**
     * 收到刷新事件后重新加载列表
     *
     * @param content
     */
    @Subscriber(tag = "reportListRequest")
    void reloadReports(String content) {
        showProgressBar("", true, false);
        pageNo = 1;
        reportListRequest(pageNo);
    }

    @OnClick(R.id.title_right_tv)
    void right() {//右上角按钮点击事件
        // Managers open the statistics screen for the same report kind. Others open the create
        // screen and expect a result back.
        if (manage == 1) {
            Intent intent = new Intent(this, PersonalReportActivity.class);
            intent.putExtra("report", report);
            startActivity(intent);
        } else {
            toCreateReport(report);
        }
    }

    private void toCreateReport(int flag) {
        Intent intent = new Intent(this, CreateDayReportActivity.class);
        intent.putExtra("report", flag);
        // Request code 1 is the one onActivityResult checks before it reloads the list with the
        // returned date.
        startActivityForResult(intent, 1);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a row opens WeeklyInforActivity for that row's report. It passes the current
        // kind, the author's name and the rid. position indexes the adapter's current data, so
        // rows appended by paging resolve too.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DayReportActivity.this, WeeklyInforActivity.class);
                intent.putExtra("report", report);
                intent.putExtra("name", mAdapter.getItem(position).getUname());
                intent.putExtra("id", mAdapter.getItem(position).getRid());
                DayReportActivity.this.startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // The adapter starts with no data and is given report, so the report kind must be known
        // before this point. The load-more listener is tied to mRecyclerView, which triggers
        // onLoadMoreRequested near the list's end.
        mAdapter = new MyReportAdapter(this, null, report);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off so that scrolling cannot start a later page while page 1 is
        // pending. onSuccess turns it back on only for a full page. After one second the list is
        // requested from page 1. The spinner stops as soon as the request is sent, not when the
        // reply arrives. The mDateTv check skips all this once the views have been unbound.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDateTv == null) {
                    return;
                }
                pageNo = 1;
                reportListRequest(pageNo);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is disabled during the one-second wait, the mirror of onRefresh. pageNo is
        // incremented before the request is sent, and onFailure decrements it if that page fails.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDateTv == null) {
                    return;
                }
                pageNo++;
                reportListRequest(pageNo);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }


}
