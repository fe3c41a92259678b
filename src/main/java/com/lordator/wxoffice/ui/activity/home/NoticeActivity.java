/*
 * Shows notices and announcements. A top switch chooses the kind (isFlug 1 or 2), and a ViewPager
 * below holds two pages of that kind, with a lower pair of underlined tabs tracking the page.
 * Choosing a kind, and every "refresh" EventBus event, calls initViewPager to rebuild the pager
 * with new fragments, then resets state to page 0 and repaints the lower tabs through viewFlag. On
 * start it requests the unread list, and onSuccess shows or hides the announcement badge from
 * getGong. The public setNum updates the badge of the current kind and the unread-count text.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.MyPagerAdapter;
import com.lordator.wxoffice.ui.fragment.BaseNoticeFragment;
import com.lordator.wxoffice.ui.fragment.work.NoticeListFragment;
import com.lordator.wxoffice.ui.fragment.work.PublicFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 通知界面
 */
public class NoticeActivity extends BaseActivity implements BaseNoticeFragment.BackHandleInterface {
    @Bind(R.id.title_left)
    TextView titleLeftTv;
    @Bind(R.id.title_right)
    TextView titleRightTv;
    @Bind(R.id.title_no_reagd_tv)
    TextView titleLeftNumTv;
    @Bind(R.id.title_reagd_tv)
    TextView titleRightNumTv;
    @Bind(R.id.title_left_layout)
    LinearLayout titleLeftLayout;
    @Bind(R.id.title_right_layout)
    LinearLayout titleRightLayout;
    @Bind(R.id.no_reagd_tv)
    TextView noReadTv;//未读人数
    @Bind(R.id.notice_layout_one)
    LinearLayout noticeLayoutOne;
    @Bind(R.id.notice_layout_two)
    LinearLayout noticeLayoutTwo;
    @Bind(R.id.notice_title_one)
    TextView titleOneTv;
    @Bind(R.id.notice_title_two)
    TextView titleTwoTv;
    @Bind(R.id.notice_line_one)
    View lineOne;
    @Bind(R.id.notice_line_two)
    View lineTwo;

    /**
     * Found with findViewById in initView rather than bound by ButterKnife, so it is null until
     * initView runs.
     */
    private ViewPager mViewPager;
    private MyPagerAdapter myPagerAdapter; //ViewPager适配器
    private List<Fragment> fragments; //Fragment集合

    /**
     * Index of the selected pager page, 0 or 1. Page swipes, tab taps, kind switches and refresh
     * events all keep it in step.
     */
    private int state = 0;
    /**
     * Also decides which fragment type refresh rebuilds and which title badge setNum toggles.
     */
    private int isFlug = 1; // 1是通知  2 为公告

    @Override
    protected int initLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The bound title views are used right after super.initView, so binding has to be complete
        // by then.
        super.initView(savedInstanceState);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        titleLeftTv.setText("通知");
        titleRightTv.setText("公告");
        // Starts on the notice fragments with page 0 highlighted, which matches isFlug's starting
        // value of 1.
        initViewPager(1);
        viewFlag(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates state and the tab colours, so the lower tabs follow the pager.
                state = position;
                viewFlag(state);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for the first page with categoryType "1". The reply comes back through onSuccess
        // under the action id handled there.
        RequestParams params = new RequestParams();
        params.put("categoryType", "1");
        params.put("pageNo", "1");
        SendManage.postNoticeUnreadList(params, this);
    }

    /**
     * 网络请求数据成功后回调
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        switch (actionId) {
            // Action 112 is the id this screen handles for the unread list, 120 the read receipt the
            // list pages send; other ids fall through and only the base class sees them.
            case 112:
                ListData data = (ListData) result;
                // Only the right-hand (announcement) badge reacts to this reply. A count of 0 or
                // less hides it.
                if (data.getGong() > 0) {
                    titleRightNumTv.setVisibility(View.VISIBLE);
                } else {
                    titleRightNumTv.setVisibility(View.GONE);
                }
                break;
            case 120:
                // 列表标为已读（通知、公告）后重新加载，未读数随之减少
                EventBus.getDefault().post("1", "refresh");
                break;
        }
    }

    /**
     * 初始化ViewPager，为其添加适配器
     */
    private void initViewPager(int flag) {
        // Every call replaces the fragment list and sets a new adapter. Flag 1 builds two
        // NoticeListFragment pages, and any other value builds two PublicFragment pages, created
        // with "0" and "1" respectively.
        fragments = new ArrayList();
        if (flag == 1) {
            //以下是添加的Fragment
            NoticeListFragment fragmenttNoticeListFragment = NoticeListFragment.newInstance("0");
            NoticeListFragment fragmenttTwoNoticeListFragment = NoticeListFragment.newInstance("1");
            fragments.add(fragmenttNoticeListFragment);
            fragments.add(fragmenttTwoNoticeListFragment);
        } else {
            PublicFragment fragmentPublic = PublicFragment.newInstance("0");
            PublicFragment fragmenttTwoPublic = PublicFragment.newInstance("1");
            fragments.add(fragmentPublic);
            fragments.add(fragmenttTwoPublic);
        }
        //为ViewPager添加适配器
        String[] pageName = new String[]{"已读", "未读"};
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setAdapterData(fragments, pageName);
        mViewPager.setAdapter(myPagerAdapter);
    }

