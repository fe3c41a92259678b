/*
 * Shows one person's duty record for a chosen month: an avatar or coloured name badge, the name,
 * the organisation and two expandable lists of grouped entries. initData sends the month shown in
 * checkMonthTv to the server. The reply arrives in onSuccess, which fills the header and then
 * calls loadData to rebuild both lists from the response's getListFL and getListFR groups. Tapping
 * the month opens a year-month picker that writes into checkMonthTv, and a reportListRequest event
 * sends the same query again for whatever month is shown. workImageOne and workImageTwo events
 * open a given image URL in the image viewer.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.bumptech.glide.Glide;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.timepicker.TimePickerView;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.widget.CircleImageView;
import com.lordator.wxoffice.common.widget.CustomExpandableListView;
import com.lordator.wxoffice.entity.MyAttenData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.adapter.MyExpandableListViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @function 我的值班
 */
public class KeepThreeFragment extends BaseKeepFragment implements View.OnClickListener {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.check_month_tv)
    TextView checkMonthTv;

    /**
     * 考勤的人员头像和姓名
     */
    @Bind(R.id.head_iv)
    CircleImageView headIv;
    @Bind(R.id.head_tv)
    TextView headTv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.organ_tv)
    TextView organTv;
    @Bind(R.id.expendlist)
    CustomExpandableListView expandableListView;
    @Bind(R.id.expendlist_two)
    CustomExpandableListView expandableTwoListView;

    /**
     * Parallel to itemList: itemList.get(i) holds the child rows of group_list.get(i), and
     * loadData keeps the two in step.
     */
    private List<MyAttenData.ListFLBean> group_list;
    private List<List<MyAttenData.ListFLBean.ListWBean>> itemList;
    private MyExpandableListViewAdapter adapter;

    /**
     * Same pairing as group_list and itemList, for the second list.
     */
    private List<MyAttenData.ListFLBean> twoGroupList;
    private List<List<MyAttenData.ListFLBean.ListWBean>> twoItemList;
    private MyExpandableListViewAdapter twoAdapter;

    /**
     * Holds the last response received. loadData reads its groups, so it must be set before
     * loadData runs.
     */
    private MyAttenData myAttenData;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_check;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        titleTv.setText("我的值班");
        checkMonthTv.setOnClickListener(this);
        checkMonthTv.setText(DateUtil.todayMonth());
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding one group collapses the others among positions 0 to 3, so at most one
                // of those four stays open.
                for (int i = 0; i < 4; i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        expandableTwoListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < 4; i++) {
                    if (i != groupPosition) {
                        expandableTwoListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        // The pattern given to the picker, "yyyy/MM ", ends in a space. trim removes any such
        // trailing space before the month is sent.
        requestParams.put("date", checkMonthTv.getText().toString().trim());
        requestParams.put("returnType", "2");
        SendManage.postMyAtten(requestParams, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        myAttenData = (MyAttenData) result;
        nameTv.setText(myAttenData.getName());
        organTv.setText(myAttenData.getOrgan());
        // With no avatar URL the name is shown in headTv instead, on a coloured oval when a colour
        // is given.
        if (myAttenData.getUrl() == null || myAttenData.getUrl().length() <= 0) {
            headTv.setText(myAttenData.getName());
            String color = myAttenData.getUrlColour();
            if (StringUtils.isNotBlank(color)) {
                if (color.contains("#")) {
                    CommUtils.setColorOval(headTv, Color.parseColor(color));
                } else {
                    // The colour may come without its '#': "3F51B5" becomes "#3F51B5" before
                    // parsing. Color.parseColor throws IllegalArgumentException for text it cannot
                    // read.
                    CommUtils.setColorOval(headTv, Color.parseColor("#" + color));
                }
            }
        } else {
            // Avatar paths are relative and are prefixed with SERVER_HOST before Glide loads them
            // into headIv.
            Glide.with(mContext).load(AppConfig.SERVER_HOST + myAttenData.getUrl()).into(headIv);
            headTv.setVisibility(View.GONE);
        }
        loadData();
    }

    private void loadData() {
        group_list = new ArrayList<>();
        itemList = new ArrayList<>();
        twoGroupList = new ArrayList<>();
        twoItemList = new ArrayList<>();
        // getListFL() is read without a null check, unlike getListFR() below, so every response
        // must carry it.
        for (int i = 0; i < myAttenData.getListFL().size(); i++) {
            group_list.add(myAttenData.getListFL().get(i));
            itemList.add(myAttenData.getListFL().get(i).getListR());
        }
        // Fresh lists and a new adapter are built on each response, replacing the previous month's
        // groups rather than adding to them.
        adapter = new MyExpandableListViewAdapter(getActivity(),
                group_list, itemList);
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setDivider(null);
        // The second list gets a new adapter on every response too; a missing or empty
        // getListFR() leaves it empty rather than showing an earlier month.
        if (myAttenData.getListFR() != null) {
            for (int i = 0; i < myAttenData.getListFR().size(); i++) {
                twoGroupList.add(myAttenData.getListFR().get(i));
                twoItemList.add(myAttenData.getListFR().get(i).getListR());
            }
        }
        twoAdapter = new MyExpandableListViewAdapter(getActivity(),
                twoGroupList, twoItemList);
        expandableTwoListView.setAdapter(twoAdapter);
        expandableTwoListView.setGroupIndicator(null);
        expandableTwoListView.setDivider(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_month_tv:
                // The picker writes the chosen month into checkMonthTv, whose text the next
                // request sends.
                CommUtils.setDate(getActivity(), TimePickerView.Type.YEAR_MONTH, "yyyy/MM ", checkMonthTv);
                break;
        }
    }

    @Subscriber(tag = "reportListRequest")
    void reportListRequest(String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", checkMonthTv.getText().toString());
        requestParams.put("returnType", "2");
        SendManage.postMyAtten(requestParams, this);
    }

    @OnClick(R.id.back_iv)
    void back() {
        getActivity().finish();
    }

    @Subscriber(tag = "workImageOne")
    void workImageOne(String url) {
        List<PhotoData> mList = new ArrayList<>();
        PhotoData resourceUpload = new PhotoData();
        resourceUpload.setFileUrl(url);
        mList.add(resourceUpload);
        Intent i = new Intent(getActivity(), LookImageTwoActivity.class);
        i.putExtra("list", (Serializable) mList);
        i.putExtra("where", 1);
        startActivity(i);
    }

    @Subscriber(tag = "workImageTwo")
    void workImageTwo(String url) {
        List<PhotoData> mList = new ArrayList<>();
        PhotoData resourceUpload = new PhotoData();
        resourceUpload.setFileUrl(url);
        mList.add(resourceUpload);
        Intent i = new Intent(getActivity(), LookImageTwoActivity.class);
        i.putExtra("list", (Serializable) mList);
        i.putExtra("where", 1);
        startActivity(i);
    }
}
