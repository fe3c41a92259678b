/*
 * Shows one month's list of people, passed in through the intent, in one of two views. It uses a
 * flat RecyclerView list when the "flug" extra is 0 or absent, and a grouped expandable list
 * otherwise. A header line shows the month, the list name and the head count. Event-bus posts
 * tagged "workImageOne" or "workImageTwo" open a single image in LookImageTwoActivity. The views
 * must already be bound when initView runs.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.CustomExpandableListView;
import com.lordator.wxoffice.entity.CountData;
import com.lordator.wxoffice.entity.ListFLBean;
import com.lordator.wxoffice.entity.ListRBeanData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.adapter.CardAdapter;
import com.lordator.wxoffice.ui.adapter.LaterAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 按月份显示人员名单，flug 为 0 时用列表展示，否则用分组展示
 */
public class LaterManActivity extends  BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.later_list)
    RecyclerView recyclerView;

    @Bind(R.id.later_month_tv)
    TextView laterTv;

    private LaterAdapter laterAdapter;

    @Bind(R.id.expendlist)
    CustomExpandableListView expandableListView;

    private CardAdapter cardAdapter;
    /**
     * Comes from the "list" extra and may be null. In flat mode a null value leaves the list empty
     * and the header shows 0 people.
     */
    private ListFLBean data;
    private String month;
    private List<ListRBeanData> group_list;
    private List<List<CountData>> itemList;


    @Override
    protected int initLayout(){
        return R.layout.activity_laterman;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);
        month=getIntent().getStringExtra("month");
        data=(ListFLBean)getIntent().getSerializableExtra("list");
        // getIntExtra returns 0 when "flug" is missing, so the flat list is the default.
        int flug=getIntent().getIntExtra("flug",0);
        if (flug==0) {
            expandableListView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Calls the no-argument overload below, which sets up the flat list.
            initView();
        } else {
            expandableListView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            group_list=new ArrayList<ListRBeanData>();
            // Grouped mode reads data here, before the null check further down, so it needs the
            // "list" extra to be present.
            group_list=data.getListR();
            cardAdapter = new CardAdapter(this, group_list,data.getListType());
            expandableListView.setAdapter(cardAdapter);
            expandableListView.setGroupIndicator(null);
            expandableListView.setDivider(null);
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Collapses groups 0 to 3 other than the one just expanded, so at most one of
                    // the first four groups stays open. Groups at index 4 and above are not
                    // collapsed by this loop.
                    for (int i = 0; i < 4; i++) {
                        if (i != groupPosition) {
                            expandableListView.collapseGroup(i);
                        }
                    }
                }
            });
        }
        if (data!=null){
            titleTv.setText(data.getListName());
            // The count comes from getListN(). For example, month "May", list name "Late" and a
            // count of 3 give "May Late 3人".
            laterTv.setText(month + " " + data.getListName() + " " + data.getListN() +"人");
        }else {
            // With no data, the title keeps the text set in the layout and the count is shown as
            // 0.
            laterTv.setText(month + " " + titleTv.getText().toString() +" 0人");
        }
    }

    private void initView(){
        // The adapter starts with no items and is filled only when data exists.
        laterAdapter=new LaterAdapter(this,null);
        laterAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(laterAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (data!=null){
            laterAdapter.setNewData(data.getListR());
        }
    }

    /**
     * 查看工作图片1
     */
    @Subscriber(tag = "workImageOne")
    void workImageOne(String workImageOne){
        // Wraps the single URL in a one-element PhotoData list, the form the image viewer takes
        // under "list", and passes "where" as 1.
        List<PhotoData> photoDataList=new ArrayList<>();
        PhotoData photoData=new PhotoData();
        photoData.setFileUrl(workImageOne);
        photoDataList.add(photoData);
        Intent intent=new Intent(this, LookImageTwoActivity.class);
        // The cast works because ArrayList implements Serializable.
        intent.putExtra("list",(Serializable)photoDataList);
        intent.putExtra("where",1);
        startActivity(intent);
    }

    /**
     * 查看工作图片2
     */
    @Subscriber(tag = "workImageTwo")
    void workImageTwo(String workImageTwo){
        // Same steps as workImageOne. Only the event tag differs.
        List<PhotoData> photoDataList=new ArrayList<>();
        PhotoData photoData=new PhotoData();
        photoData.setFileUrl(workImageTwo);
        photoDataList.add(photoData);
        Intent intent=new Intent(this, LookImageTwoActivity.class);
        intent.putExtra("list",(Serializable)photoDataList);
        intent.putExtra("where",1);
        startActivity(intent);
    }

    @OnClick(R.id.back_iv)
    void back(){
        this.finish();
    }
}
