/*
 * One tab of a paged task list, with pull-to-refresh and load-more. The tab id from the arguments
 * is both the adapter's numeric mode and the tstate request parameter. Page 1 loads when the view
 * is created. A refresh resets pageNo to 1, and a load-more raises it by one, each after a
 * one-second delay. onSuccess replaces the data for page 1 and appends it for later pages, using
 * 20 rows as the page size that decides whether more can follow. The summary list is then
 * broadcast on the EventBus under "tasking" for tab "1" or "havetask" otherwise, and onFailure
 * steps pageNo back so a failed page is retried.
 */
package com.lordator.wxoffice.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.TaskData;
import com.lordator.wxoffice.entity.TaskInforData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import com.lordator.wxoffice.ui.activity.task.TaskListActivity;
import com.lordator.wxoffice.ui.adapter.ConductAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ConductFragment extends Fragment implements ReqListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAB_ID = "ConductFragment";
    private Dialog mProgressDialog;
    private String tabId;
    private RecyclerView recyclerView;
    private View nodataView;
    private int pageNo;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ConductAdapter conductAdapter;

    /**
     * tabId must be a numeric string, because initView parses it with Integer.valueOf. The
     * Bundle(2) argument only sets the initial capacity.
     */
    public static final ConductFragment newInstance(String tabId) {
        ConductFragment f = new ConductFragment();
        Bundle bdl = new Bundle(2);
        bdl.putString(TAB_ID, tabId);
        f.setArguments(bdl);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conduct, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.conduct_list);
        // 列表无数据时显示的空布局
        nodataView = getActivity().getLayoutInflater().inflate(R.layout.activity_no_data, (ViewGroup) (recyclerView.getParent()), false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        initView();
        // Every new view starts again from the first page.
        pageNo = 1;
        loadData();
        return view;
    }

    private void initView() {
        tabId = getArguments().getString(TAB_ID);
        // The adapter starts with no data and receives the tab id as an int.
        conductAdapter = new ConductAdapter(getActivity(), null, Integer.valueOf(tabId));
        conductAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        conductAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(conductAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TaskInforActivity.class);
                intent.putExtra("tid", conductAdapter.getItem(position).getTid());
                // Started from the activity, so the result with request code 2 reaches the
                // activity's onActivityResult, not this fragment.
                getActivity().startActivityForResult(intent, 2);
            }
        });
    }

    void loadData() {
        // Each load shows a new cancelable, transparent dialog with an empty message, and
        // mProgressDialog points to the newest one.
        showProgressBar("", true, true);
        RequestParams requestParams = new RequestParams();
        // selectType comes from the static TaskListActivity.state, so every tab sends the same
        // value. returnType is fixed at "2", and pageNo counts from 1.
        requestParams.put("selectType", String.valueOf(TaskListActivity.state));
        requestParams.put("returnType", "2");
        requestParams.put("tstate", tabId);
        requestParams.put("pageNo", String.valueOf(pageNo));
        SendManage.postGetTask(requestParams, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        mProgressDialog.dismiss();
        ListData listData = (ListData) result;
        if (listData.getListFB() != null && listData.getListFB().size() > 0) {
            // Task rows sit in the first listS entry of the first listFB entry, and that entry
            // also supplies the summary broadcast below.
            TaskInforData taskInforData = listData.getListFB().get(0).getListS().get(0);
            List<TaskData> taskData = taskInforData.getListRW();
            if (pageNo == 1) {
                conductAdapter.setNewData(taskData);
                if (taskData != null && taskData.size() > 0) {
                    // A first page shorter than 20 means there is nothing more: 12 rows turn
                    // load-more off. A null or empty page shows nodataView instead.
                    if (taskData.size() < 20) {
                        conductAdapter.setEnableLoadMore(false);
                    }
                } else {
                    conductAdapter.setEmptyView(nodataView);
                }

            } else {
                // A later page with fewer than 20 rows, or none, ends paging without the end
                // footer: 7 rows on page 3 end it, while a full 20 keeps load-more going.
                if(taskData==null||taskData.size()<20){
                    conductAdapter.loadMoreEnd(true);
                    conductAdapter.setEnableLoadMore(false);
                }else {
                    conductAdapter.loadMoreEnd(false);
                    conductAdapter.setEnableLoadMore(true);
                    conductAdapter.loadMoreComplete();
                }
                if (taskData != null) {
                    conductAdapter.addData(taskData);
                }
                // This re-enables the swipe that onLoadMoreRequested turned off.
                mSwipeRefreshLayout.setEnabled(true);
            }

            // Tab "1" feeds the "tasking" subscribers, and every other tab feeds "havetask".
            if (tabId.equals("1")) {
                EventBus.getDefault().post(taskInforData.getListN(), "tasking");
            } else {
                EventBus.getDefault().post(taskInforData.getListN(), "havetask");
            }
        }
    }

    public void refresh() {
        // Public so the host can reload this tab from its first page, for example after
        // TaskInforActivity returns.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        mProgressDialog.dismiss();
        // A failed later page steps pageNo back so the next load-more asks for the same page
        // again: if page 3 fails, pageNo is 2, and the next request is for 3 again. A failed page
        // 1 leaves pageNo unchanged.
        if (pageNo > 1) {
            pageNo--;
            conductAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off so a paging request cannot start during the refresh delay.
        conductAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                loadData();
                // The spinner stops as soon as the request is sent, not when the response arrives.
                // The null check guards against a view that is already gone.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked during the delay, so it cannot reset pageNo while the next
        // page is pending.
        mSwipeRefreshLayout.setEnabled(false);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                loadData();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        }, 1000);
    }

    /**
     * Shows a new progress dialog and keeps it in mProgressDialog; onSuccess and onFailure dismiss
     * only this most recent one.
     */
    protected void showProgressBar(String messageStr, boolean isCancel, boolean isTransparent) {
        mProgressDialog = ViewUtils.showProgressDialog(getActivity(), isCancel, isTransparent, messageStr);
        mProgressDialog.show();
    }
}
