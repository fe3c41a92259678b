/*
 * Expandable list of attendance categories: each group is a ListFLBean showing a name and a count,
 * and each child is one day's clock-in and clock-out. groups and children are parallel lists, with
 * children.get(i) holding the days of groups.get(i), so both lists must have the same size. The
 * static helpers dayView, line and photo draw a day row and are shared with CardAdapter. Tapping a
 * day's photo posts its relative url on the default EventBus with the tag workImageOne or
 * workImageTwo for whichever screen subscribes.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.MyAttenData;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 我的考勤/值班：分组为考勤类别，子项为每天的上下班打卡；点打卡照片发 "workImageOne"/"workImageTwo"
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    private FragmentActivity mcontext;
    private List<MyAttenData.ListFLBean> groups;
    private List<List<MyAttenData.ListFLBean.ListWBean>> children;

    public MyExpandableListViewAdapter(FragmentActivity context, List<MyAttenData.ListFLBean> groups,
                                       List<List<MyAttenData.ListFLBean.ListWBean>> children) {
        mcontext = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        // groups must be non-null here, unlike in CardAdapter.
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An entry may be null for a category with no days, and that category then has no
        // children.
        List<MyAttenData.ListFLBean.ListWBean> list = children.get(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
            convertView = mcontext.getLayoutInflater().inflate(R.layout.item_check_group, parent, false);
        }
        MyAttenData.ListFLBean group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.group_name_tv)).setText(group.getListName());
        ((TextView) convertView.findViewById(R.id.group_num_tv)).setText(group.getListN());
        ((ImageView) convertView.findViewById(R.id.group_iv)).setImageResource(
                isExpanded ? R.mipmap.xia_adapter : R.mipmap.you_adapter);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return dayView(mcontext, children.get(groupPosition).get(childPosition), convertView, parent);
    }

    /**
     * 一天的上下班打卡行（item_check_child），也用于考勤统计里某人的每一天（CardAdapter）
     */
    static View dayView(Activity context, MyAttenData.ListFLBean.ListWBean item, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled, and every field below is rewritten, so a
        // recycled row carries nothing over.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_check_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.date_tv)).setText(item.getDate() + " " + item.getWeek());
        ((TextView) convertView.findViewById(R.id.one_tv)).setText(line("上班", item.getCdata(), item.getCplace(), item.getCremark()));
        ((TextView) convertView.findViewById(R.id.two_tv)).setText(line("下班", item.getPdata(), item.getPplace(), item.getPremark()));
        photo(context, (ImageView) convertView.findViewById(R.id.one_iv), item.getCpictureUrl(), "workImageOne");
        photo(context, (ImageView) convertView.findViewById(R.id.two_iv), item.getPpictureUrl(), "workImageTwo");
        return convertView;
    }

    private static String line(String name, String time, String place, String remark) {
        // A blank time means no punch, giving "上班：未打卡"; the place and remark are then ignored.
        if (StringUtils.isBlank(time)) {
            return name + "：未打卡";
        }
        // With time T, place P and remark R, the result is "上班：T P", then a new line with "备注：R".
        // A null place leaves a trailing space, and a blank remark adds no second line.
        String text = name + "：" + time + " " + (place == null ? "" : place);
        return StringUtils.isBlank(remark) ? text : text + "\n备注：" + remark;
    }

    private static void photo(Activity context, ImageView imageView, final String url, final String tag) {
        // A blank url hides the image and clears its listener, so a recycled row cannot post a
        // previous day's url.
        if (StringUtils.isBlank(url)) {
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // The url is relative: it is joined to AppConfig.SERVER_HOST for loading, but the event
        // carries the relative url as it is.
        Glide.with(context).load(AppConfig.SERVER_HOST + url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only subscribers registered for this exact tag receive the url string.
                EventBus.getDefault().post(url, tag);
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
