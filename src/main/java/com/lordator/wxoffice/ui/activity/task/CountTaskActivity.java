/*
 * Shows a task statistics summary. initData requests counts with returnType 1. onSuccess shows
 * done/total as text and as a percentage ring, then writes each state's name and count into one of
 * three labels. Tapping a label opens CountInforActivity for that state's code (3, 1 or 2).
 */
package com.lordator.wxoffice.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.common.widget.RoundProgressBar;
import com.lordator.wxoffice.entity.TheTaskData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

public class CountTaskActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.task_count_tv)
    TextView taskCountTv;

    @Bind(R.id.count_roundProgressBar)
    RoundProgressBar roundProgressBar;

    @Bind(R.id.count_data_tv)
    TextView countDataTv;

    @Bind(R.id.task_later)
    TextView laterTv;

    @Bind(R.id.task_going)
    TextView goingTv;

    @Bind(R.id.task_finish)
    TextView finishTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_taskcount;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The title is fixed text, and today's date goes in a separate view.
        titleTv.setText("统计");

        countDataTv.setText(DateUtil.today());
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("returnType", "1");
        SendManage.postGetTaskCount(requestParams, this);
    }

    @Override
    public void onSuccess(Object obj, int method) {
        super.onSuccess(obj, method);
        TheTaskData theTaskData = (TheTaskData) obj;

        // The two raw count strings are joined, for example "3/8".
        taskCountTv.setText(theTaskData.getListW() + "/" + theTaskData.getListZ());

        // The counts arrive as strings and are parsed, so non-numeric text throws. A total of zero
        // or less shows 0 progress instead of dividing by it. For example, 3 * 100 / 8 gives 37,
        // because integer division drops the .5.
        if (Integer.valueOf(theTaskData.getListZ()) > 0){
            int result = Integer.valueOf(theTaskData.getListW()) * 100 / Integer.valueOf(theTaskData.getListZ());
            roundProgressBar.setProgress(result);
        }else{
            roundProgressBar.setProgress(0);
        }

        // Each entry is routed by its tstate code: "3" to laterTv, "1" to goingTv and "2" to
        // finishTv. Other codes are skipped, and if two entries share a code the later one wins.
        // The name and count are joined with no separator, for example a name followed directly by
        // 4.
        for (int i = 0;i < theTaskData.getListRWTJ().size();i++){
            if(theTaskData.getListRWTJ().get(i).getTstate().equals("3")){
                laterTv.setText(theTaskData.getListRWTJ().get(i).getTstname() + theTaskData.getListRWTJ().get(i).getListN());
            }else if (theTaskData.getListRWTJ().get(i).getTstate().equals("1")){
                goingTv.setText(theTaskData.getListRWTJ().get(i).getTstname() + theTaskData.getListRWTJ().get(i).getListN());
            }else if(theTaskData.getListRWTJ().get(i).getTstate().equals("2")){
                finishTv.setText(theTaskData.getListRWTJ().get(i).getTstname() + theTaskData.getListRWTJ().get(i).getListN());
            }
        }
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    /**
     * These codes match the mapping in onSuccess, so each label opens the list for the state it
     * displays.
     */
    @OnClick(R.id.task_later)
    void later(){
        countInfor(3);
    }

    @OnClick(R.id.task_going)
    void going(){
        countInfor(1);
    }

    @OnClick(R.id.task_finish)
    void fini(){
        countInfor(2);
    }

    /**
     * flug is sent as an int extra, which CountInforActivity reads with getIntExtra and a default
     * of 0.
     */
    public void countInfor(int flug){
        Intent intent = new Intent(this,CountInforActivity.class);
        intent.putExtra("state",flug);
        startActivity(intent);
    }
}
