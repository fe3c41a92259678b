/*
 * Shows server pictures in a ViewPager it creates itself and, unless a still banner is asked for,
 * advances one page every INTERVAL ms. setViewUrls rebuilds the image views and installs a new
 * adapter over the shared views list. The next runnable reads the same list and reposts itself on
 * this view's queue. setViewUrls and detaching both cancel pending runs first, so runs never pile
 * up.
 */
package com.lordator.wxoffice.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.PictureData;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture banner: a pager of server pictures that moves on to the next one every few seconds.
 */
public class BannerLayout extends FrameLayout {
    /**
     * Delay in milliseconds between page changes.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final List<ImageView> views = new ArrayList<>();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one picture the runnable neither moves nor reposts, so auto-play ends
            // by itself.
            if (views.size() > 1) {
                // Wraps to the first page: with 3 pictures, page 2 moves to (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the pictures; type 1 is a single still picture, any other type plays automatically.
     */
    public void setViewUrls(List<PictureData> urls, int type) {
        // Cancelling first keeps repeated calls from stacking two self-reposting runnables.
        stopAutoPlay();
        views.clear();
        if (urls != null) {
            for (PictureData data : urls) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The picture's fileUrl is appended to AppConfig.SERVER_HOST to form the address
                // Glide loads.
                Glide.with(getContext()).load(AppConfig.SERVER_HOST + data.getFileUrl()).into(iv);
                views.add(iv);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                // The page view itself serves as the key object, which is why isViewFromObject
                // compares by identity.
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (type != 1) {
            postDelayed(next, INTERVAL);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending advance so the runnable does not keep reposting once the banner
        // leaves the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
