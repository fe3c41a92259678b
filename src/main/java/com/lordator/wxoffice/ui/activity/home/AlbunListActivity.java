/*
 * Shows the list of photo album categories and lets a logged-in user create a new album. initView
 * builds the empty-state view and the list, then initData posts the album-list request. Its reply
 * arrives in onSuccess, which fills the adapter. Tapping a row opens that album, and the title's
 * right-hand action opens album creation. Both screens are started with request code 1, and a
 * return with result code 1 sends the same list request again. mList holds the last non-empty
 * reply, and row taps index into it.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AlbumListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.AlbumListOutAdapter;

import java.util.List;

/**
 *   微相册列表
 */

public class AlbunListActivity extends BaseActivity {

    /**
     * Inflated against the list's parent but not attached; it appears only as the adapter's empty
     * view when a reply carries no albums.
     */
    private View nodataView;
    private AlbumListOutAdapter mAdapter;
    /**
     * Last non-empty album list received; row clicks read positions from it, so it has to match
     * what the adapter shows.
     */
    private List<AlbumListData> mList;

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView rightTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_albun_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Passing the parent with attachToRoot false resolves the layout params without adding the
        // view to the hierarchy.
        nodataView = getLayoutInflater().inflate(R.layout.activity_no_data,
                (ViewGroup) recyclerView.getParent(), false);
        titleTv.setText("微相册");
        rightTv.setText("创建相册");
        rightTv.setVisibility(View.VISIBLE);
        initAdapter();

        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing login record and a record without a token both count as logged out.
                if (PersistentUtil.getLoginData(mContext) == null ||
                        PersistentUtil.getLoginData(mContext).getToken() == null){
                    ViewUtils.showShortToast("请先登录");
                }else {
                    Intent intent = new Intent(AlbunListActivity.this, NewAlbunActivity.class);
                    // State 0 goes to the creation screen, and request code 1 lets a result code
                    // of 1 reload the list in onActivityResult.
                    intent.putExtra("state",0);
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressBar("",true,true);
        RequestParams param = new RequestParams();
        // returnType is sent as the string "1"; the reload in onActivityResult sends the same
        // parameter.
        param.put("returnType","1");
        SendManage.postAlbumList(param ,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from a screen started with request code 1 reloads; any other result
        // leaves the list as it is.
        if (requestCode == 1 && resultCode == 1){
            RequestParams param = new RequestParams();
            param.put("returnType","1");
            SendManage.postAlbumList(param ,this);
        }
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);

        // The reply is treated as ListData whatever the actionId, and the albums come from its
        // getListFL list.
        ListData data = (ListData)result;
        List<AlbumListData> list = data.getListFL();

        // A null or empty reply keeps the previous mList and adapter rows and only sets the empty
        // view. For example, a reload returning zero albums after one returning three leaves the
        // three rows in place.
        if (list != null && list.size() > 0){
            mList = list;
            mAdapter.setNewData(mList);
        }else {
            mAdapter.setEmptyView(nodataView);
        }

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Taps are caught by an item-touch listener on the RecyclerView. The album's type and type
        // name are passed on as "state" and "name".
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AlbunListActivity.this, AlbunActivity.class);
                intent.putExtra("state", mList.get(position).getAtype());
                intent.putExtra("name", mList.get(position).getAtypeName());
                startActivityForResult(intent,1);
            }
        });
        // The adapter starts with no data; onSuccess supplies it.
        mAdapter = new AlbumListOutAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.back_iv)
    void back(){
        finish();
    }
}
