/*
 * Hosts the "my groups" screen: two MyGroupFragment pages in a ViewPager, with tabs for the groups
 * the user created and the groups the user joined. initView wires the click handlers, sets the
 * title and shows the right-hand "create group" text, then initViewPager builds the pages and
 * tabs. Back finishes the activity, and the right-hand text opens ContactListActivity.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.BaseFragment;
import com.lordator.wxoffice.ui.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组
 */
public class MyGroupActivity extends BaseActivity implements View.OnClickListener, ReqListener,BaseFragment.BackHandleInterface {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.title_right_tv)
    TextView titleRightTv;
    private MyPagerAdapter myPagerAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private List<Fragment> fragments;
    /**
     * Set by setSelectedFragment, the BackHandleInterface callback.
     */
    private BaseFragment mBaseFragment;
    private MyGroupFragment ownedGroups,joinedGroups;
    @Override
    protected int initLayout() {
        return R.layout.activity_tablayout;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        onClickListener();
        mViewPager= (ViewPager) findViewById(R.id.vp_pager);
        mTabLayout = (TabLayout)findViewById(R.id.tab_title);
        titleTv.setText("我的群组");
        titleRightTv.setText("创建群组");
        titleRightTv.setVisibility(View.VISIBLE);
        initViewPager();
    }

    private void initViewPager(){
        fragments=new ArrayList<>();
        // Tab id "1" makes the fragment list the groups owned by the current user; any other id,
        // here "2", lists the rest.
        ownedGroups=MyGroupFragment.newInstance("1");
        joinedGroups=MyGroupFragment.newInstance("2");
        fragments.add(ownedGroups);
        fragments.add(joinedGroups);
        // Titles pair with fragments by index, so this order must match the order of the adds
        // above.
        String[] titles = {"我创建的", "我加入的"};
        myPagerAdapter=new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setAdapterData(fragments, titles);
        mViewPager.setAdapter(myPagerAdapter);
        // Must come after setAdapter so the tabs are created from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // The cast relies on the TabLayout's first child being its tab strip, which is a
        // LinearLayout. Dividers are drawn only between adjacent tabs, with 40 pixels of padding
        // at both ends.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(40);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
    }

    private void onClickListener(){
        mBackIv.setOnClickListener(this);
        titleRightTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                startActivity(new Intent(this,ContactListActivity.class));
                break;
        }
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        mBaseFragment=selectedFragment;
    }

}
