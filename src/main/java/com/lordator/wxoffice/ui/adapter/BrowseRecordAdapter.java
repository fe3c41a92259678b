/*
 * Binds one browse record per row of item_meeting_man: the real name appears both as the round
 * avatar text and as the name, followed by the organisation and the browse time, and the
 * meeting-only views of the layout are hidden.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.BrowseRecordData;

import java.util.List;

/**
 * 培训浏览记录：头像字、姓名、单位、浏览时间
 */
public class BrowseRecordAdapter extends BaseQuickAdapter<BrowseRecordData, BaseViewHolder> {

    public BrowseRecordAdapter(Activity context, List<BrowseRecordData> data) {
        super(R.layout.item_meeting_man, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseRecordData item) {
        helper.setText(R.id.white_name_tv, item.getRealName());
        String color = item.getPicture();
        // A colour without '#' gets one added, so "FF8800" becomes "#FF8800" before
        // Color.parseColor; a blank colour skips the tint.
        if (StringUtils.isNotBlank(color)) {
            CommUtils.setColorOval((TextView) helper.getView(R.id.white_name_tv),
                    Color.parseColor(color.contains("#") ? color : "#" + color));
        }
        helper.setText(R.id.name_tv, item.getRealName());
        helper.setText(R.id.location_tv, item.getOrganizationName());
        helper.setText(R.id.time_tv, item.getBrowseDateStr());
        // These four views are hidden on every bind, so no row of this list ever shows them.
        helper.setVisible(R.id.pic_iv, false);
        helper.setVisible(R.id.where_tv, false);
        helper.setVisible(R.id.sin_tv, false);
        helper.setVisible(R.id.meeting_remark_tv, false);
    }
}
