/*
 * Shows a task list as two swipeable pages of the same fragment type under a tab bar, with a title
 * picked from the "state" intent extra. A floating add button can be dragged within the screen,
 * and the same gesture decides whether its click opens AddTaskActivity. Result code 1 from that
 * screen refreshes both pages. Counts posted on the event bus under "tasking" and "havetask"
 * update the tab labels.
 */
package com.lordator.wxoffice.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.MyPagerAdapter;
import com.lordator.wxoffice.ui.fragment.ConductFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TaskListActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.add_task)
    ImageView addTaskIv;

    private MyPagerAdapter myPagerAdapter;
    private List<Fragment> fragments;
    private String pageName[] = new String[2];
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ConductFragment conductFragment;
    private ConductFragment conductFragmentTwo;

    /**
     * Static, so it is shared by all instances and holds the value from whichever instance last
     * ran initView.
     */
    public static int state = 0;
    /**
     * Written on each ACTION_UP by the touch listener and read by the click listener; it starts
     * true so the first tap opens the add screen.
     */
    private boolean clickormove = true;
    private int screenWidth;
    private int screenHeight;
    private int downX;
    private int downY;
    private int flug;
    @Override
    protected int initLayout() {
        return R.layout.activity_today_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_title);
        // A missing extra gives 0; 0 and any value outside 1 to 6 keep the title text from the
        // layout.
        state = getIntent().getIntExtra("state", 0);
            if (state == 1) {
                titleTv.setText("今日待办");
            } else if (state == 2) {
                titleTv.setText("最近七天");
            } else if (state == 3) {
                titleTv.setText("全部");
            } else if (state == 4) {
                titleTv.setText("分配给我");
            } else if (state == 5) {
                titleTv.setText("我创建的");
            } else if (state == 6) {
                titleTv.setText("抄送我的");
            }
        initViewPager();
        // Acts only when the last gesture ended as a tap; after a drag the flag is false and the
        // click is ignored.
        addTaskIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickormove) {
                    Intent intent = new Intent();
                    intent.setClass(TaskListActivity.this, AddTaskActivity.class);
                    startActivityForResult(intent,1);
                }
            }
        });
        initTouch();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // A view's touch listener runs before its own click handling, so ACTION_UP sets
        // clickormove before the click listener reads it. lastX and lastY make each move relative
        // to the previous event, not to the press.
        addTaskIv.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY; // 记录移动的最后的位置

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取Action
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        downX= lastX;
                        downY= lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getRawX()) - lastX;
                        int dy = (int) (event.getRawY()) - lastY;
                        // All four edges shift by the same delta, so the size stays. Example: left
                        // 100, width 80, dx -150 gives left -50; the clamp then sets left 0 and
                        // right 80, and the right, top and bottom checks work the same way.
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (right > screenWidth) {
                            right = screenWidth;

                            left = right - v.getWidth();
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        if (bottom > screenHeight) {
                            bottom = screenHeight;
                            top = bottom - v.getHeight();
                        }

                        v.layout(left, top, right, bottom);

                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Movement of at most 5 pixels on both axes from downX and downY counts as
                        // a tap. Example: down at (200,300) and up at (204,297) is a tap; up at
                        // (210,300) is a drag and blocks the click.
                        if (Math.abs((int) (event.getRawX() - downX)) <= 5 && Math.abs((int) (event.getRawY() - downY)) <= 5) {
                            clickormove = true;
                        } else {
                            clickormove = false;
                        }
                        break;
                }
                // Returning false lets the view carry on with its own handling, so the click
                // listener still fires after a tap.
                return false;
            }
        });
    }

    private void initViewPager() {
        // List order fixes the tab for each fragment: index 0 sits under pageName[0] and index 1
        // under pageName[1], and tasking and havetask relabel tabs by these same indexes.
        fragments = new ArrayList<>();
        conductFragment = ConductFragment.newInstance("1");
        conductFragmentTwo = ConductFragment.newInstance("2");
        fragments.add(conductFragment);
        fragments.add(conductFragmentTwo);
        pageName[0] = "进行中";
        pageName[1] = "已完成";
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setAdapterData(fragments, pageName);
        mViewPager.setAdapter(myPagerAdapter);
        // Creates one tab per adapter page, labelled with the adapter's page titles, and keeps tab
        // and page selection in step.
        mTabLayout.setupWithViewPager(mViewPager);
        // The cast assumes the TabLayout's first child is the LinearLayout holding the tab views;
        // the divider settings draw the drawable between neighbouring tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(40);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
    }

    @OnClick(R.id.back_iv)
    void back(){
        finish();
    }

    /**
     * Counts arrive as strings over the event bus. A "0" shows the plain tab name without a
     * count.
     */
    @Subscriber(tag = "tasking")
    void tasking(String str){
        if (!str.equals("0")) {
            mTabLayout.getTabAt(0).setText("进行中(" + str + ")");
        } else {
            mTabLayout.getTabAt(0).setText(pageName[0]);
        }
    }

    /**
     * Same rule as tasking, applied to the second tab: "5" appends "(5)" to the label, and "0"
     * restores pageName[1].
     */
    @Subscriber(tag = "havetask")
    void havetask(String str){
        if (!str.equals("0"))
            mTabLayout.getTabAt(1).setText("已完成(" + str + ")");
        else
            mTabLayout.getTabAt(1).setText(pageName[1]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 under request code 1 or 2 refreshes both pages; any other combination does
        // nothing here.
        if (requestCode == 1 && resultCode == 1) {
            conductFragment.refresh();
            conductFragmentTwo.refresh();
        } else if (requestCode == 2 && resultCode == 1) {
            conductFragment.refresh();
            conductFragmentTwo.refresh();
        }
    }
}
