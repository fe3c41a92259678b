/*
 * Hosts the clock-in management screen as a FragmentTabHost with a clock-in tab, a statistics tab
 * and a personal records tab. The statistics tab is added only when the stored login data has isM
 * equal to 1. initView builds each tab's indicator from a shared layout and opens the clock-in
 * tab. A back press is offered first to mBaseFragment, then pops the fragment back stack, and
 * finishes the activity only when the stack is empty.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.fragment.work.BaseWorkFragment;
import com.lordator.wxoffice.ui.fragment.work.CountFragment;
import com.lordator.wxoffice.ui.fragment.work.MyCheckFragment;
import com.lordator.wxoffice.ui.fragment.work.WorkOutCardFragment;

import java.util.ArrayList;

/**
 *   打卡管理主界面
 */

public class CheckManageActivity extends BaseActivity implements BaseWorkFragment.BackHandleInterface{

    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @Bind(android.R.id.tabs)
    TabWidget mTabWidget;

    private FragmentManager mFragmentManager;
    private BaseWorkFragment mBaseFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_check_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The login data is dereferenced without a null check, so this screen needs a stored
        // login.
        AccountData data = PersistentUtil.getLoginData(this);
        int manage = data.getIsM();
        getParame();

        mFragmentManager = getSupportFragmentManager();
        // setup has to run before any addTab; tab fragments go into the platform tabcontent
        // container.
        mTabHost.setup(this, mFragmentManager, android.R.id.tabcontent);

        mTabHost.addTab(buildTabSpec("1", R.string.check_card, R.drawable.tab_card_icon),
                WorkOutCardFragment.class, null);
        // Tags stay 1, 2 and 3 either way, so a non-manager has tags 1 and 3 at indexes 0 and 1.
        if (manage == 1) {
            mTabHost.addTab(buildTabSpec("2", R.string.check_count, R.drawable.tab_count_icon),
                    CountFragment.class, null);
        }
        mTabHost.addTab(buildTabSpec("3", R.string.check_my, R.drawable.tab_my_icon),
                MyCheckFragment.class, null);


        mTabHost.setCurrentTabByTag("1");

        // Index 1 is the statistics tab for a manager and the records tab otherwise. Returning
        // false leaves the touch to normal tab handling.
        mTabHost.getTabWidget().getChildAt(1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


    }

    /**
     * FragmentTabHost adds each tab's fragment under the tab's tag, so the current tag finds it;
     * the result is null if that fragment has not been added yet.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    private TabHost.TabSpec buildTabSpec(String tag, int textId, int imageId) {
        // Inflated with no parent because setIndicator attaches it to the tab widget.
        @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.layout_tab_indicator_check, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        textView.setText(getString(textId));
        imageView.setImageDrawable(getResources().getDrawable(imageId));
        return mTabHost.newTabSpec(tag).setIndicator(view);
    }

    /**
     * The body is empty, so selections reported by fragments do not change mBaseFragment.
     */
    @Override
    public void setSelectedFragment(BaseWorkFragment selectedFragment) {
    }

    @Override
    public void onBackPressed() {
        // When a fragment is present and handles the back press itself, nothing else happens.
        if (mBaseFragment == null || !mBaseFragment.onBackPressed()) {
            if (mFragmentManager.getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                mFragmentManager.popBackStack();
            }
        }
    }

    /**
     * Builds a list holding the string "1" and then the integer 2, and passes it to checkData.
     */
    private void getParame() {

        String url = "1";
        int id = 2;

        ArrayList<Object> arr = new ArrayList<>();
        arr.add(url);
        arr.add(id);

        checkData(arr);


    }


}
