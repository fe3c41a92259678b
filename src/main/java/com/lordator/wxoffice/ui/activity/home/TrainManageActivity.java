/*
 * Lists training types fetched from the server, once on start and again after the create screen
 * returns data. Tapping a type opens TrainActivity with that type's trainType and name, so that
 * screen shows the type list under that name. initView sets the titles and adapter before sending
 * the request, so onSuccess has an adapter to fill.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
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
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.TrainNumData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.TrainManageAdapter;

import java.util.List;

public class TrainManageActivity extends BaseActivity{
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView rightTv;
    @Bind(R.id.rv_list)
    RecyclerView recyclerView;
    private TrainManageAdapter mTrainAdapter;
    /**
     * Latest type list from onSuccess, replaced as a whole on each response.
     */
    private List<TrainNumData> trainNumDataList;
    private Intent intent;
    @Override
    protected int initLayout() {
        return R.layout.activity_train_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv.setText(R.string.train_manage);
        rightTv.setText("创建培训");
        initAdapter();
        // The adapter is created first because onSuccess writes into it.
        trainNumRequest();
        showProgressBar("", true, false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.back_iv)
    void back(){
        finish();
    }
    private void trainNumRequest() {
        RequestParams params = new RequestParams();
        // The request carries no parameters.
        SendManage.postTrainNum(params, this);
    }
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ListData data = (ListData) result;
        trainNumDataList = data.getTypelist();
        // setNewData replaces all rows, so a reload after creating a training shows the fresh list
        // rather than appending to it.
        mTrainAdapter.setNewData(trainNumDataList);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // On failure only the progress bar is hidden; the list keeps whatever rows it already had.
        hideProgressBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the create screen started with request code 1 returns data.
        if (data != null) {
            if (requestCode == 1) {
                trainNumRequest();
            }
        }
    }

    @OnClick(R.id.title_right_tv)
    void rightTitle(){
        intent = new Intent(this ,CreateTrainActivity.class);
        startActivityForResult(intent, 1);
    }
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The extras trainType and name match what TrainActivity's initTitle reads; my is not set,
        // so it defaults to 0 and the type list is shown.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TrainManageActivity.this, TrainActivity.class);
                intent.putExtra("trainType", mTrainAdapter.getItem(position).getTrainType());
                intent.putExtra("name", mTrainAdapter.getItem(position).getTrainTypeName());
                startActivity(intent);
            }
        });
        // Starts without rows until the first response arrives.
        mTrainAdapter = new TrainManageAdapter(this,null);
        recyclerView.setAdapter(mTrainAdapter);
    }
}
