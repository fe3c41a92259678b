/*
 * Shows one category of office resources in a RecyclerView. The launching Intent supplies title,
 * resourceType and type, which OfficeDataActivity sets. The last two are sent through
 * postOfficeInforList, and the reply's partlist fills OfficeListAdapter. Tapping an item opens
 * NoticeInforActivity with a URL that depends on type.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.OfficeListAdapter;

/**
 * 办公资源在线访问
 */
public class OfficeDataInforActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.office_list)
    RecyclerView officeListRv;

    /**
     * Both resourceType and type are read from the Intent in initView, and initData and the click
     * handler then use them. initView therefore has to run before either of those.
     */
    private String resourceType;
    private String type;
    private OfficeListAdapter officeListAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_office_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        resourceType = getIntent().getStringExtra("resourceType");
        type = getIntent().getStringExtra("type");
        titleTv.setText(getIntent().getStringExtra("title"));
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        RequestParams params = new RequestParams();
        params.put("resourceType", resourceType);
        params.put("type", type);//资源类型：0（外部）1（OA)
        SendManage.postOfficeInforList(params, this);
    }

    /**
     * 网络请求数据成功后回调
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        ListData data = (ListData) result;
        // A null or empty partlist clears the list and shows the activity_no_data layout in its
        // place.
        if (data.getPartlist() != null && data.getPartlist().size() > 0) {
            officeListAdapter.setNewData(data.getPartlist());
        } else {
            officeListAdapter.setNewData(null);
            officeListAdapter.setEmptyView(R.layout.activity_no_data);
        }
    }

    private void initAdapter() {
        officeListRv.setLayoutManager(new LinearLayoutManager(this));
        officeListRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url;
                // The launching Intent must carry "type", because it is compared here with equals.
                // With "1", the URL is built from the server host and the resource id, as in
                // OfficeDataActivity. With any other value, such as "0" from the web list, the
                // item's getPreserve05 value is used as the URL.
                if (type.equals("1")) {
                    url = AppConfig.SERVER_HOST + "news/getNewsDetail.do?type=1&Id=" + officeListAdapter.getItem(position).getResourceId();
                } else {
                    url = officeListAdapter.getItem(position).getPreserve05();
                }
                Intent intent = new Intent(OfficeDataInforActivity.this, NoticeInforActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // The click listener reads officeListAdapter only at click time, so it can be created
        // after the listener is added.
        officeListAdapter = new OfficeListAdapter(this, null);
        officeListRv.setAdapter(officeListAdapter);
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }
}
