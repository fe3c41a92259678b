/*
 * Lists reports with layout item_my_report for item type 1. Each row shows the date, and either
 * the organization name or the user name depending on the static PersonalReportActivity.flug. It
 * also shows a marker hidden when the report has an rid, and an icon from the day, week, month or
 * year set chosen by the constructor's state.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.ReportData;
import com.lordator.wxoffice.ui.activity.home.PersonalReportActivity;

import java.util.List;

/**
 * 下属日报的适配器
 */

public class LeaderReportAdapter extends BaseMultiItemQuickAdapter<ReportData, BaseViewHolder> {
    private FragmentActivity mcontext;
    /**
     * Period selector for the icon set: 1 day, 2 week, 3 month, 4 year; any other value leaves the
     * icon untouched.
     */
    private int state;

    public LeaderReportAdapter(FragmentActivity tx, List<ReportData> data,int state) {
        super(data);
        this.state=state;
        mcontext = tx;
        addItemType(1, R.layout.item_my_report);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReportData item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.time_tv,item.getCdate());

                // flug is read on every bind, so it must be set before the list is drawn and must
                // not be null, since equals is called on it.
                if (PersonalReportActivity.flug.equals("1")){
                    helper.setText(R.id.name_tv,item.getOrname());
                }else {
                    helper.setText(R.id.name_tv,item.getUname());
                }
                // A null or empty rid shows flug_tv; a non-empty one hides it.
                if (item.getRid()!=null&&item.getRid().length()>0){
                    helper.setVisible(R.id.flug_tv,false);
                }else {
                    helper.setVisible(R.id.flug_tv,true);
                }

                ImageView titleIv=helper.getView(R.id.imageview);
                int position=helper.getLayoutPosition();
                // Passes 0, 1 or 2 together with the three images of the set, so consecutive rows
                // step through them: position 7 gives 1, position 8 gives 2.
                int po=position%3;

                if (state==1){
                    CommUtils.loopPicture(po,titleIv,
                            R.mipmap.ic_day_r,R.mipmap.ic_day_g,R.mipmap.ic_day_y);

                }else if (state==2){
                    CommUtils.loopPicture(po,titleIv,
                            R.mipmap.ic_week_r,R.mipmap.ic_week_g,R.mipmap.ic_week_y);
                }else if (state==3){
                    CommUtils.loopPicture(po,titleIv,
                            R.mipmap.ic_month_r,R.mipmap.ic_month_g,R.mipmap.ic_month_y);
                }else if (state==4){
                    CommUtils.loopPicture(po,titleIv,
                            R.mipmap.ic_year_r,R.mipmap.ic_year_g,R.mipmap.ic_year_y);
                }
                break;

        }
    }
}
