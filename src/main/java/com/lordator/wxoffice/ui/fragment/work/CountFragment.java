/*
 * Attendance-statistics screen with a two-page ViewPager and tabs labelled 日统计 and 月统计. The right
 * action of the title bar is hidden, and back finishes the host activity. The page content comes
 * from FragmentAdapter, built here with a count of 2.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.ui.adapter.FragmentAdapter;

/**
 * 考勤统计（管理员）：日统计、月统计两页
 */
public class CountFragment extends BaseWorkFragment {

    @Override
    protected int initLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((TextView) view.findViewById(R.id.title_tv)).setText("考勤统计");
        view.findViewById(R.id.title_right_tv).setVisibility(View.GONE);
        view.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_pager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_title);
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), 2));
        tabLayout.setupWithViewPager(viewPager);
        // The labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter; it creates two tabs here, so getTabAt(0) and getTabAt(1) exist.
        tabLayout.getTabAt(0).setText("日统计");
        tabLayout.getTabAt(1).setText("月统计");
    }
}
