/*
 * Shows the organisation tree, departments and the people in them, for picking contacts. initView
 * reads the "flug" extra, sets up the RecyclerView and calls organRequest, which posts the
 * organisation request with isFHR "1" and this activity as the listener. onSuccess walks the reply
 * three unit levels deep, appends unit and person Node entries in display order, and gives the
 * list with flug to a SimpleTreeRecyclerAdapter. Person nodes carry a NameData that getData builds
 * from the phone number.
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
import com.lordator.wxoffice.entity.FourData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.NameData;
import com.lordator.wxoffice.entity.ThreeData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.SimpleTreeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 从组织机构中选取
 */
public class OrganizationListActivity extends BaseActivity implements View.OnClickListener, ReqListener {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.title_right_tv)
    TextView titleRightTv;
    private RecyclerView mTree;
    private SimpleTreeRecyclerAdapter mAdapter;
    private List<Node> mDatas = new ArrayList<>();
    private String titleStr="组织机构";
    private List<String> usernames = null;
    private List<String> selfIds = null;
    /**
     * Read from the "flug" intent extra, 0 when absent, and passed unchanged to the adapter.
     */
    private int flug;
    @Override
    protected int initLayout() {
        return R.layout.activity_organization_list;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        onClickListener();
        flug=getIntent().getIntExtra("flug",0);
        titleTv.setText(titleStr);
        mTree= (RecyclerView) findViewById(R.id.address_list_lv);
        mTree.setLayoutManager(new LinearLayoutManager(this));
        onClickListener();
        organRequest();
    }

    /**
     * @desc 获取通讯录
     */
    private void organRequest(){
        showProgressBar("",true,false);
        RequestParams params=new RequestParams();
        // Sends isFHR "1", where HostUnitActivity sends "0" to the same call. This reply is read
        // for people lists as well as units.
        params.put("isFHR","1");
        SendManage.postOrgan(params,this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ListData data= (ListData) result;
        List<ThreeData> threeDataList=data.getListz();
        // Top-level entries are not added as nodes; only their people and their subtree appear.
        if(threeDataList!=null && threeDataList.size()>0){
            for(int i=0;i<threeDataList.size();i++){
                ThreeData threeData=threeDataList.get(i);
                List<ThreeData> fourDataList=threeData.getListz();
                List<FourData> fiveNameList=threeData.getListu();
                if(fourDataList!=null && fourDataList.size()>0){
                    for(int j=0;j<fourDataList.size();j++){
                        ThreeData fiveData=fourDataList.get(j);
                        // Second-level units become nodes with last argument 0. Each is followed
                        // by its third-level units and their people, then by its own people.
                        mDatas.add(new Node(fiveData.getoId(),fiveData.getpId(),fiveData.getName(),fiveData.getFilePath(),null,0));
                        List<ThreeData> fiveDataList=fiveData.getListz();
                        List<FourData> sevenNameList=fiveData.getListu();
                        if(fiveDataList!=null && fiveDataList.size()>0){
                            for(int h=0;h<fiveDataList.size();h++){
                                ThreeData sixData=fiveDataList.get(h);
                                List<FourData> sixNameList=sixData.getListu();
                                // A third-level unit that has people gets last argument 0 and is
                                // followed directly by those people, with first argument 4. A unit
                                // with no people gets last argument 1.
                                if(sixNameList!=null && sixNameList.size()>0){
                                    mDatas.add(new Node(sixData.getoId(),sixData.getpId(),sixData.getName(),sixData.getFilePath(),null,0));
                                    for(int k=0;k<sixNameList.size();k++){
                                        FourData eightData=sixNameList.get(k);
                                        // A person node puts the person's oId in the slot where a
                                        // unit node puts its parent id, and carries the person's
                                        // uId and colour along with the NameData.
                                        mDatas.add(new Node(4,eightData.getoId(), eightData.getName(),getData(eightData.getPhone()),eightData.getuId(),eightData.getColour()));
                                    }
                                }else{
                                    mDatas.add(new Node(sixData.getoId(),sixData.getpId(),sixData.getName(),sixData.getFilePath(),null,1));
                                }
                            }
                        }
                        // People of a second-level unit, with first argument 3, come after all of
                        // its third-level units and their people.
                        if(sevenNameList!=null && sevenNameList.size()>0){
                            for(int k=0;k<sevenNameList.size();k++){
                                FourData sevenData=sevenNameList.get(k);
                                mDatas.add(new Node(3,sevenData.getoId(), sevenData.getName(),getData(sevenData.getPhone()),sevenData.getuId(),sevenData.getColour()));
                            }
                        }
                    }
                }
                // People of a top-level entry come last, with first argument 2. Worked order: top
                // A with person a1, child B with person b1, and B's child C with people c1 and c2
                // yields B, C, c1, c2, b1, a1, and A itself never appears.
                if(fiveNameList!=null && fiveNameList.size()>0){
                    for(int k=0;k<fiveNameList.size();k++){
                        FourData sixData=fiveNameList.get(k);
                        mDatas.add(new Node(2,sixData.getoId(), sixData.getName(),getData(sixData.getPhone()),sixData.getuId(),sixData.getColour()));
                    }
                }
            }
        }
        // The adapter gets the list only once it is fully built. An empty reply still produces an
        // adapter with no rows.
        mAdapter = new SimpleTreeRecyclerAdapter(flug,mTree, this, mDatas, 0, 0);
        mTree.setAdapter(mAdapter);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // On failure only the progress bar is hidden; the tree stays empty and no message is shown
        // here.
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

    /**
     * Wraps a phone string in a new NameData for a person node. The name is set to the same fixed
     * text for every person, so only the number varies between them.
     */
    private NameData getData(String pho){
        NameData mcontactInfoData=new NameData();
        mcontactInfoData.setNo(pho);
        mcontactInfoData.setName("张三");
        return mcontactInfoData;
    }
}
