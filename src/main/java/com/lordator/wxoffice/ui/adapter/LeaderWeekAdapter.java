/*
 * Drives an expandable list in which each PersonalReportData is a group and the entries of its
 * getListBG() list are its children. Group rows show a community icon, the group name, a count
 * grayed out when it is "0", and an arrow that follows the expanded state. Child rows show a date,
 * a title or user name, and an icon from the period set chosen by state. Both row kinds reuse
 * convertView and keep their looked-up views in a holder stored as the view's tag. Tapping a child
 * posts that child's entry on the default EventBus under the tag "leader".
 */
package com.lordator.wxoffice.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.PersonalReportData;
import com.lordator.wxoffice.entity.ReportData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 下属人员周日报分类
 */

public class LeaderWeekAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so group and child counts follow
     * whatever it holds when the list asks.
     */
    private List<PersonalReportData> groupList;
    /**
     * Same codes as LeaderReportAdapter: 1 day, 2 week, 3 month, 4 year; other values set no child
     * icon.
     */
    private int state;

    /**
     * Created lazily by getLayoutInflater and then reused for every child row.
     */
    private LayoutInflater mInflater ;

    public LeaderWeekAdapter(Context context, List<PersonalReportData> nList, int state) {
        this.context = context;
        groupList = nList;
        this.state = state;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getListBG() must return a non-null list, or counting its children fails.
        return groupList.get(groupPosition).getListBG().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getListBG().get(childPosition);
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
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LeaderGroupHolder gHolder;
        // Only a freshly inflated row is looked up and passed to AutoUtils.auto; a recycled row
        // already carries its holder in the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_report, null);
            gHolder = new LeaderGroupHolder();
            gHolder.titleIv = (ImageView) convertView
                    .findViewById(R.id.imageview);
            gHolder.titleTv = (TextView) convertView
                    .findViewById(R.id.time_tv);
            gHolder.numTv = (TextView) convertView
                    .findViewById(R.id.year_num_tv);
            gHolder.isIv = (ImageView) convertView
                    .findViewById(R.id.year_next_iv);
            convertView.setTag(gHolder);
            AutoUtils.auto(convertView);
        }else{
            gHolder = (LeaderGroupHolder) convertView.getTag();
        }
        // Groups step through the three community icons by position: group 5 gives 2.
        int poi=groupPosition%3;
        CommUtils.loopPicture(poi,gHolder.titleIv,
                R.mipmap.ic_community,R.mipmap.ic_community_g,R.mipmap.ic_community_y);

        gHolder.titleTv.setText(groupList.get(groupPosition).getCname());
        String num=groupList.get(groupPosition).getListN();
        gHolder.numTv.setText(num);
        // The count is compared as text, so only exactly "0" gets the lighter gray.
        if ("0".equals(num)){
            gHolder.numTv.setTextColor
                    (ContextCompat.getColor(context, R.color.light_gray_three));
        }else {
            gHolder.numTv.setTextColor
                    (ContextCompat.getColor(context, R.color.light_gray_two));
        }

        // Collapsed groups show ic_youla and expanded ones ic_xiala; this is set on every bind
        // because the same view serves both states.
        if (!isExpanded) {
            gHolder.isIv.setBackgroundResource(R.mipmap.ic_youla);
        } else {
            gHolder.isIv.setBackgroundResource(R.mipmap.ic_xiala);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LeaderItemHolder iHolder;
        if(convertView == null){
            convertView = getLayoutInflater(context).inflate(R.layout.item_my_report, null);
            iHolder = new LeaderItemHolder();
            iHolder.titleIv = (ImageView) convertView
                    .findViewById(R.id.imageview);
            iHolder.timeTv = (TextView) convertView
                    .findViewById(R.id.time_tv);
            iHolder.titleTv = (TextView) convertView
                    .findViewById(R.id.name_tv);
            iHolder.mainLayout=(LinearLayout) convertView
                    .findViewById(R.id.leader_layout);
            convertView.setTag(iHolder);
            AutoUtils.auto(convertView);
        }else{
            iHolder = (LeaderItemHolder) convertView.getTag();
        }

        iHolder.timeTv.setText(groupList.get(groupPosition).getListBG().get(childPosition).getCdate());
        String title=groupList.get(groupPosition).getListBG().get(childPosition).getTitle();
        // A null or empty title falls back to the entry's user name.
        if (title!=null&&title.length()>0){
            iHolder.titleTv.setText(title);
        }else {
            iHolder.titleTv.setText(groupList.get(groupPosition).getListBG().get(childPosition).getUname());
        }

        // Children use their position inside the group, so each group starts again at 0.
        int poi=childPosition%3;
        if (state==1){
            CommUtils.loopPicture(poi,iHolder.titleIv,
                    R.mipmap.ic_day_r,R.mipmap.ic_day_g,R.mipmap.ic_day_y);

        }else if (state==2){
            CommUtils.loopPicture(poi,iHolder.titleIv,
                    R.mipmap.ic_week_r,R.mipmap.ic_week_g,R.mipmap.ic_week_y);
        }else if (state==3){
            CommUtils.loopPicture(poi,iHolder.titleIv,
                    R.mipmap.ic_month_r,R.mipmap.ic_month_g,R.mipmap.ic_month_y);
        }else if (state==4){
            CommUtils.loopPicture(poi,iHolder.titleIv,
                    R.mipmap.ic_year_r,R.mipmap.ic_year_g,R.mipmap.ic_year_y);
        }

        // A new listener is set on every bind and captures this bind's positions, so a recycled
        // row posts the entry it currently shows, looked up in groupList at click time.
        iHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(groupList.get(groupPosition).getListBG()
                        .get(childPosition),"leader");
            }
        });
        return convertView;
    }

    /**
     * The context passed in matters only on the first call; later calls return the cached
     * inflater.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        if (mInflater == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return mInflater;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