    /**
     * Rebuilds the pager for the kind now chosen, so both pages get new fragments, then returns to
     * page 0. The fid argument is not read.
     */
    @Subscriber(tag = "refresh")
    void refresh(String fid) {
        initViewPager(isFlug);
        state = 0;
        viewFlag(state);
        mViewPager.setCurrentItem(state);
    }

    /**
     * isFlug has to be set before initViewPager, which builds from it. The header colours and
     * backgrounds then mark the left side as selected.
     */
    @OnClick(R.id.title_left_layout)
    void left() {
        //选择左边
        isFlug = 1;
        initViewPager(isFlug);
        state = 0;
        viewFlag(state);
        mViewPager.setCurrentItem(state);
        titleLeftTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        titleLeftLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.title_left));
        titleRightTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        titleRightLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.title_right));
    }

    /**
     * Mirror of left with isFlug 2. The *_two drawables and swapped colours mark the right side as
     * selected.
     */
    @OnClick(R.id.title_right_layout)
    void right() {
        //选择右边
        isFlug = 2;
        initViewPager(isFlug);
        state = 0;
        viewFlag(state);
        mViewPager.setCurrentItem(state);
        titleLeftTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        titleLeftLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.title_right_two));
        titleRightTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        titleRightLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.title_left_two));
    }

    /**
     * The parameter hides the field of the same name. 0 highlights the first tab, and any other
     * value highlights the second.
     */
    void viewFlag(int state) {
        if (state == 0) {
            lineOne.setBackgroundResource(R.color.blue);
            titleOneTv.setTextColor(ContextCompat.getColor(this, R.color.blue));
            lineTwo.setBackgroundResource(R.color.white);
            titleTwoTv.setTextColor(ContextCompat.getColor(this, R.color.light_gray_two));
        } else {
            lineOne.setBackgroundResource(R.color.white);
            titleOneTv.setTextColor(ContextCompat.getColor(this, R.color.light_gray_two));
            lineTwo.setBackgroundResource(R.color.blue);
            titleTwoTv.setTextColor(ContextCompat.getColor(this, R.color.blue));
        }
    }

    /**
     * Tapping a lower tab sets the page directly. If the page actually changes, setCurrentItem
     * also fires onPageSelected, which repeats the same viewFlag call.
     */
    @OnClick(R.id.notice_layout_one)
    void layoutOne() {
        state = 0;
        viewFlag(0);
        mViewPager.setCurrentItem(state);
    }

    @OnClick(R.id.notice_layout_two)
    void layoutTwo() {
        state = 1;
        viewFlag(1);
        mViewPager.setCurrentItem(state);
    }

    /**
     * Fragment的回调监听
     *
     * @param selectedFragment
     */
    @Override
    public void setSelectedFragment(BaseNoticeFragment selectedFragment) {
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    /**
     * Example: with isFlug 2 and num 3, the right badge is shown and noReadTv reads "3". With num
     * 0, the current kind's badge and noReadTv are both hidden. A negative num hides the badge but
     * still shows the number.
     */
    public void setNum(int num) {
        if (isFlug == 1) {
            if (num > 0) {
                titleLeftNumTv.setVisibility(View.VISIBLE);
            } else {
                titleLeftNumTv.setVisibility(View.GONE);
            }
        } else {
            if (num > 0) {
                titleRightNumTv.setVisibility(View.VISIBLE);
            } else {
                titleRightNumTv.setVisibility(View.GONE);
            }
        }
        if (num == 0) {
            noReadTv.setVisibility(View.GONE);
        } else {
            noReadTv.setVisibility(View.VISIBLE);
            noReadTv.setText(String.valueOf(num));
        }
    }
}
