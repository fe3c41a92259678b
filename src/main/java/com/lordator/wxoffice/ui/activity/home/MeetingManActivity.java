/*
 * Shows the people linked to one meeting, and the "type" intent extra picks the mode. With "2" it
 * sends postMeetingManList and shows getUserList through MeetingAdapter; any other value sends
 * postMeetingJoinList and shows getMeetingparticipants through MeetingManAdapter. initView reads
 * the extras, sets the title, builds only that mode's adapter, sends the request and shows a
 * progress bar. SendManage answers through onSuccess or onFailure, and both hide the progress bar.
 * Each later step repeats the same type check, because the other mode's adapter field stays null.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.MeetingManData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactDetailActivity;
import com.lordator.wxoffice.ui.adapter.MeetingAdapter;
import com.lordator.wxoffice.ui.adapter.MeetingManAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingManActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MeetingAdapter mMeetingAdapter;
    private MeetingManAdapter mMeetingManAdapter;
    private List<MeetingManData> mMeetingList;
    private View nodataView;

    private String meetingId;
    private String type;

    @Override
    protected int initLayout() {
        return R.layout.activity_meeting_man;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Inflated against the list's parent for layout params but not attached (false), so it can
        // later be handed to setEmptyView.
        nodataView = getLayoutInflater().inflate(R.layout.activity_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        meetingId = getIntent().getStringExtra("meetingId");
        // The "type" extra must be present: every branch calls type.equals, so a null value would
        // throw here and in every callback.
        type = getIntent().getStringExtra("type");

        if (type.equals("2")) {
            titleTv.setText("浏览人员");
        } else {
            titleTv.setText(R.string.meeting_man);
        }

        // The adapter must exist before the request is sent, because onSuccess writes straight
        // into it.
        initAdapter();
        meetingManListRequest();
        showProgressBar("", true, false);
    }

    @Override
    protected void initData() {

    }

    /**
     * Both branches set up the same layout manager, listeners and refresh colour. Each listener
     * reads rows from its own branch's adapter, and that is the only adapter this method creates.
     */
    private void initAdapter() {
        if (type.equals("2")) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A row tap opens the contact detail screen, passing that row's participant user id as
            // "uId".
            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(MeetingManActivity.this, ContactDetailActivity.class);
                    intent.putExtra("uId", mMeetingAdapter.getItem(position).getParticipantUserId());
                    startActivity(intent);
                }
            });
            mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the pic_iv child are handled. They build a one-item PhotoData
                    // list holding that row's file URL and pass it as "list" with "where" set to
                    // 1. The cast to Serializable lets the list go through putExtra.
                    switch (view.getId()) {
                        case R.id.pic_iv:
                            List<PhotoData> photoDataList = new ArrayList<PhotoData>();
                            PhotoData photoData = new PhotoData();
                            photoData.setFileUrl(mMeetingAdapter.getItem(position).getFileUrl());
                            photoDataList.add(photoData);
                            Intent intent = new Intent(MeetingManActivity.this, LookImageTwoActivity.class);
                            intent.putExtra("list", (Serializable) photoDataList);
                            intent.putExtra("where", 1);
                            startActivity(intent);
                            break;
                    }
                }
            });

            // The adapter starts with no data and is filled only when onSuccess runs.
            mMeetingAdapter = new MeetingAdapter(this, null);
            mMeetingAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            mRecyclerView.setAdapter(mMeetingAdapter);
            mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        } else {
            // Same setup as the "2" branch, but reading rows from mMeetingManAdapter.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(MeetingManActivity.this, ContactDetailActivity.class);
                    intent.putExtra("uId", mMeetingManAdapter.getItem(position).getParticipantUserId());
                    startActivity(intent);
                }
            });
            mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.pic_iv:
                            List<PhotoData> photoDataList = new ArrayList<PhotoData>();
                            PhotoData photoData = new PhotoData();
                            photoData.setFileUrl(mMeetingManAdapter.getItem(position).getFileUrl());
                            photoDataList.add(photoData);
                            Intent intent = new Intent(MeetingManActivity.this, LookImageTwoActivity.class);
                            intent.putExtra("list", (Serializable) photoDataList);
                            intent.putExtra("where", 1);
                            startActivity(intent);
                            break;
                    }
                }
            });

            mMeetingManAdapter = new MeetingManAdapter(this, null);
            mMeetingManAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            mRecyclerView.setAdapter(mMeetingManAdapter);
            mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        }
    }

    /**
     * 新建会议与会人员列表请求
     */
    private void meetingManListRequest() {
        // Both calls send the same meetingId and type parameters and differ only in endpoint.
        // Passing this makes the activity receive the onSuccess or onFailure callback.
        if (type.equals("2")) { //新建会议浏览用户查询
            RequestParams params = new RequestParams();
            params.put("meetingId", meetingId);
            params.put("type", type);
            SendManage.postMeetingManList(params, this);
        } else {
            RequestParams params = new RequestParams();
            params.put("meetingId", meetingId);
            params.put("type", type);
            SendManage.postMeetingJoinList(params, this);
        }

    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        ListData data = (ListData) result;
        if (type.equals("2")) {
            // mMeetingList is shared by both modes and always holds the latest list received.
            mMeetingList = data.getUserList();
            if (mMeetingList != null && mMeetingList.size() > 0) {
                mMeetingAdapter.setNewData(mMeetingList);
            } else {
                mMeetingAdapter.setNewData(null);
                mMeetingAdapter.setEmptyView(nodataView);
            }
        } else {
            mMeetingList = data.getMeetingparticipants();
            if (mMeetingList != null && mMeetingList.size() > 0) {
                mMeetingManAdapter.setNewData(mMeetingList);
            } else {
                mMeetingManAdapter.setNewData(null);
                mMeetingManAdapter.setEmptyView(nodataView);
            }
        }

    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }

    /**
     * Closes the screen when the back icon is tapped.
     */
    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }
}
