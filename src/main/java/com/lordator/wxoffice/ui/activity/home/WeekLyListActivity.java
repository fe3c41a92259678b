/*
 * Screen that lists four report periods (day, week, month, year), shows a count for each period
 * fetched from the server, and routes taps to the matching report list or to report creation. The
 * launching intent's "my" extra picks the request parameters. Together with the login data's
 * management flag, it also picks where each row leads. Counts are requested during initView, on
 * every resume after the first, and after a creation screen returns a result for request code 1.
 * Results arrive in onSuccess and onFailure, which both hide the progress bar shown at start.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.DayReportData;
import com.lordator.wxoffice.entity.ReportListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.my.MyReportActivity;
import com.lordator.wxoffice.ui.dialog.CreateReportDialog;

import java.util.List;

/**
 * 工作周报
 */
public class WeekLyListActivity extends BaseActivity {

    @Bind(R.id.title_tv)                    TextView        titleTv;
    @Bind(R.id.title_right_tv)              TextView        rightTv;
    @Bind(R.id.day_num_tv)                  TextView        mDayNumTv;
    @Bind(R.id.week_num_tv)                 TextView        mWeekNumTv;
    @Bind(R.id.month_num_tv)                TextView        mMonthNumTv;
    @Bind(R.id.year_num_tv)                 TextView        mYearumTv;
    /**
     * Reused by every navigation method, so it holds only the last Intent built.
     */
    private Intent intent;

    /**
     * False until the first onResume, so the first resume does not repeat the request already sent
     * from initView.
     */
    private boolean isFresh;
    /**
     * Read from the login data's getIsM. When it is 1 and my is not 1, rows open DayReportActivity
     * without the where extra.
     */
    private int manage;
    /**
     * Intent extra "my", default 0. In every row handler a value of 1 wins over manage, and it
     * also changes the request parameters.
     */
    private int my;

    @Override
    protected int initLayout() {
        return R.layout.activity_weeklist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before reportNumRequest, because it sets my, which the request reads.
        initView();
        AccountData data = PersistentUtil.getLoginData(this);
        manage = data.getIsM();

        // The progress bar is shown right after sending; onSuccess or onFailure hides it.
        reportNumRequest();
        showProgressBar("", true, false);
    }

    private void reportNumRequest(){
        RequestParams params = new RequestParams();
        // With my == 1 only selectType is sent. Otherwise isGR and today's date, formatted
        // yyyy/MM/dd, are added too. returnType 1 is sent in both cases.
        if(my == 1){
            params.put("selectType","3");
        }else {
            params.put("selectType","3");
            params.put("isGR","1");
            params.put("rcDate", CommUtils.getNowDate("yyyy/MM/dd"));
        }
        params.put("returnType","1");
        SendManage.postReportList(params,this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ReportListData data = (ReportListData) result;
        // Assumes at least four entries: positions 0 to 3 fill the day, week, month and year
        // counts in that order.
        List<DayReportData> dayReportDataList = data.getListFL();
        mDayNumTv.setText(dayReportDataList.get(0).getListN());
        mWeekNumTv.setText(dayReportDataList.get(1).getListN());
        mMonthNumTv.setText(dayReportDataList.get(2).getListN());
        mYearumTv.setText(dayReportDataList.get(3).getListN());

    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when request code 1, used by toCreateReport, returns a non-null result
        // Intent.
        if(data != null){
            switch (requestCode){
                case 1:
                    reportNumRequest();
                    break;
            }
        }


    }
    private void initView(){
        my = getIntent().getIntExtra("my",0);
        // Values of my other than 0 or 1 leave the title as the layout set it.
        if(my == 1){
            titleTv.setText(R.string.my_work_report);
        }else if(my == 0){
            titleTv.setText(R.string.work_report);
        }

        rightTv.setText(R.string.new_create);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. Its four callbacks map day to year onto
                // report flags 1 to 4 and open the creation screen for a result.
                CreateReportDialog dialog = new CreateReportDialog(WeekLyListActivity.this);
                dialog.setOnDialogListener(new CreateReportDialog.OnDialogListener() {
                    @Override
                    public void day() {
                        toCreateReport(1);
                    }

                    @Override
                    public void week() {
                        toCreateReport(2);
                    }

                    @Override
                    public void month() {
                        toCreateReport(3);
                    }
                    @Override
                    public void year() {
                        toCreateReport(4);
                    }
                });
                dialog.show();
            }
        });
    }
    @OnClick(R.id.back_iv) void back() {finish();}
    /**
     * All four row handlers use the same order. my == 1 opens MyReportActivity, otherwise manage
     * == 1 opens DayReportActivity without where, otherwise DayReportActivity with where=0. For
     * example, my=0 and manage=1 on the week row give report=2 and no where extra.
     */
    @OnClick(R.id.day_report_rl) void day() {
        if(my == 1){
            toMyReport(1);
        }else if (manage == 1){
            toManageDayReport(1);
        }else {
            toDayReport(1);
        }
    }
    @OnClick(R.id.week_report_rl) void week() {
        if(my == 1){
            toMyReport(2);
        }else if(manage == 1){
            toManageDayReport(2);
        }else {
            toDayReport(2);
        }
    }
    @OnClick(R.id.month_report_rl) void month() {
        if(my == 1){
            toMyReport(3);
        }else if (manage == 1){
            toManageDayReport(3);
        }else {
            toDayReport(3);
        }
    }
    @OnClick(R.id.year_report_rl) void year() {
        if(my == 1){
            toMyReport(4);
        }else if(manage == 1){
            toManageDayReport(4);
        }else {
            toDayReport(4);
        }
    }

    private void toMyReport(int flag){
        intent = new Intent(this, MyReportActivity.class);
        intent.putExtra("report",flag);
        startActivity(intent);
    }

    /**
     * Differs from toManageDayReport only by the extra where=0.
     */
    private void toDayReport(int flag){
        intent = new Intent(this, DayReportActivity.class);
        intent.putExtra("report",flag);
        intent.putExtra("where",0);
        startActivity(intent);
    }
    private void toManageDayReport(int flag){
        intent = new Intent(this,DayReportActivity.class);
        intent.putExtra("report",flag);
        startActivity(intent);
    }
    private void toCreateReport(int flag){
        intent = new Intent(this,CreateDayReportActivity.class);
        intent.putExtra("report",flag);
        // onActivityResult matches request code 1 to reload the counts.
        startActivityForResult(intent,1);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On the first call the load was already requested in initView, so only the flag is set;
        // later resumes reload the counts. Coming back from the creation screen with a result
        // therefore sends two requests, one from onActivityResult and one from here.
        if(isFresh){
            reportNumRequest();
        }else {
            isFresh = true;
        }

    }
}
