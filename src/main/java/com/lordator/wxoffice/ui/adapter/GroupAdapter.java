/*
 * ArrayAdapter over chat-SDK EMGroup items that shows each group's name and member count in
 * item_group_list.
 */
package com.lordator.wxoffice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;
import com.lordator.wxoffice.R;

import java.util.List;

/**
 * 我的群组列表：群名和人数
 */
public class GroupAdapter extends ArrayAdapter<EMGroup> {

    public GroupAdapter(Context context, int res, List<EMGroup> groups) {
        super(context, res, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_list, parent, false);
        }
        EMGroup group = getItem(position);
        ((TextView) convertView.findViewById(R.id.contact_name_tv)).setText(group.getGroupName());
        ((TextView) convertView.findViewById(R.id.contact_address_tv)).setText(group.getMemberCount() + "人");
        return convertView;
    }
}
