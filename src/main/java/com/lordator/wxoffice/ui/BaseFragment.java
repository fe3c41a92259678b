/*
 * Base fragment that mirrors BaseActivity for support fragments. The host activity must implement
 * BackHandleInterface, which onCreate checks. onStart reports this fragment to the host as the
 * selected one, so the host can forward back presses to onBackPressed. onCreateView inflates the
 * initLayout layout, registers with EventBus, binds ButterKnife and then calls initView and
 * initData; onDestroy unregisters, unbinds and cancels requests. startFragment swaps fragments
 * into the tab content container by class-name tag and records each swap on the back stack.
 */
package com.lordator.wxoffice.ui;

import android.app.Activity;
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

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.utils.PackUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.VeryfyData;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.ui.activity.LoginActivity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class BaseFragment extends Fragment implements ReqListener {

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Set in onCreate from the host activity and used in onStart.
     */
    protected BackHandleInterface mBackHandleInterface; // fragment 点击back事件处理接口
    protected PackUtils mPackTip;
    protected LayoutInflater mInflater;
    protected Dialog mProgressDialog;
    protected Activity mMainActivity;
    protected Context mContext;
    protected View view = null;


     protected  int initLayout(){
     //重写返回布局文件id
     return 0;
     };
    /**
     * layout view
     */
    protected void initView(View view) {
    }

    /**
     * load initial data
     */
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; getActivity already returns the host here because onAttach
        // has run.
        mContext = AppContext.getInstance().getContext();
        mMainActivity = getActivity();
        super.onCreate(savedInstanceState);
        // If the host does not implement BackHandleInterface, onCreate throws ClassCastException
        // and the fragment is not created.
        if (!(getActivity() instanceof BackHandleInterface)) {
            throw new ClassCastException(
                    "Hosting Activity must implement BackHandleInterface");
        } else {
            this.mBackHandleInterface = (BackHandleInterface) getActivity();
        }
    }

    /**
     * 重写返回布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        // A return of 0 falls back to Fragment's default view.
        if (initLayout() != 0){
        view = inflater.inflate(initLayout(), container, false);
        }else {
           view = super.onCreateView(inflater, container, savedInstanceState);
         }
        EventBus.getDefault().register(this);
       ButterKnife.bind(this, view);
        // Both run after binding, so injected views are ready when they are used.
        initView(view);
        initData();
        return  view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Each start makes this fragment the host's selected one, so the most recently started
        // fragment is the one the host can hand back presses to.
        mBackHandleInterface.setSelectedFragment(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected View inflateView(int resId) {
        return mInflater.inflate(resId, null);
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
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        VolleyManager.getInstance().cancelRequest(this);
    }

    protected void showProgressBar(int messageId) {
        String message = getString(messageId);
        showProgressBar(message, true, true);
    }

    protected void showProgressBar(String messageStr, boolean isCancel,
                                   boolean isTransparent) {
        mProgressDialog = ViewUtils.showProgressDialog(getActivity(), isCancel,
                isTransparent, messageStr);
        mProgressDialog.show();
    }

    protected void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The simple class name serves as the tag; a class named DetailFragment is looked up and added
     * under "DetailFragment". If no fragment has that tag, a new one is made with the no-argument
     * constructor and an empty Bundle.
     */
    public void startFragment(Class<? extends Fragment> clazz, Bundle args) {
        String tag = clazz.getSimpleName();
        Fragment mFragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag(tag);
        boolean isFragmentExist = true;
        if (mFragment == null) {
            isFragmentExist = false;
            try {
                mFragment = clazz.newInstance();
                mFragment.setArguments(new Bundle());
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // A fragment that is already added is left as it is, args included. Otherwise non-empty
        // args are merged into its arguments and it replaces whatever is in
        // android.R.id.tabcontent. A found fragment keeps its old tag, so none is passed. The back
        // stack entry is named by the tag, so popBackStack undoes the swap.
        if (!mFragment.isAdded()) {
            if (args != null && !args.isEmpty()) {
                mFragment.getArguments().putAll(args);
            }
            FragmentTransaction ft = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            if (isFragmentExist) {
                ft.replace(android.R.id.tabcontent, mFragment);
            } else {
                ft.replace(android.R.id.tabcontent, mFragment, tag);
            }
            ft.addToBackStack(tag);
            ft.commit();
        }
    }

    public final void bindDoubleClickExit() {
        mPackTip = new PackUtils(mMainActivity);
    }

    /**
     * Returns false unless bindDoubleClickExit has been called; after that it returns whatever
     * PackUtils.doubleClickExit reports.
     */
    public boolean onBackPressed() {
        boolean result = false;
        if (mPackTip != null) {
            result = mPackTip.doubleClickExit(); // 判断是否显示退出应用提示
        }
        return result;
    }

    public void popBackStack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public interface BackHandleInterface {
        public void setSelectedFragment(BaseFragment selectedFragment);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        hideProgressBar();
    }

    /**
     * 判断请求方法参数中是否有null值
     */
    protected void checkData (ArrayList<Object> checkValue){
        // Unlike the activity version, this only shows the toast and closes nothing.
        if (VeryfyData.hasNull(checkValue)){
            ViewUtils.showShortToast("缺少参数");
        }
    }
    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        hideProgressBar();
        // Code 99999 sends the user to login with the task cleared and stores an empty
        // AccountData. Every other code shows the fixed server_error string rather than errorMsg.
        if (errorCode==99999) {
            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ViewUtils.showShortToast("请重新登录！");
            PersistentUtil.saveLoginData(mContext, new AccountData());
        }else {
            ViewUtils.showShortToast(R.string.server_error);
        }
    }

}
