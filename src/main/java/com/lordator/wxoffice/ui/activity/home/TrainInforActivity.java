/*
 * Shows one training's details. It reads trainId from the extras, requests the detail data, and on
 * success builds three tab pages and fills the picture banner. The first two tabs are built from
 * the response, and the discussion tab gets only trainId. The title button opens the browse-record
 * screen for the same trainId. No tabs exist until the response arrives, since initViewPager runs
 * only from onSuccess.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.BannerLayout;
import com.lordator.wxoffice.entity.PictureData;
import com.lordator.wxoffice.entity.TrainInfoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.MyPagerAdapter;
import com.lordator.wxoffice.ui.fragment.DataFragment;
import com.lordator.wxoffice.ui.fragment.DiscussFragment;
import com.lordator.wxoffice.ui.fragment.IntroduceFragment;

import java.util.ArrayList;
import java.util.List;

public class TrainInforActivity extends BaseActivity{
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView titleRightTv;
    @Bind(R.id.bannerLayout)
    BannerLayout bannerLayout;
    @Bind(R.id.tab_title)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    private List<Fragment> fragments;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Id from the launching intent, sent with the request and handed to the discussion tab and the
     * browse-record screen.
     */
    private String trainId;
    /**
     * Response kept so initViewPager can build the tab pages from it.
     */
    private TrainInfoData data;
    @Override
    protected int initLayout() {
        return R.layout.activity_traininfor;
    }
    private Intent intent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        trainId = getIntent().getStringExtra("trainId");
        titleTv.setText("培训详情");
        titleRightTv.setText("浏览记录");
        trainInfoRequest();
        showProgressBar("", true, false);
    }
    private void trainInfoRequest() {
        RequestParams params = new RequestParams();
        params.put("trainId",trainId);
        SendManage.postTrainInfo(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        data = (TrainInfoData) result;
        // The pager is built before the banner is filled, using the data just stored.
        initViewPager();
        List<PictureData> pictureDataList = data.getPictureList();
        // A single picture is set with mode 1 and auto-play stopped, so a lone image does not
        // cycle; any other count uses mode 0 with no stop call.
        if (pictureDataList.size() == 1){
            bannerLayout.setViewUrls(pictureDataList,1);
            bannerLayout.stopAutoPlay();
        }else {
            bannerLayout.setViewUrls(pictureDataList,0);
        }
    }

    @OnClick(R.id.title_right_tv)
    void right(){
        intent = new Intent(this,BrowseRecordActivity.class);
        intent.putExtra("trainId", trainId);
        startActivity(intent);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置TabLayout的模式
        // Tab titles pair by index with the fragments added below, so both must keep the same
        // length and order.
        String[] pageName = { "简介", "相关资料", "评论" };
        fragments = new ArrayList<Fragment>();
        fragments.add(IntroduceFragment.newInstance(data));
        fragments.add(DataFragment.newInstance(data));
        fragments.add(DiscussFragment.newInstance(trainId));
        myPagerAdapter.setAdapterData(fragments, pageName);
        mViewPager.setAdapter(myPagerAdapter);
        // setupWithViewPager takes its tab labels from the pager adapter, so it has to come after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);// 将TabLayout和ViewPager关联起来。
    }
    @OnClick(R.id.back_iv)
    void back(){
        finish();
    }
}
