/*
 * List adapter over ResourceOneData that shows each category's dictionary name in item_office with
 * the layout's count view hidden; mContext, mDatas and setData come from BaseListAdapter.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.ResourceOneData;
import com.lordator.wxoffice.ui.BaseListAdapter;

import java.util.List;

/**
 * 办公资源在线访问的外部分类列表
 */
public class WebOfficeAdapter extends BaseListAdapter<ResourceOneData> {

    public WebOfficeAdapter(Activity activity, Context context, List<ResourceOneData> list) {
        mContext = context;
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout root's own layout params are not applied. office_num
            // is hidden only at inflation, since nothing else in this adapter shows it again.
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_office, null);
            convertView.findViewById(R.id.office_num).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(mDatas.get(position).getDictionaryName());
        return convertView;
    }
}
