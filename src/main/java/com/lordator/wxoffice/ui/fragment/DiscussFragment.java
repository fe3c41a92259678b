/*
 * Shows the paged discussion list for one training item, identified by its id, and lets the user
 * open a screen to post. onCreateView binds the views, sets up the adapter and asks for page 1.
 * SendManage delivers the answer to onSuccess or onFailure, which fill the adapter or show an
 * error. Scrolling to the end calls onLoadMoreRequested for the next page, and coming back from
 * the posting screen with a result reloads from page 1. pageNo is the shared state that all these
 * paths read or change.
 */
package com.lordator.wxoffice.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.DiscussData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.LoginActivity;
import com.lordator.wxoffice.ui.activity.home.DiscussActivity;
import com.lordator.wxoffice.ui.adapter.DiscussAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscussFragment extends Fragment implements ReqListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    private String trainId;
    /**
     * Page last requested: it starts at 1, rises on load-more, and is rolled back when a later
     * page fails.
     */
    private int pageNo;
    private DiscussAdapter mDiscussAdapter;
    /**
     * Holds only the latest page and is replaced on every success.
     */
    private List<DiscussData> mDataList;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.discuss_num_tv)
    TextView mNumTv;

    public DiscussFragment() {
    }

    public static DiscussFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, page);
        DiscussFragment fragment = new DiscussFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传过来的值，并保存在一个全局变量中
        trainId = getArguments().getString(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discuss, null);
        ButterKnife.bind(this, view);
        mDataList = new ArrayList<>();
        initAdapter();
        pageNo = 1;
        trainInfoRequest(pageNo);
        return view;
    }

    /**
     * Posts the training id and page number; the answer arrives asynchronously through this
     * fragment's ReqListener methods.
     */
    private void trainInfoRequest(int pageNo) {
        RequestParams params = new RequestParams();
        // 培训id
        params.put("trainId", trainId);
        // 分页
        params.put("pageNo", String.valueOf(pageNo));
        SendManage.postTrainDiscussList(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        ListData data = (ListData) result;
        // onDestroy unbinds the views, so a response that arrives after it is dropped here.
        if (mNumTv == null) {
            return;
        }
        mNumTv.setText("最近评论" + data.getComment() + "条");
        mDataList = data.getReviewList();
        // Page 1 replaces the adapter's data or, when empty, shows the no-data layout and returns;
        // later pages are appended, with a null page treated as empty.
        if (pageNo == 1) {
            if (mDataList != null && mDataList.size() > 0) {
                mDiscussAdapter.setNewData(mDataList);
            } else {
                mDiscussAdapter.setEmptyView(R.layout.activity_no_data);
                return;
            }
        } else {
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            mDiscussAdapter.addData(mDataList);
        }
        // A page with fewer than 20 items is taken as the last one. For example, page 1 with 20
        // items keeps load-more on, and page 2 with 7 items is appended, then load-more is ended
        // and switched off.
        if (mDataList.size() < 20) {
            mDiscussAdapter.loadMoreEnd(true);
            mDiscussAdapter.setEnableLoadMore(false);
        } else {
            mDiscussAdapter.setEnableLoadMore(true);
            mDiscussAdapter.loadMoreEnd(false);
            mDiscussAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        // Error code 99999 sends the user to LoginActivity in a cleared task and saves an empty
        // AccountData as the login data; any other error shows the server-error text and the error
        // layout.
        if (errorCode == 99999) {
            Intent intent = new Intent(getActivity(), LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ViewUtils.showShortToast("请重新登录！");
            PersistentUtil.saveLoginData(getActivity(), new AccountData());
        } else {
            ViewUtils.showShortToast(R.string.server_error);
            mDiscussAdapter.setEmptyView(R.layout.activity_error_page);
        }
        // A failed later page undoes the increment from onLoadMoreRequested, so the next attempt
        // asks for the same page again.
        if (pageNo > 1) {
            pageNo--;
            mDiscussAdapter.loadMoreFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an Intent, for request code 1 as started by discuss(),
        // triggers a reload from page 1.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            pageNo = 1;
            trainInfoRequest(pageNo);
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDiscussAdapter = new DiscussAdapter(getActivity(), null);
        mDiscussAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mDiscussAdapter);
    }

    @OnClick(R.id.discuss_tv)
    void discuss() {
        Intent intent = new Intent(getActivity(), DiscussActivity.class);
        intent.putExtra("trainId", trainId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested after a one-second delay; pageNo is increased inside the
        // Runnable, just before the request goes out.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                trainInfoRequest(pageNo);
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls mRecyclerView and mNumTv, which is what makes onSuccess return early for a late
        // response.
        ButterKnife.unbind(this);
    }
}
