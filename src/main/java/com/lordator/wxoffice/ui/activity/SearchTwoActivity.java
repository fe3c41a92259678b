/*
 * Searches contacts and lets the user check or uncheck the results, keeping those marks in step
 * with a tree of Node objects held by AppContext. initView loads the tree, search() posts the
 * query, and onSuccess marks each result that matches a checked leaf of the tree. Each item click
 * flips one result, copies every result's mark onto the tree leaves with the same user id, and
 * recomputes the affected parents. back() writes the tree back to AppContext before closing, so
 * the marks made here stay there.
 */
package com.lordator.wxoffice.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.TreeRecycler.Node;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.NameData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.ContractRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchTwoActivity extends BaseActivity {


    @Bind(R.id.search_edt)
    EditText searchEdt;

    @Bind(R.id.album_list)
    RecyclerView albumLv;
    private ContractRecyclerAdapter mContractAdapter;

    /**
     * Results of the last search; item clicks toggle their checked flags, and the tree is updated
     * from them.
     */
    private List<NameData> mList;

    /**
     * Replaced in initView by the tree held in AppContext, so this empty list is used only before
     * that.
     */
    private List<Node> mDatas = new ArrayList<Node>();
    //-----缺省页面
    private View nodataView;

    @Override
    protected int initLayout() {
        return R.layout.activity_search_two;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        nodataView = getLayoutInflater().inflate(R.layout.activity_no_data, (ViewGroup) albumLv.getParent(), false);
        mDatas = AppContext.getInstance().getmDatas();
        searchEdt.setFocusable(true);
        searchEdt.setFocusableInTouchMode(true);
        searchEdt.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Shows the list only on the keyboard's search action; the search icon calls
                    // search() directly and leaves visibility as it is.
                    albumLv.setVisibility(View.VISIBLE);
                    CommUtils.hideSoftKeyboard(SearchTwoActivity.this);
                    return true;
                }
                return false;
            }
        });
        albumLv.setLayoutManager(new LinearLayoutManager(this));
        mContractAdapter = new ContractRecyclerAdapter(this, null, true);
        albumLv.setAdapter(mContractAdapter);
        albumLv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, whose entries the adapter displays after onSuccess.
                if (mList != null && mList.size() > 0) {
                    mList.get(position).setChecked(!mList.get(position).isChecked());
                }
                mContractAdapter.notifyDataSetChanged();

                // Copies each contact's mark onto every tree leaf with the same user id, then marks
                // each touched parent only when all of its children are checked.
                List<Node> parents = new ArrayList<Node>();
                for (NameData mNameData : mList) {
                    for (Node mNode : mDatas) {
                        if (mNode.getBean() != null) {
                            if (mNameData.getUid().equals(mNode.getUserId())) {
                                mNode.setChecked(mNameData.isChecked());
                                if (!parents.contains(mNode.getParent())) {
                                    parents.add(mNode.getParent());
                                }
                            }
                        }
                    }
                }
                // Parents are compared by identity. Example: a parent with child A checked and
                // child B unchecked is set unchecked; the click that checks B also sets that
                // parent checked.
                for (Node parent : parents) {
                    boolean allChecked = true;
                    for (Node mNode : mDatas) {
                        if (mNode.getParent() == parent && !mNode.isChecked()) {
                            allChecked = false;
                            break;
                        }
                    }
                    parent.setChecked(allChecked);
                }
            }
        });
    }


    /**
     * Only actionId 148, the response to search(), is handled; any other id falls through the
     * switch and does nothing.
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        switch (actionId) {
            // search result
            case 148:
                ListData listData = (ListData) result;
                mList = listData.getUlist();
                if (mList != null && mList.size() > 0) {
                    // The inner loop clears the flag for each node that does not match and stops
                    // at the first checked leaf with the same uid. The result therefore ends
                    // checked only when such a leaf exists. With an empty tree the flag keeps
                    // whatever the response carried.
                    for (NameData mNameData : mList) {
                        for (Node mNode : mDatas) {
                            if (mNode.getBean() != null && mNode.isChecked()
                                    && mNameData.getUid().equals(mNode.getUserId())) {
                                mNameData.setChecked(true);
                                break;
                            }
                            mNameData.setChecked(false);
                        }
                    }
                    mContractAdapter.setNewData(mList);
                } else {
                    // No results: clears the list and shows nodataView.
                    mContractAdapter.setNewData(null);
                    mContractAdapter.setEmptyView(nodataView);
                }
                break;
        }
    }

    @OnClick(R.id.search_iv)
    void search() {
        if (StringUtils.isBlank(searchEdt.getText().toString())) {
            ViewUtils.showShortToast("请输入搜索内容");
            return;
        }
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("par", searchEdt.getText().toString());
        SendManage.postSearch(params, this);
    }


    @OnClick(R.id.back_iv)
    void back() {
        CommUtils.hideSoftKeyboard(this);
        // Stores the tree, with its updated checked states, back into AppContext.
        AppContext.getInstance().setmDatas(mDatas);
        finish();
    }
}
