/*
 * Adapts resource categories for a ListView, each row showing a server-hosted icon, a category
 * name and a count badge. Rows reuse their ViewHolder through the convert view's tag, and
 * ButterKnife fills the holder's fields by id. Category type "1" never shows a count.
 */
package com.lordator.wxoffice.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.ResourceTwoData;
import com.lordator.wxoffice.ui.BaseListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OfficeAdapter extends BaseListAdapter<ResourceTwoData> {

    private FragmentActivity theActivity;
    private List<ResourceTwoData> mList;
    private FragmentActivity mcontext;

    public OfficeAdapter(FragmentActivity activity, Context context, List<ResourceTwoData> listData){
        mContext = context;
        theActivity = activity;
        mList = listData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A convert view without a tag is treated as new and inflated again, so only views created
        // here are reused.
        if (convertView != null && convertView.getTag() != null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_office, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // AutoUtils scaling runs once per inflated view, and reused views keep their scaled
            // sizes.
            AutoUtils.auto(convertView);
        }
        // Row data comes from the base class's mDatas list. resourceType must be non-null because
        // equals is called on it.
        ResourceTwoData data = mDatas.get(position);
        if (data.getResourceType().equals("1")){
            holder.textView.setVisibility(View.GONE);
        }else{
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(data.getCount());
        }
        holder.nameTv.setText(data.getResourceTypeName());
        Glide.with(mContext).load(AppConfig.SERVER_HOST +data.getPreserve05()).error(R.mipmap.ic_pic_zhan).into(holder.imageView);
        return convertView;
    }

    /**
     * Holds the three row views so getView avoids looking them up again on every bind.
     */
    static class ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.office_head_iv)
        ImageView imageView;
        @Bind(R.id.office_num)
        TextView textView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
