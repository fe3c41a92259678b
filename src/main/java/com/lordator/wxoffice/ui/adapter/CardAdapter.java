/*
 * Expandable list in which each group is one ListRBeanData person and its children are that
 * person's CountData entries from getListW. A group row shows either a server photo or a coloured
 * bubble with the person's name, plus the name and organisation. Child rows are drawn by
 * MyExpandableListViewAdapter.dayView, so both attendance screens lay out a day the same way and
 * post the same photo-tap events. Child rows are not selectable; taps are handled by listeners
 * inside each row.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.CountData;
import com.lordator.wxoffice.entity.ListRBeanData;

import java.util.List;

/**
 * 考勤统计某一类别的人员（分组列表，每组一人），子项为此人在该类别的每天上下班打卡；点打卡照片发 "workImageOne"/"workImageTwo"
 */
public class CardAdapter extends BaseExpandableListAdapter {

    private Activity mcontext;
    private List<ListRBeanData> groups;
    private String listType;

    public CardAdapter(Activity context, List<ListRBeanData> groups, String listType) {
        mcontext = context;
        this.groups = groups;
        this.listType = listType;
    }

    @Override
    public int getGroupCount() {
        // A null groups list counts as zero groups; the other accessors rely on the list bounding
        // positions to this count.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CountData> list = groups.get(groupPosition).getListW();
        // A person with no day list has no children.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getListW().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so rows are not tracked across data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mcontext.getLayoutInflater().inflate(R.layout.item_later_list, parent, false);
        }
        ListRBeanData item = groups.get(groupPosition);
        ImageView iv = (ImageView) convertView.findViewById(R.id.head_iv);
        TextView head = (TextView) convertView.findViewById(R.id.item_later_head);
        // A non-blank url wins: it is appended to AppConfig.SERVER_HOST and loaded with Glide.
        // Otherwise the bubble shows the name instead.
        if (StringUtils.isNotBlank(item.getUrl())) {
            Glide.with(mcontext).load(AppConfig.SERVER_HOST + item.getUrl()).into(iv);
            // Both views get their visibility set in each branch because a recycled row may come
            // from the other case.
            iv.setVisibility(View.VISIBLE);
            head.setVisibility(View.GONE);
        } else {
            head.setText(item.getName());
            String color = item.getUrlColour();
            if (StringUtils.isNotBlank(color)) {
                // '#' is added when it is missing, so "FF0000" and "#FF0000" give the same tint; a
                // blank colour leaves the bubble untinted.
                CommUtils.setColorOval(head, Color.parseColor(color.contains("#") ? color : "#" + color));
            }
            iv.setVisibility(View.GONE);
            head.setVisibility(View.VISIBLE);
        }
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.organ_tv)).setText(item.getOrgan());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return MyExpandableListViewAdapter.dayView(mcontext, groups.get(groupPosition).getListW().get(childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
