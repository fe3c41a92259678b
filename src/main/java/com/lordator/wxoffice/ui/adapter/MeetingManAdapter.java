/*
 * Shows each meeting attendee with sign-in status, using layout item_meeting_man for item type 1.
 * Every row gets a colored name head, the name and the organization. Check-in state 0 shows a blue
 * "未签到" badge with photo, place and time hidden or cleared. State 1 shows a red "已签到" badge with
 * the sign-in photo, place and time. The photo view becomes a child click target for signed-in
 * rows, and a remark line appears only when the item has one.
 */
package com.lordator.wxoffice.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.MeetingManData;

import java.util.List;

/**
 * 会议签到一级界面
 */

public class MeetingManAdapter extends BaseMultiItemQuickAdapter<MeetingManData, BaseViewHolder> {

    /**
     * Context for the ContextCompat colors and for the Glide photo load.
     */
    private FragmentActivity mcontext;

    public MeetingManAdapter(FragmentActivity tx, List<MeetingManData> data) {
        super(data);
        mcontext = tx;
        addItemType(1, R.layout.item_meeting_man);

    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingManData item) {
        switch (helper.getItemViewType()) {
            case 1:
                item.getPhotoPath();

                    helper.setVisible(R.id.white_name_tv,true);
                    helper.setText(R.id.white_name_tv,item.getRealName());
                    TextView head=(TextView)helper.getView(R.id.white_name_tv);
                    // Same color rule as the other lists: '#' is prepended when missing, and a
                    // blank value sets no oval color.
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
                int signState=item.getCheckInState();

                //0未签到，1为已签到
                if (signState==0){
                    helper.setVisible(R.id.pic_iv,false);
                    helper.setVisible(R.id.where_tv,false);
                    helper.setText(R.id.time_tv,"");
                    helper.setText(R.id.sin_tv,"未签到");
                    helper.setTextColor(R.id.sin_tv, ContextCompat.getColor(mcontext, R.color.sign_blue));
                    helper.setBackgroundColor(R.id.sin_tv, ContextCompat.getColor(mcontext, R.color.sign_blue_bg));
                }else if (signState==1){
                    helper.setVisible(R.id.pic_iv,true);
                    helper.setVisible(R.id.where_tv,true);
                    // The listener is registered only for signed-in rows, where the photo is
                    // visible.
                    helper.addOnClickListener(R.id.pic_iv);
                    helper.setText(R.id.sin_tv,"已签到");
                    helper.setTextColor(R.id.sin_tv, ContextCompat.getColor(mcontext, R.color.sign_red));
                    helper.setBackgroundColor(R.id.sin_tv, ContextCompat.getColor(mcontext, R.color.sign_red_bg));

                    ImageView iv = helper.getView(R.id.pic_iv);
                    // The photo path is relative to SERVER_HOST; the placeholder shows until
                    // loading finishes, and dontAnimate skips the fade.
                    Glide.with(mcontext).load(AppConfig.SERVER_HOST+item.getFileUrl())
                            .placeholder(R.mipmap.ic_placeholder).dontAnimate().into(iv);
                    helper.setText(R.id.where_tv,  " " + item.getPlace());
                    helper.setText(R.id.time_tv,item.getCheckInDateStr());
                }
                TextView remarkTv=helper.getView(R.id.meeting_remark_tv);
                // Empty remarks hide the line; non-empty ones show it prefixed by a space.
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
