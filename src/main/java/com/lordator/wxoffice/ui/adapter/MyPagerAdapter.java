/*
 * Supplies a ViewPager with fragments and tab titles from lists handed in after construction
 * through setAdapterData. Until that call the pager is empty: zero pages, and null items and
 * titles. destroyItem does nothing, so fragments created by instantiateItem stay attached when
 * they are swiped off screen.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitleArray;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces both lists without notifying the pager, so callers must call notifyDataSetChanged
     * themselves if the pager is already showing. The title array needs at least as many entries
     * as the fragment list, or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    public void setAdapterData(List<Fragment> fragments, String[] titleArray){
        mFragments = fragments;
        mTitleArray = titleArray;

    }
    @Override
    public Fragment getItem(int position) {
        // The null result is reachable only before setAdapterData, when getCount reports zero
        // pages anyway.
        Fragment fragment = null;
        if(mFragments != null){
            fragment = mFragments.get(position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        int count = 0;
        if(mFragments != null){
            count = mFragments.size();
        }
        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments are kept alive; nothing is destroyed here.
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public String getPageTitle(int position) {
        String titile = null;
        if(mTitleArray != null){
            titile = mTitleArray[position];
        }
        return titile;
    }
}
