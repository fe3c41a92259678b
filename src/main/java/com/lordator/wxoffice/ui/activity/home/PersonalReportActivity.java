/*
 * Shows a paged list of reports of one kind (day, week, month or year, chosen by the "report"
 * extra 1 to 4) for the date shown in mDateTv, with pull-to-refresh and load-more. initView sets
 * the title and default date and then requests page 1. reportListRequest posts the query through
 * SendManage with this activity as callback, and onSuccess and onFailure fill the adapter or roll
 * back the page. pageNo is shared state: refresh and the "reportListRequest" event reset it to 1,
 * load-more increments it, and onSuccess uses it to decide between replacing and appending rows.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.timepicker.TimePickerView;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.PersonalReportData;
import com.lordator.wxoffice.entity.ReportData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.LeaderReportAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class PersonalReportActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
	@Bind(R.id.swipeLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@Bind(R.id.rv_list)
	RecyclerView mRecyclerView;
	@Bind(R.id.title_tv)
	TextView mTitleTv;
	@Bind(R.id.date_tv)
	TextView mDateTv;
	@Bind(R.id.num_tv)
	TextView mNumTv;
	private LeaderReportAdapter mAdapter;
	private Calendar calendar;
	private int report;
	/**
	 * Page currently being requested, starting at 1; the page size is fixed at 20 in the request
	 * and in onSuccess.
	 */
	private int pageNo;
	private int pageSize;
	private View nodataView;
	/**
	 * Set from the list type of each successful response; being public static, it is shared by all
	 * instances and can be read from other classes.
	 */
	public static String flug;
	@Override
	protected int initLayout() {
		return R.layout.activity_personal_report;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		initView();
		// report must be read before initAdapter, which passes it to LeaderReportAdapter.
		report = getIntent().getIntExtra("report", 0);
		initAdapter();
		calendar = Calendar.getInstance(Locale.CHINA);
		// This must run before the first request, because reportListRequest reads the date from
		// mDateTv.
		getActivityTile();
		pageNo = 1;
		reportListRequest(pageNo);
		showProgressBar("",true,false);
	}

	@Override
	protected void initData() {
		super.initData();

	}
	/**
	 * 领导查看个人周报日报列表查询
	 */
	private void reportListRequest(int pageNo) {
		RequestParams params = new RequestParams();
		params.put("rtype", String.valueOf(report));
		// For year reports the date text ends in 年, so substring(0, 4) keeps only the four year
		// digits.
		if (report == 4) {
			// 年报只取年份部分
			params.put("rcDate", mDateTv.getText().toString().substring(0, 4));
		} else {
			params.put("rcDate", mDateTv.getText().toString());
		}
		params.put("returnType", "2");
		params.put("pageNo", String.valueOf(pageNo));
		// The 20 here matches the threshold in onSuccess: a page with fewer than 20 rows is
		// treated as the last page.
		params.put("pageRow", "20");
		SendManage.postLeaderReportList(params,this);
	}

	@Override
	public void onSuccess(Object result, int actionId) {
		super.onSuccess(result, actionId);
		hideProgressBar();
		PersonalReportData data = (PersonalReportData) result;
        flug = data.getListType();
		// The total count is shown only for page 1, the page that replaces the whole list.
		if (pageNo == 1) {
			mNumTv.setText(data.getTnum());
		}
		List<ReportData> reportDataList = data.getListBG();
		if (pageNo == 1) {
			if(reportDataList == null || reportDataList.size() <= 0) {
				// An empty first page clears the rows and shows the no-data layout; the early
				// return leaves the load-more state unchanged.
				mAdapter.setNewData(null);
				mAdapter.setEmptyView(R.layout.activity_no_data);
				return;
			} else {
				mAdapter.setNewData(reportDataList);
			}

		} else {
			// A later page is appended only when a list is returned; a null list counts as the end
			// of the data below.
			if (reportDataList != null) {
				mAdapter.addData(reportDataList);
			}
		}
		// Example: a page of 20 rows keeps load-more enabled, so page 2 is requested next; a page
		// of 13 rows, or a null list, ends loading more.
		if (reportDataList == null || reportDataList.size() < 20) {
			mAdapter.setEnableLoadMore(false);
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
		// The error page is set as the adapter's empty view on every failure, whether it was the
		// first page or a later one.
		mAdapter.setEmptyView(R.layout.activity_error_page);
		// A failed later page undoes the pageNo++ from onLoadMoreRequested, so the next load-more
		// asks for the same page again; for example, a failure on page 3 sets pageNo back to 2.
		if (pageNo > 1) {
			pageNo--;
			mAdapter.loadMoreFail();
		}
	}

	@OnClick(R.id.back_iv)
	void back() {
		finish();
	}

	@OnClick(R.id.date_ll)
	void date() {
		// The picker matches the granularity of the report type and uses the same date formats
		// that getActivityTile writes into mDateTv.
		if (report == 1) { //日报
			CommUtils.setDate(this,TimePickerView.Type.YEAR_MONTH_DAY,"yyyy/MM/dd",mDateTv);
		} else if (report == 2) { //周报
			CommUtils.setDate(this,TimePickerView.Type.YEAR_MONTH_DAY,"yyyy/MM/dd",mDateTv);
		} else if (report == 3) { //月报
			CommUtils.setDate(this,TimePickerView.Type.YEAR_MONTH,"yyyy/MM",mDateTv);
		} else if (report == 4) { //年报
			CommUtils.setDate(this,TimePickerView.Type.YEAR,"yyyy",mDateTv);
		}
	}

	/**
	 * Event-bus handler that reloads the list from page 1; the String payload is not used.
	 */
	@Subscriber(tag = "reportListRequest")
	void reloadReports(String string) {
		pageNo = 1;
		reportListRequest(pageNo);
		showProgressBar("",true,false);
	}

	private void getActivityTile() {
		// report is read from the intent again here; it is the same extra that initView read.
		report = getIntent().getIntExtra("report", 0);
		if (report == 1) { //日报
			mTitleTv.setText(R.string.day_report);
			mDateTv.setText(CommUtils.getNowDate("yyyy/MM/dd"));
		} else if (report == 2) { //周报
			mTitleTv.setText(R.string.week_report);
			mDateTv.setText(CommUtils.getNowDate("yyyy/MM/dd"));
		} else if (report == 3) { //月报
			mTitleTv.setText(R.string.month_report);
			mDateTv.setText(CommUtils.getNowDate("yyyy/MM"));
		} else if (report == 4) { //年报
			mTitleTv.setText(R.string.year_report);
			// The trailing 年 is the reason reportListRequest cuts year dates down to four
			// characters.
			mDateTv.setText(CommUtils.getNowDate("yyyy") + "年");
		}
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Rows with an empty report id do nothing when tapped.
				if (!StringUtils.isEmpty(mAdapter.getItem(position).getRid())) {
					Intent intent = new Intent(PersonalReportActivity.this, WeeklyInforActivity.class);
					intent.putExtra("report", report);
					intent.putExtra("name", mAdapter.getItem(position).getUname());
					intent.putExtra("id", mAdapter.getItem(position).getRid());
					startActivity(intent);
				}
			}
		});
	}

	private void initAdapter() {
		mAdapter = new LeaderReportAdapter(this,null,report);
		mAdapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.setAdapter(mAdapter);
		// 下拉刷新设置
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
	}

	@Override
	public void onRefresh() {
		mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
		// The request is sent after one second. The null check skips it if the views have been
		// unbound by then. The spinner stops once the request is sent, not when the response
		// arrives.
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
		// Pull-to-refresh stays disabled while a load-more is pending and is re-enabled once the
		// delayed request has been sent.
		mSwipeRefreshLayout.setEnabled(false);
		mRecyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mDateTv == null) {
					return;
				}
				// pageNo is advanced before the request and is rolled back in onFailure.
				pageNo++;
				reportListRequest(pageNo);
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setEnabled(true);
				}
			}
		},1000);
	}
    /**
     * Opens the same detail screen as a row tap, but does not check for an empty id first.
     */
    @Subscriber(tag = "leader")
	void leader(ReportData data) {
		Intent intent = new Intent(PersonalReportActivity.this, WeeklyInforActivity.class);
		intent.putExtra("report", report);
		intent.putExtra("name", data.getUname());
		intent.putExtra("id", data.getRid());
		startActivity(intent);
	}
}
