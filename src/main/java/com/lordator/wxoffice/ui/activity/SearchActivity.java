/*
 * Runs one search screen in one of four modes picked by the "state" extra: 1 sends postAlbumList,
 * 2 postSearch, 3 postSearchOfficeList and 4 postTrainList. initView(int) runs once at start and
 * creates the adapter, layout manager and item-click target for that mode on the single albumLv
 * list. search() reads the text field, builds that mode's request and passes this activity as the
 * callback. onSuccess later fills the same mode's adapter or shows the shared empty view. The mode
 * is read once and never changes, so search() and onSuccess take the branch that initView
 * prepared.
 */
package com.lordator.wxoffice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.SpacesItemDecoration;
import com.lordator.wxoffice.entity.AlbumListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.NameData;
import com.lordator.wxoffice.entity.WeekListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.home.AlbumInforActivity;
import com.lordator.wxoffice.ui.activity.home.NoticeInforActivity;
import com.lordator.wxoffice.ui.activity.home.TrainInforActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactDetailActivity;
import com.lordator.wxoffice.ui.adapter.AlbumAdapter;
import com.lordator.wxoffice.ui.adapter.ContractRecyclerAdapter;
import com.lordator.wxoffice.ui.adapter.OfficeListAdapter;
import com.lordator.wxoffice.ui.adapter.TrainAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.album_list)
    RecyclerView albumLv;

    @Bind(R.id.search_edt)
    EditText searchEdt;

    @Bind(R.id.search_main_layout)
    LinearLayout searchLayout;

    private ContractRecyclerAdapter mContractAdapter;

    private AlbumAdapter albumAdapter;
    private List<NameData> nameList = new ArrayList<>();
    //-----缺省页面
    private View nodataView;
    /**
     * Search mode from the intent, 0 when the extra is absent; only values 1 to 4 set up an
     * adapter or send a request.
     */
    private int state;
    private OfficeListAdapter officeListAdapter;
    private TrainAdapter trainAdapter;
    /**
     * Category value sent as atype in mode 1 and as trainType in mode 4; String.valueOf turns a
     * missing extra into the text "null".
     */
    private String flag;

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        state = getIntent().getIntExtra("state", 0);
        flag = getIntent().getStringExtra("flag");
        // Must run before any search, because it creates the adapter and the empty view that
        // onSuccess writes to for this mode.
        initView(state);
        searchEdt.setFocusable(true);
        searchEdt.setFocusableInTouchMode(true);
        searchEdt.requestFocus();
        // Opens the keyboard together with the focus request above so the user can type at once.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false and keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    CommUtils.hideSoftKeyboard(SearchActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.search_iv)
    void search() {
        // Blank or whitespace-only text shows a toast and sends nothing.
        if (StringUtils.isBlank(searchEdt.getText().toString())) {
            ViewUtils.showShortToast("请输入搜索内容");
            return;
        }
        // Hidden again in onSuccess once the response arrives.
        showProgressBar("", true, false);
        if (state == 1) {
            RequestParams params = new RequestParams();
            params.put("returnType", "2");
            params.put("atype", String.valueOf(flag));
            params.put("aname", searchEdt.getText().toString());
            SendManage.postAlbumList(params, this);
        } else if (state == 2) {
            RequestParams params = new RequestParams();
            params.put("par", searchEdt.getText().toString());
            SendManage.postSearch(params, this);
        } else if (state == 3) {
            RequestParams params = new RequestParams();
            params.put("resourceName",searchEdt.getText().toString());
            SendManage.postSearchOfficeList(params, this);
        } else if (state == 4) {
            RequestParams params = new RequestParams();
            params.put("trainType", String.valueOf(flag));
            // Only page 1 is requested, and later pages are never fetched here.
            params.put("pageNo", String.valueOf(1));
            params.put("trainTitle", searchEdt.getText().toString());
            SendManage.postTrainList(params, this);
        }
    }


    /**
     * Branches on state rather than actionId, matching the single request search() sent. Each
     * branch casts result to ListData, replaces the adapter's data when the list has entries, and
     * otherwise clears it and attaches nodataView.
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        if (state == 3) {
            ListData data = (ListData) result;
            if (data != null && data.getOfficeResourcelist() != null && data.getOfficeResourcelist().size() > 0) {
                officeListAdapter.setNewData(data.getOfficeResourcelist());
            } else {
                officeListAdapter.setNewData(data == null ? null : data.getOfficeResourcelist());
                officeListAdapter.setEmptyView(nodataView);
            }
        } else if (state == 1) {
            ListData listData = (ListData) result;
            // Only the first category's album list is shown; an empty or missing getListFL() shows
            // the empty view.
            List<AlbumListData> mList = listData.getListFL();
            // Index 0 is read only after size() > 0, so an empty category list never reaches
            // get(0).
            if (mList != null && mList.size() > 0 && mList.get(0) != null && mList.get(0).getListXC().size() > 0) {
                albumAdapter.setNewData(mList.get(0).getListXC());
            } else {
                albumAdapter.setNewData(null);
                albumAdapter.setEmptyView(nodataView);
            }
        } else if (state == 2) {
            ListData listData = (ListData) result;
            List<NameData> mList = listData.getUlist();
            if (mList != null && mList.size() > 0) {
                mContractAdapter.setNewData(mList);
            } else {
                mContractAdapter.setNewData(null);
                mContractAdapter.setEmptyView(nodataView);
            }
        } else if (state == 4) {
            ListData data = (ListData) result;
            List<WeekListData> weekListDataList = data.getTrainlist();
            if (weekListDataList != null && weekListDataList.size() > 0) {
                trainAdapter.setNewData(weekListDataList);
            } else {
                trainAdapter.setNewData(null);
                trainAdapter.setEmptyView(nodataView);
            }
        }
    }

    /**
     * Inflates the empty view against the list's parent without attaching it, so it can later
     * serve as an adapter's empty view with the right layout params. Called only with state, so
     * flug and state hold the same value and each branch may read either.
     */
    private void initView(int flug) {
        nodataView = getLayoutInflater().inflate(R.layout.activity_no_data, (ViewGroup) albumLv.getParent(), false);
        if (flug == 1) {
            albumAdapter = new AlbumAdapter(this, null);
            albumAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            // A negative index adds the decoration after any already on the list.
            albumLv.addItemDecoration(new SpacesItemDecoration(28), -1);
            // Two columns, scrolling vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2, OrientationHelper.VERTICAL, false);
            albumLv.setLayoutManager(layoutManager);
            albumLv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchActivity.this, AlbumInforActivity.class);
                    // position indexes the adapter's current items, which onSuccess replaces after
                    // each search.
                    intent.putExtra("albumId", albumAdapter.getItem(position).getAid());
                    startActivity(intent);
                }
            });
            albumLv.setAdapter(albumAdapter);
        } else if (state == 2) {
            mContractAdapter = new ContractRecyclerAdapter(this, null);
            albumLv.setLayoutManager(new LinearLayoutManager(this));
            albumLv.setAdapter(mContractAdapter);
            albumLv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchActivity.this, ContactDetailActivity.class);
                    intent.putExtra("uId", mContractAdapter.getItem(position).getUid());
                    startActivity(intent);
                }
            });
        } else if (state == 3) {
            albumLv.setLayoutManager(new LinearLayoutManager(this));
            albumLv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // For a resource id of 42 this gives SERVER_HOST followed by
                    // "news/getNewsDetail.do?type=1&Id=42", which the detail screen receives as
                    // "url".
                    String url = AppConfig.SERVER_HOST + "news/getNewsDetail.do?type=1&Id=" + officeListAdapter.getItem(position).getResourceId();
                    Intent intent = new Intent(SearchActivity.this, NoticeInforActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            // Created after the listener is added, which works because the listener reads
            // officeListAdapter only when an item is clicked.
            officeListAdapter = new OfficeListAdapter(this, null);
            albumLv.setAdapter(officeListAdapter);
        } else if (state == 4) {
            // Two-column grid for mode 4, using the default vertical orientation.
            albumLv.setLayoutManager(new GridLayoutManager(this, 2));
            albumLv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchActivity.this, TrainInforActivity.class);
                    intent.putExtra("trainId", trainAdapter.getItem(position).getTrainId());
                    startActivity(intent);
                }
            });
            trainAdapter = new TrainAdapter(this, null);
            trainAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            albumLv.setAdapter(trainAdapter);
        }
    }

    @OnClick(R.id.back_iv)
    void back() {
        // Hides the keyboard that initView forced open, then closes the screen.
        CommUtils.hideSoftKeyboard(this);
        finish();
    }
}
