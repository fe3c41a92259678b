/*
 * Hosts the duty screens as tabs in a FragmentTabHost and routes the Back key through whichever
 * fragment has registered itself. initView stores the shift type from the intent in the static
 * atype, where any code can read it, and reads the login's isM flag to decide whether the two
 * statistics tabs exist. Fragments report themselves through setSelectedFragment, and
 * onBackPressed gives that fragment the first chance to handle the press.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.fragment.work.BaiCountFragment;
import com.lordator.wxoffice.ui.fragment.work.BaseKeepFragment;
import com.lordator.wxoffice.ui.fragment.work.HeiCountFragment;
import com.lordator.wxoffice.ui.fragment.work.KeepDutyFragment;
import com.lordator.wxoffice.ui.fragment.work.KeepOneFragment;
import com.lordator.wxoffice.ui.fragment.work.KeepThreeFragment;

/**
 * 值班主界面：值班打卡、值班制度、白班/夜班统计（管理员）、我的值班
 */
public class KeepActivity extends BaseActivity implements BaseKeepFragment.BackHandleInterface {

    /**
     * 班次类型，"1" 白班，其他为夜班，由入口传入
     */
    public static String atype;

    private FragmentTabHost mTabHost;
    private FragmentManager mFragmentManager;
    private BaseKeepFragment mBaseFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_check_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Overwritten each time the activity is created; the static value stays after the activity
        // finishes.
        atype = getIntent().getStringExtra("atype");
        // Only the value 1 adds the statistics tabs.
        int manage = PersistentUtil.getLoginData(this).getIsM();

        mFragmentManager = getSupportFragmentManager();
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, mFragmentManager, android.R.id.tabcontent);

        // Tags are fixed strings, not positions. For a non-admin user the tabs are 1, 2, 5, so
        // code must select tabs by tag rather than by index.
        mTabHost.addTab(buildTabSpec("1", "值班打卡", R.drawable.tab_card_icon), KeepOneFragment.class, null);
        mTabHost.addTab(buildTabSpec("2", "值班制度", R.drawable.tab_office_icon), KeepDutyFragment.class, null);
        // 统计页只给管理员
        if (manage == 1) {
            mTabHost.addTab(buildTabSpec("3", "白班统计", R.drawable.tab_count_icon), BaiCountFragment.class, null);
            mTabHost.addTab(buildTabSpec("4", "夜班统计", R.drawable.tab_count_icon), HeiCountFragment.class, null);
        }
        mTabHost.addTab(buildTabSpec("5", "我的值班", R.drawable.tab_my_icon), KeepThreeFragment.class, null);
        // Selecting by tag keeps the first tab as the default whether or not the admin tabs were
        // added.
        mTabHost.setCurrentTabByTag("1");
    }

    private TabHost.TabSpec buildTabSpec(String tag, String text, int imageId) {
        // Inflated without a parent because the tab widget attaches the indicator itself; the lint
        // warning about that is suppressed.
        @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.layout_tab_indicator_check, null);
        ((TextView) view.findViewById(R.id.tab_title)).setText(text);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(imageId);
        // The indicator is the custom view alone, with no text or icon set through TabSpec.
        return mTabHost.newTabSpec(tag).setIndicator(view);
    }

    @Override
    public void setSelectedFragment(BaseKeepFragment selectedFragment) {
        mBaseFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // Example: if the fragment returns true, nothing more happens. If it returns false and two
        // back-stack entries exist, one is popped. With none left, the default handling closes the
        // activity.
        if (mBaseFragment == null || !mBaseFragment.onBackPressed()) {
            if (mFragmentManager.getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                mFragmentManager.popBackStack();
            }
        }
    }
}
