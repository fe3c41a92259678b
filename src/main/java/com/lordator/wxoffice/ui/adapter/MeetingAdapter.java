/*
 * Lists meeting attendees who have not signed in, with layout item_meeting for item type 1. Each
 * row shows the real name twice, once on a colored oval head and once as the name. It also shows
 * the organization, the browse time and an optional remark.
 */
package com.lordator.wxoffice.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.MeetingManData;

import java.util.List;

/**
 * 会议通知未签人员名单
 */

public class MeetingAdapter extends BaseMultiItemQuickAdapter<MeetingManData, BaseViewHolder> {

    private FragmentActivity mcontext;

    public MeetingAdapter(FragmentActivity tx, List<MeetingManData> data) {
        super(data);
        mcontext = tx;
        addItemType(1, R.layout.item_meeting);

    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingManData item) {
        switch (helper.getItemViewType()) {
            case 1:
                item.getPhotoPath();

                    helper.setVisible(R.id.white_name_tv,true);
                    helper.setText(R.id.white_name_tv,item.getRealName());
                    TextView head=(TextView)helper.getView(R.id.white_name_tv);
                    // The color value may lack '#': "3A8EE6" becomes "#3A8EE6" before parsing, a
                    // value already containing '#' is parsed as is, and a blank value sets no oval
                    // color.
                    String color=item.getPicture();
                    if (StringUtils.isNotBlank(color)) {
                        if (color.contains("#")) {
                            CommUtils.setColorOval(head, Color.parseColor(color));
                        } else {
                            CommUtils.setColorOval(head, Color.parseColor("#" + color));
                        }
                    }
                helper.setText(R.id.name_tv,item.getRealName());
                helper.setText(R.id.location_tv,item.getOrganizationName());
                helper.setText(R.id.time_tv,item.getBrowseDateStr());
                TextView remarkTv=helper.getView(R.id.meeting_remark_tv);
                // The remark line is hidden when empty and otherwise shown with a leading space;
                // both branches set visibility because rows are reused.
                if (StringUtils.isEmpty(item.getRemark())){
                    remarkTv.setVisibility(View.GONE);
                }else {
                    remarkTv.setVisibility(View.VISIBLE);
                    helper.setText(R.id.meeting_remark_tv, " " + item.getRemark());
                }
                break;

        }
    }
}
