/*
 * Shows the user's attendance for one month. initData posts the month in checkMonthTv to
 * SendManage.postMonthCountAtten with this fragment as the callback. onSuccess fills the name,
 * organisation and avatar header, then loadData rebuilds the expandable list from the returned
 * groups. The reportListRequest event sends the same query again for whatever month checkMonthTv
 * shows at that moment. The workImageOne and workImageTwo events each open a single image in
 * LookImageTwoActivity. myAttenData, group_list, itemList and adapter are all replaced on every
 * successful response.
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

public class MyCheckFragment extends BaseWorkFragment implements View.OnClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.check_month_tv)
    TextView checkMonthTv;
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

    private MyAttenData myAttenData;
    private List<MyAttenData.ListFLBean> group_list;
    private List<List<MyAttenData.ListFLBean.ListWBean>> itemList;
    private MyExpandableListViewAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_check_fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        titleTv.setText("我的考勤");
        checkMonthTv.setOnClickListener(this);
        checkMonthTv.setText(DateUtil.todayMonth());
        // Keeps at most one group open by collapsing the others when a group expands. Only indices
        // 0 to 3 are visited: with groupPosition 2, groups 0, 1 and 3 close, while any group at
        // index 4 or higher stays as it was.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < 4; i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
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
        // The date sent is the text of checkMonthTv, which starts as DateUtil.todayMonth() and is
        // overwritten by the month picker in onClick.
        requestParams.put("date", checkMonthTv.getText().toString());
        requestParams.put("returnType", "2");
        SendManage.postMonthCountAtten(requestParams, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        myAttenData = (MyAttenData) result;

        nameTv.setText(myAttenData.getName());
        organTv.setText(myAttenData.getOrgan());
        // A non-empty url is a path appended to AppConfig.SERVER_HOST and loaded into headIv, and
        // the text badge is hidden. Otherwise the name is shown in headTv on a coloured oval.
        if (myAttenData.getUrl() != null && myAttenData.getUrl().length() > 0) {
            Glide.with(mContext).load(AppConfig.SERVER_HOST + myAttenData.getUrl()).
                    into(headIv);
            headTv.setVisibility(View.GONE);
        } else {
            headTv.setText(myAttenData.getName());
            String color = myAttenData.getUrlColour();
            if (StringUtils.isNotBlank(color)) {
                // The colour may arrive with or without a leading '#'; for example, 3A8FE0 becomes
                // #3A8FE0 before parsing. Color.parseColor throws IllegalArgumentException for any
                // value it cannot parse.
                if (color.contains("#")) {
                    CommUtils.setColorOval(headTv, Color.parseColor(color));
                } else {
                    CommUtils.setColorOval(headTv, Color.parseColor("#" + color));
                }
            }
        }
        loadData();
    }

    private void loadData() {
        // group_list and itemList are filled in the same order, so child list i always belongs to
        // group i. An empty getListFL yields an adapter with no groups.
        group_list = new ArrayList<MyAttenData.ListFLBean>();
        itemList = new ArrayList<List<MyAttenData.ListFLBean.ListWBean>>();
        for (int i = 0; i < myAttenData.getListFL().size(); i++) {
            group_list.add(myAttenData.getListFL().get(i));
            itemList.add(myAttenData.getListFL().get(i).getListR());
        }
        adapter = new MyExpandableListViewAdapter(getActivity(), group_list, itemList);
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null); // 去掉默认带的箭头
        expandableListView.setDivider(null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_month_tv:
                CommUtils.setDate(getActivity(), TimePickerView.Type.YEAR_MONTH,
                        "yyyy/MM ", checkMonthTv);
                break;
        }
    }

    /**
     * Re-queries without showing the progress bar. onSuccess still calls hideProgressBar and
     * rebuilds the header and list for the month now in checkMonthTv.
     */
    @Subscriber(tag = "reportListRequest")
    void reportListRequest(String content) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", checkMonthTv.getText().toString());
        requestParams.put("returnType", "2");
        SendManage.postMonthCountAtten(requestParams, this);
    }

    @OnClick({R.id.back_iv})
    void back() {
        getActivity().finish();
    }

    /**
     * Wraps the received path in a one-element PhotoData list, passes it as the serializable list
     * extra and sets where to 1. workImageTwo does the same for its own tag.
     */
    @Subscriber(tag = "workImageOne")
    void workImageOne(String workImageOne) {
        List<PhotoData> photoDataList = new ArrayList<PhotoData>();
        PhotoData photoData = new PhotoData();
        photoData.setFileUrl(workImageOne);
        photoDataList.add(photoData);
        Intent intent = new Intent(getActivity(), LookImageTwoActivity.class);
        intent.putExtra("list", (Serializable) photoDataList);
        intent.putExtra("where", 1);
        startActivity(intent);
    }

    @Subscriber(tag = "workImageTwo")
    void workImageTwo(String workImageTwo) {
        List<PhotoData> photoDataList = new ArrayList<PhotoData>();
        PhotoData photoData = new PhotoData();
        photoData.setFileUrl(workImageTwo);
        photoDataList.add(photoData);
        Intent intent = new Intent(getActivity(), LookImageTwoActivity.class);
        intent.putExtra("list", (Serializable) photoDataList);
        intent.putExtra("where", 1);
        startActivity(intent);
    }
}
