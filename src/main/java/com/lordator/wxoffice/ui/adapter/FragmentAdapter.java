/*
 * Supplies the pages of a tabbed pager. Position 0 is a DayCountFragment and position 1 a
 * MonthCountFragment, each created anew whenever FragmentStatePagerAdapter asks for it.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lordator.wxoffice.ui.fragment.work.BaseWorkFragment;
import com.lordator.wxoffice.ui.fragment.work.DayCountFragment;
import com.lordator.wxoffice.ui.fragment.work.MonthCountFragment;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    // Count number of tabs
    int mNumOfTabs;

    /**
     * NumOfTabs becomes getCount, which sets how many positions the pager requests from getItem.
     */
    public FragmentAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        BaseWorkFragment fragment;
        switch (position) {
            case 0:
                fragment = new DayCountFragment();
                break;
            case 1:
                fragment = new MonthCountFragment();
                break;
            // Positions other than 0 and 1 have no fragment and return null.
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
