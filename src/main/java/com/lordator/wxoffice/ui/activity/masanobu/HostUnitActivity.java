/*
 * Shows the host-unit chooser, a tree list of organisation units fetched from the server. initView
 * wires the back button, reads the "flug" extra and sets up the RecyclerView, then organRequest
 * posts the request with this activity as the listener. onSuccess flattens the reply into Node
 * entries and hands them, together with flug, to a SimpleTreeRecyclerAdapter. onFailure only hides
 * the progress bar, so the list stays empty.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.TreeRecycler.Node;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.ThreeData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.SimpleTreeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择主办单位
 */
public class HostUnitActivity extends BaseActivity implements View.OnClickListener,ReqListener{
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    private RecyclerView mTree;
    private SimpleTreeRecyclerAdapter mAdapter;
    private List<Node> mDatas = new ArrayList<>();
    /**
     * Read from the "flug" intent extra, 0 when absent, and passed unchanged as the adapter's
     * first argument.
     */
    private int flug;
    @Override
    protected int initLayout() {
        return R.layout.activity_host_unit;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        onClickListener();
        titleTv.setText("主办单位");
        flug=getIntent().getIntExtra("flug",0);
        mTree= (RecyclerView) findViewById(R.id.address_list_lv);
        mTree.setLayoutManager(new LinearLayoutManager(this));
        organRequest();
    }

    /**
     * @desc 获取通讯录
     */
    private void organRequest(){
        // The progress bar stays up until onSuccess or onFailure hides it.
        showProgressBar("",true,false);
        RequestParams params=new RequestParams();
        // Sends isFHR "0"; OrganizationListActivity sends "1" to the same call and reads people
        // lists from its reply as well.
        params.put("isFHR","0");
        SendManage.postOrgan(params,this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ListData data= (ListData) result;
        List<ThreeData> threeDataList=data.getListz();
        data.getListu();
        // The top-level entries never become nodes themselves; only their children and
        // grandchildren do.
        if(threeDataList!=null && threeDataList.size()>0){
            for(int i=0;i<threeDataList.size();i++){
                ThreeData threeData=threeDataList.get(i);
                List<ThreeData> fourDataList=threeData.getListz();
                threeData.getListu();
                if(fourDataList!=null && fourDataList.size()>0){
                    for(int j=0;j<fourDataList.size();j++){
                        ThreeData fiveData=fourDataList.get(j);
                        // Each child of a top-level entry becomes a node with a null tag and last
                        // argument 0, and its own children follow it at once, so a parent always
                        // precedes its subtree. For example, top A with children B1 and B2, where
                        // B1 has child C, gives the order B1, C, B2.
                        mDatas.add(new Node(fiveData.getoId(),fiveData.getpId(),fiveData.getName(),fiveData.getFilePath(),null,0));
                        List<ThreeData> fiveDataList=fiveData.getListz();
                        fiveData.getListu();
                        if(fiveDataList!=null && fiveDataList.size()>0){
                            for(int h=0;h<fiveDataList.size();h++){
                                ThreeData sixData=fiveDataList.get(h);
                                // Grandchildren carry the tag "train". Units below them and people
                                // lists are not read.
                                mDatas.add(new Node(sixData.getoId(),sixData.getpId(),sixData.getName(),sixData.getFilePath(),"train",0));
                            }
                        }
                    }
                }
            }
        }
        // The adapter is built only after the whole list is filled. A reply with no top-level
        // entries still yields an adapter over an empty list.
        mAdapter = new SimpleTreeRecyclerAdapter(flug,mTree, this, mDatas, 0, 0);
        mTree.setAdapter(mAdapter);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }

    private void onClickListener(){
        mBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
