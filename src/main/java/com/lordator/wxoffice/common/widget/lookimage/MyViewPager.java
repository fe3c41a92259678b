/*
 * Extends the support ViewPager so that touch handling depends on a stored page count. Both touch
 * entry points pass events to the base pager only while that count is above one.
 */
package com.lordator.wxoffice.common.widget.lookimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Image viewer pager; it knows the page count and shown index and only takes swipes when there
 * is more than one page.
 */
public class MyViewPager extends ViewPager {
    /**
     * Starts at 0, so swiping stays off until setpagerCount gives a count above one.
     */
    private int pagerCount;
    private int currentIndex;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setpagerCount(int pagerCount) {
        this.pagerCount = pagerCount;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With one page or none, this returns false without calling super. The pager then neither
        // intercepts a drag nor scrolls, and the events stay with the child views.
        return pagerCount > 1 && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagerCount > 1 && super.onTouchEvent(ev);
    }
}
