/*
 * Binds each PersonalReportData row into the item_personal_report layout: convert sets the name
 * and count text, picks an icon from the row position, and chooses the count's colour resource by
 * whether the count is "0". Only item view type 1 is mapped to a layout and handled in convert.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.PersonalReportData;

import java.util.List;

public class PersonalReportAdapter extends BaseMultiItemQuickAdapter<PersonalReportData, BaseViewHolder> {
    private FragmentActivity mcontext;
    public PersonalReportAdapter(FragmentActivity mcontext, List<PersonalReportData> data) {
        super(data);
        this.mcontext = mcontext;
        addItemType(1, R.layout.item_personal_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalReportData item) {
        switch (helper.getItemViewType()) {
            case 1:
                // 按位置轮换三种图标
                final ImageView imageview=((ImageView) helper.getView(R.id.imageview));
                // position % 3 cycles 0, 1, 2 down the list, e.g. layout position 4 gives index 1,
                // and that index goes with the three icon resources to CommUtils.loopPicture.
                CommUtils.loopPicture(helper.getLayoutPosition()%3, imageview,R.mipmap.ic_community,R.mipmap.ic_community_g,R.mipmap.ic_community_y);
                helper.setText(R.id.time_tv,item.getCname());
                String num = item.getListN();
                helper.setText(R.id.year_num_tv,num);
                // This is an exact string match: only "0" gets light_gray_three, while null, "00"
                // or " 0" get light_gray_two. Both branches set a colour, so a reused view never
                // keeps the old one.
                if ("0".equals(num)) {
                    helper.setTextColor(R.id.year_num_tv, ContextCompat.getColor(mcontext,R.color.light_gray_three));
                }else{
                    helper.setTextColor(R.id.year_num_tv, ContextCompat.getColor(mcontext,R.color.light_gray_two));
                }
                break;

        }
    }




}
