/*
 * Base fragment for the work screens. In onCreate it takes the application context and the hosting
 * activity. onCreateView inflates the subclass layout, registers with EventBus, binds views with
 * ButterKnife, then runs initView and initData in that order. It is also the ReqListener for
 * network calls: it hides the progress dialog on success or failure, and on error code 99999 it
 * sends the user to the login screen. The host is told which fragment is current on every onStart.
 * On destroy the fragment unregisters from EventBus, unbinds its views and passes itself to
 * VolleyManager.cancelRequest.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.utils.PackUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.VeryfyData;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.ui.activity.LoginActivity;
import com.lordator.wxoffice.ui.activity.home.CheckManageActivity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class BaseWorkFragment extends Fragment implements ReqListener {
    /**
     * Uses the runtime simple name, so each subclass gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected PackUtils mPackTip;
    protected CheckManageActivity mMainActivity;   //主页面
    /**
     * Holds only the most recently shown dialog. hideProgressBar dismisses this reference and no
     * other.
     */
    protected Dialog mProgressDialog;
    protected BackHandleInterface mBackHandleInterface;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the application context rather than the activity. onFailure builds the login
        // intent from it.
        mContext = AppContext.getInstance().getContext();
        // The host must be a CheckManageActivity, or this cast throws before super.onCreate runs.
        mMainActivity = (CheckManageActivity) getActivity();
        super.onCreate(savedInstanceState);
        // The host must also implement BackHandleInterface. onStart relies on mBackHandleInterface
        // being set here.
        if (!(getActivity() instanceof BackHandleInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandleInterface");
        } else {
            this.mBackHandleInterface = (BackHandleInterface) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        View view = null;
        // A subclass picks its layout by overriding initLayout. The value 0 means no resource, and
        // then the plain Fragment default view is used.
        if (initLayout() != 0) {
            view = inflater.inflate(initLayout(), container, false);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        EventBus.getDefault().register(this);
        // Views are bound before initView and initData because subclasses read their @Bind fields
        // in both hooks.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the host always holds the fragment that started most recently.
        this.mBackHandleInterface.setSelectedFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Hook for subclasses to return a layout resource id. The default of 0 makes onCreateView fall
     * back to the superclass view.
     */
    protected int initLayout() {
        return 0;
    }

    protected View inflateView(int resId) {
        // Inflates with no parent, so the root's XML layout params are not applied. mInflater is
        // set only after onCreateView has run.
        return this.mInflater.inflate(resId, null);
    }

    protected void initView(View view) {

    }

    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration that onCreateView made and the ButterKnife binding.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        //取消注册访问接口
        VolleyManager.getInstance().cancelRequest(this);
    }

    /**
     * Resolves a string resource and shows a dialog that is both cancelable and transparent.
     */
    protected void showProgressBar(int messageId) {
        String message = getString(messageId);
        showProgressBar(message, true, true);
    }

    protected void showProgressBar(String messageStr, boolean isCancel, boolean isTransparent) {
        //对话框属性
        mProgressDialog = ViewUtils.showProgressDialog(getActivity(), isCancel, isTransparent, messageStr);
        mProgressDialog.show();
    }

    protected void hideProgressBar() {
        // The null check covers a call made before any dialog was shown, such as onSuccess in a
        // fragment that never called showProgressBar.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Shows the given fragment class in the tab content container. It reuses an instance already
     * registered under the class's simple name, or creates one by reflection. Each transaction is
     * put on the back stack under that name, so popBackStack undoes it.
     */
    public void startFragment(Class<? extends Fragment> clazz,Bundle buddle) {
        String fragmentTag = clazz.getSimpleName();
        Fragment fragment = this.getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
        boolean isFragmentExist = true;
        if (fragment == null) {
            isFragmentExist = false;
            try {
                fragment = clazz.newInstance();
                // Sets an empty Bundle so that getArguments() is non-null when the extras are
                // merged in below.
                fragment.setArguments(new Bundle());
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // If the fragment is already added, nothing happens and the passed bundle is ignored.
        if(!fragment.isAdded()){
            if(buddle!=null&&!buddle.isEmpty()){
                fragment.getArguments().putAll(buddle);
            }
            FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
            // A reused fragment already carries its tag, so it is replaced without one. A new
            // fragment is tagged with its class name so the lookup above finds it next time.
            if(isFragmentExist){
                ft.replace(android.R.id.tabcontent, fragment);
            }else{
                ft.replace(android.R.id.tabcontent, fragment, fragmentTag);
            }
            ft.addToBackStack(fragmentTag);
            ft.commit();
        }
    }


    /**
     * 双击退出
     */
    public final void bindDoubleClickExit() {
        // Opt-in only. Until a subclass calls this, mPackTip stays null and onBackPressed returns
        // false.
        mPackTip = new PackUtils(mMainActivity);
    }

    public boolean onBackPressed() {
        return mPackTip != null ? mPackTip.doubleClickExit() : false;
    }

    public void popBackStack() {
        this.getActivity().getSupportFragmentManager().popBackStack();
    }


    @Override
    public void onSuccess(Object response, int requestType) {
        // On success the base class only closes the dialog. Subclasses override this and call
        // super first.
        hideProgressBar();
    }

    /**
     * 判断是否访问成功
     *
     * @param checkValue
     */
    protected void checkData(ArrayList<Object> checkValue) {
        // Only shows a toast. The caller keeps running after it.
        if (VeryfyData.hasNull(checkValue)) {
            ViewUtils.showShortToast("缺少参数");
        }
    }

    @Override
    public void onFailure(int errorNum, String message, int requestType) {
        hideProgressBar();
        // Any other error code only hides the dialog.
        if (errorNum == 99999) {
            //表示错误登陆错误，跳转登陆界面
            Intent intent = new Intent(mContext, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK wipes the current task, so pressing back from
            // login cannot return here. NEW_TASK is also needed to start an activity from the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ViewUtils.showShortToast("请重新登录！");
            // After the redirect, overwrites the stored login data with an empty AccountData.
            PersistentUtil.saveLoginData(mContext, new AccountData());
        }
    }

    /**
     * Contract the host activity must implement. onCreate checks for it.
     */
    public interface BackHandleInterface {
        void setSelectedFragment(BaseWorkFragment selectedFragment);
    }

}
