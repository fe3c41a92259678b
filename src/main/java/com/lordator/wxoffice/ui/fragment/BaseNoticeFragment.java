/*
 * A base fragment for screens shown inside NoticeActivity, whose host must also implement
 * BackHandleInterface. onCreateView inflates the subclass's layout from initLayout, registers on
 * the EventBus, binds ButterKnife, then calls the initView and initData hooks in that order.
 * onStart reports the fragment to the host as the selected one, so the host can pass back presses
 * to onBackPressed. onDestroy unregisters from the EventBus, unbinds, and cancels the Volley
 * requests tagged with this fragment, which is also the ReqListener for network results. Helpers
 * cover a progress dialog, pushing another fragment into the tab content area with a back-stack
 * entry, and double-click exit.
 */
package com.lordator.wxoffice.ui.fragment;

import android.app.Dialog;
import android.content.Context;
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
import com.lordator.wxoffice.common.utils.VeryfyData;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.ui.activity.home.NoticeActivity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class BaseNoticeFragment extends Fragment implements ReqListener{

    protected Dialog mProgressDialog;
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected NoticeActivity mMainActivity;

    protected BackHandleInterface mBackHandleInterface;

    /**
     * 双击退出检测
     */
    protected PackUtils mPackTip;
    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mContext is the app-wide context from AppContext, not the hosting activity.
        mContext = AppContext.getInstance().getContext();
        // This cast throws ClassCastException when the host is not a NoticeActivity, before the
        // interface check below runs.
        mMainActivity = (NoticeActivity) getActivity();
        super.onCreate(savedInstanceState);
        // The host must implement BackHandleInterface, or creating the fragment fails at once.
        if (getActivity() instanceof BackHandleInterface) {
            mBackHandleInterface = (BackHandleInterface) getActivity();
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandleInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        View view;
        // initLayout is called twice here, so it should return the same id each time. Zero means
        // no layout, and the default Fragment view is used instead.
        if (initLayout() != 0) {
            view = inflater.inflate(initLayout(), container, false);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the host always tracks the fragment that became visible
        // most recently.
        mBackHandleInterface.setSelectedFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取每个fragmentUI布局
     */
    protected int initLayout() {
        return 0;
    }

    protected View inflateView(int resId) {
        // A null parent means the inflated root gets no layout params from any container.
        return mInflater.inflate(resId, null);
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
        // These undo the EventBus registration and the ButterKnife binding made in onCreateView,
        // and drop any pending Volley requests tied to this fragment.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        VolleyManager.getInstance().cancelRequest(this);
    }

    protected void showProgressBar(int messageId) {
        // The string resource message is shown in a dialog that is both cancelable and
        // transparent.
        String message = getString(messageId);
        showProgressBar(message, true, true);
    }

    protected void showProgressBar(String messageStr, boolean isCancel, boolean isTransparent) {
        // Each call replaces mProgressDialog, so hideProgressBar only closes the most recently
        // shown dialog.
        mProgressDialog = ViewUtils.showProgressDialog(getActivity(), isCancel, isTransparent, messageStr);
        mProgressDialog.show();
    }

    protected void hideProgressBar() {
        // The null check covers the case where no progress dialog has been shown yet.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void startFragment(Class<? extends Fragment> fragment, Bundle bundle) {
        // The simple class name is the lookup tag and also the back-stack name: FooFragment.class
        // is stored as "FooFragment".
        String tag = fragment.getSimpleName();
        Fragment newFragment = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        boolean isFragmentExist = true;
        if (newFragment == null) {
            isFragmentExist = false;
            try {
                newFragment = fragment.newInstance();
                // A fresh fragment gets an empty arguments Bundle, so the putAll below always has
                // a target.
                newFragment.setArguments(new Bundle());
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // A fragment that is already added gets no transaction, and the passed bundle is ignored.
        if (!newFragment.isAdded()) {
            if (bundle != null && !bundle.isEmpty()) {
                newFragment.getArguments().putAll(bundle);
            }
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // A fragment found by tag already carries that tag, so only a new one is given it
            // here.
            if (isFragmentExist) {
                ft.replace(android.R.id.tabcontent, newFragment);
            } else {
                ft.replace(android.R.id.tabcontent, newFragment, tag);
            }
            // The back-stack entry lets popBackStack return to the previous fragment.
            ft.addToBackStack(tag);
            ft.commit();
        }
    }

    /**
     * 绑定双击退出
     */
    public final void bindDoubleClickExit() {
        // Until this is called, mPackTip stays null and onBackPressed never consumes the back
        // press.
        mPackTip = new PackUtils(mMainActivity);
    }

    /**
     * @return true拦截
     * 双击退出
     */
    public boolean onBackPressed() {

        // Returns true when PackUtils handles the press. Without bindDoubleClickExit it returns
        // false, and the host handles back itself.
        return mPackTip != null ? mPackTip.doubleClickExit() : false;
    }

    /**
     * 通知FragmentManager，弹出最上层的Fragment
     */

    public void popBackStack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * 宿主Activity记录当前显示的Fragment
     */
    public interface BackHandleInterface {
        void setSelectedFragment(BaseNoticeFragment backHandleFragment);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        hideProgressBar();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {

    }

    protected void checkData(ArrayList<Object> checkValue) {
        // This only shows a short toast when VeryfyData.hasNull reports a missing value. Nothing
        // is returned, so the caller carries on.
        if (VeryfyData.hasNull(checkValue)) {
            ViewUtils.showShortToast("缺少参数");
        }
    }

}
