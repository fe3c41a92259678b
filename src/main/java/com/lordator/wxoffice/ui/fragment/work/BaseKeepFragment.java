/*
 * Base class for fragments hosted in KeepActivity. It inflates the layout a subclass names, binds
 * views and registers for events, then calls initView and initData in that order. onDestroy undoes
 * all of that and asks VolleyManager to cancel this fragment's requests. As a request listener it
 * hides the progress dialog on every reply and sends the user to the login screen on one failure
 * code. It also tells the host, through BackHandleInterface, which fragment is on top so back
 * presses reach it, and offers a helper that swaps fragments into the tab content area.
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
import com.lordator.wxoffice.ui.activity.home.KeepActivity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class BaseKeepFragment extends Fragment implements ReqListener {
    protected KeepActivity mMainActivity;
    /**
     * TAG
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * 当前加载进度条dialog
     */
    protected Dialog mProgressDialog;
    /**
     * 布局LayoutInflater
     */
    protected LayoutInflater mInflater;
    protected PackUtils mPackTip;

    protected BackHandleInterface mBackHandleInterface;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = AppContext.getInstance().getContext();
        // The cast throws ClassCastException when the host is not a KeepActivity. The check below
        // also requires the host to implement BackHandleInterface.
        mMainActivity = (KeepActivity) getActivity();

        super.onCreate(savedInstanceState);

        // Fails at creation rather than in onStart, which calls the interface on every start.
        if(!(getActivity() instanceof BackHandleInterface)){
            throw new ClassCastException("Hosting Activity must implement BackHandleInterface");
        }
        else{
            mBackHandleInterface = (BackHandleInterface)getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;

        View view;
        // Zero means the subclass named no layout, so the Fragment default view is used.
        if (initLayout() != 0) {
            view = inflater.inflate(initLayout(), container, false);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        // Order matters here. Fields must be bound before initView uses them, and initView must
        // run before initData, which in subclasses reads views set up there.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);

        initView(view);
        initData();

        return view;
    }

    /**
     * Marks this fragment as the one on top each time it starts, so the host routes back presses
     * to the most recently started fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 告诉FragmentActivity，当前Fragment在栈顶
        mBackHandleInterface.setSelectedFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 请重写该方法来指定layout
     */
    protected int initLayout() {
        return 0;
    }

    /**
     * 不使用注解
     *
     * @param resId
     * @return
     */
    protected View inflateView(int resId) {
        // Inflates with no parent, so the root's layout parameters from XML are not applied. It
        // needs onCreateView to have set mInflater first.
        return mInflater.inflate(resId, null);
    }

    /**
     * 请重写该方法来初始化视图
     */
    protected void initView(View view) {
    }

    /**
     * 初始化数据
     */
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
        // Pairs with the registration and binding done in onCreateView. The last line asks
        // VolleyManager to cancel requests for this fragment.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        VolleyManager.getInstance().cancelRequest(this);

    }

    protected void showProgressBar(int messageId) {
        String message = getString(messageId);
        showProgressBar(message, true, true);
    }

    /**
     * Each call creates a new dialog and overwrites mProgressDialog, so hideProgressBar only
     * dismisses the most recent one.
     */
    protected void showProgressBar(String messageStr, boolean isCancel, boolean isTransparent) {
        mProgressDialog = ViewUtils.showProgressDialog(getActivity(), isCancel,
                isTransparent, messageStr);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so replies may call it
     * unconditionally.
     */
    protected void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    /**
     * @Title: startFragment
     * @Description: 通过FragmentTransaction操作replace，达到切换替换Fragment目的
     * @param fragmentClass
     * @param bundle
     * @return　void
     */
    public void startFragment(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        // The simple class name serves as both the lookup tag and the back-stack name, so one
        // instance per fragment class is reused.
        String tag = fragmentClass.getSimpleName();
        //先进行栈查询，如果存在直接调用，不存在实例化
        Fragment fragMent = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        boolean isExistShow = true;
        if (fragMent == null) {
            isExistShow = false;
            try {
                // A new instance gets an empty arguments bundle so that putAll below has a target.
                fragMent = fragmentClass.newInstance();
                fragMent.setArguments(new Bundle());
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // An instance that is already added is left as it is, and bundle is then ignored.
        if (!fragMent.isAdded()) {
            //向即将显示的Fragment设置参数
            if (bundle != null && !bundle.isEmpty()) {
                fragMent.getArguments().putAll(bundle);
            }

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // A found fragment already carries its tag, so only a new one is given it.
            if (isExistShow) {
                ft.replace(android.R.id.tabcontent, fragMent);
            } else {
                ft.replace(android.R.id.tabcontent, fragMent, tag);
            }
            ft.addToBackStack(tag);
            ft.commit();
        }
    }

    /**
     * 绑定双击退出
     */
    public final void bindDoubleClickExit() {
        mPackTip = new PackUtils(mMainActivity);
    }

    /**
     * 按键事件接管
     * 如果需要进行双击事件，可以使用bindDoubleClickExit方式进行启动
     * 如果仍需要进行按键事件接管，请重写该方法
     */
    public boolean onBackPressed() {
        // Returns false, letting the host handle the back press, unless bindDoubleClickExit was
        // called.
        return (mPackTip != null) ? mPackTip.doubleClickExit() : false;
    }

    public void popBackStack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Subclasses that override this call super first so the dialog closes.
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        hideProgressBar();
    }

    protected void checkData(ArrayList<Object> checkValue) {
        // hasNull returns true when a value is missing, which shows the toast; the caller still
        // goes on either way.
        if (VeryfyData.hasNull(checkValue)) {
            ViewUtils.showShortToast("缺少参数");
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        hideProgressBar();

        // 登录失效，回到登录页
        if (errorCode == 99999) {
            // The two flags start login in a fresh task and clear the existing one, so back cannot
            // return to these screens. The stored account is then overwritten with an empty
            // AccountData.
            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ViewUtils.showShortToast("请重新登录！");
            PersistentUtil.saveLoginData(mContext, new AccountData());
        }
    }

    // 定义一个接口，这是Activity必需实现的 
    public interface BackHandleInterface
    {
        // 设置当前显示在栈顶的Fragment 
        public void setSelectedFragment(BaseKeepFragment selectedFragment);
    }
}
