/*
 * Lists office resources in two scrolling lists, filled from a single postOfficeList reply: webRv
 * gets the office list and officeRv gets the resource list. Tapping an entry either opens
 * NoticeInforActivity with a detail URL, or opens OfficeDataInforActivity with title, resourceType
 * and a type extra ("0" or "1"). OfficeDataInforActivity uses that extra to fetch its own list.
 * The search area opens SearchActivity with state 3.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.widget.ScrollListView;
import com.lordator.wxoffice.entity.OfficeData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.SearchActivity;
import com.lordator.wxoffice.ui.adapter.OfficeAdapter;
import com.lordator.wxoffice.ui.adapter.WebOfficeAdapter;

/**
 * 办公资源在线访问Activity
 */
public class OfficeDataActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.web_list)
    ScrollListView webRv;
    @Bind(R.id.office_list)
    ScrollListView officeRv;

    private WebOfficeAdapter webOfficeAdapter;
    private OfficeAdapter officeAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_office_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv.setText("办公资源在线访问");
        // onSuccess fills both adapters, so both must be created here before any reply can be
        // handled.
        initWebOfficeAdapter();
        initOfficeAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        RequestParams params = new RequestParams();
        // The request carries no parameters.
        SendManage.postOfficeList(params, this);
    }

    /**
     * 网络请求数据成功后回调
     */
    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // Every successful reply is cast to OfficeData regardless of actionId.
        OfficeData data = (OfficeData) result;
        // A null or empty list leaves that adapter with its current data, which is the initial
        // null until a non-empty reply arrives.
        if (data.getOfficeList() != null && data.getOfficeList().size() > 0) {
            webOfficeAdapter.setData(data.getOfficeList());
        }
        if (data.getOfficeResourcelist() != null && data.getOfficeResourcelist().size() > 0) {
            officeAdapter.setData(data.getOfficeResourcelist());
        }
    }

    private void initOfficeAdapter() {
        // The listener reads officeAdapter only when clicked, so it can be set before the adapter
        // is created below.
        officeRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type "1" opens a detail page by id. For example, resourceId 42 gives SERVER_HOST
                // + "news/getNewsDetail.do?type=1&Id=42". Every other type opens the category list
                // with type "1", titled with the type's name.
                if (officeAdapter.getItem(position).getResourceType().equals("1")) {
                    // 跳转
                    String url = AppConfig.SERVER_HOST + "news/getNewsDetail.do?type=1&Id=" + officeAdapter.getItem(position).getResourceId();
                    Intent intent = new Intent(OfficeDataActivity.this, NoticeInforActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OfficeDataActivity.this, OfficeDataInforActivity.class);
                    intent.putExtra("title", officeAdapter.getItem(position).getResourceTypeName());
                    intent.putExtra("resourceType", officeAdapter.getItem(position).getResourceType());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }

            }
        });
        officeAdapter = new OfficeAdapter(this, mContext, null);
        officeRv.setAdapter(officeAdapter);
    }

    private void initWebOfficeAdapter() {
        // Entries in the web list always open the category list with type "0". The dictionary name
        // becomes the title and the dictionary value becomes resourceType.
        webRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OfficeDataActivity.this, OfficeDataInforActivity.class);
                intent.putExtra("title", webOfficeAdapter.getItem(position).getDictionaryName());
                intent.putExtra("resourceType", webOfficeAdapter.getItem(position).getDictionaryValue());
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        webOfficeAdapter = new WebOfficeAdapter(this, mContext, null);
        webRv.setAdapter(webOfficeAdapter);
    }

    @OnClick(R.id.search_layout)
    void search() {
        Intent intent = new Intent(OfficeDataActivity.this, SearchActivity.class);
        // SearchActivity receives the integer 3 under "state".
        intent.putExtra("state", 3);
        startActivity(intent);
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }
}
