/*
 * Renders a list of discussion replies, each with a coloured initials badge, the author name,
 * organisation and time, the reply text and a panel describing what was replied to. The row's
 * rvType picks the panel: "2" shows an image panel, "4" shows a titled panel with a period icon,
 * and "5" shows a task title. Colours arrive as hex strings with or without the leading "#".
 */
package com.lordator.wxoffice.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.MyDiscussData;

import java.util.List;

public class MyDiscussAdapter extends BaseMultiItemQuickAdapter<MyDiscussData,BaseViewHolder> {
    private FragmentActivity mcontext;
    public MyDiscussAdapter(FragmentActivity context, List<MyDiscussData> listData) {
        super(listData);
        mcontext = context;
        addItemType(1, R.layout.item_my_discuss);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDiscussData item) {
        switch (helper.getItemViewType()) {
            case 1:
                TextView nameTv = helper.getView(R.id.white_name_tv);
                // A blank colour leaves the badge's shape as it was. A value such as "3F51B5" gets
                // a "#" prepended, so Color.parseColor receives "#3F51B5". A value that cannot be
                // parsed makes parseColor throw IllegalArgumentException.
                String clor = item.getUrlColour();
                if (StringUtils.isNotBlank(clor)){
                    if (clor.contains("#")){
                        CommUtils.setColorOval(nameTv, Color.parseColor(clor));
                    }else{
                        CommUtils.setColorOval(nameTv, Color.parseColor("#"+clor));
                    }
                }
                String name = item.getName();
                helper.setText(R.id.white_name_tv,name);
                helper.setText(R.id.name_tv,name);
                // Organisation and creation time share one line, separated by two spaces.
                helper.setText(R.id.location_tv,item.getOrgan()+"  "+item.getCreateAt());
                helper.setText(R.id.reply_tv,item.getContent());

                // Types other than "2", "4" and "5" change no visibility, so the panels keep
                // whatever state the recycled view last had.
                String type = item.getRvType();
                if ("2".equals(type)){
                    helper.setVisible(R.id.day_ll,false);
                    helper.setVisible(R.id.pic_ll,true);
                    helper.setVisible(R.id.day_iv,true);
                    ImageView image = helper.getView(R.id.pic_iv);
                    // The cover path is relative and is appended to the server host before
                    // loading.
                    Glide.with(mcontext).load(AppConfig.SERVER_HOST +item.getEcover()).into(image);
                    helper.setText(R.id.train_tv,item.getEtitle());
                }else if ("4".equals(type)){
                    helper.setVisible(R.id.day_ll,true);
                    helper.setVisible(R.id.pic_ll,false);
                    helper.setVisible(R.id.day_iv,true);
                    helper.setText(R.id.day_tv,item.getRpTitle());
                    // rpType picks the icon: "1" gives the day icon, "2" week, "3" month and "4"
                    // year. Any other value leaves the icon the recycled view already held.
                    String rpType = item.getRpType();
                    if ("1".equals(rpType)){
                        helper.setImageResource(R.id.day_iv,R.mipmap.ic_day_g);
                    }else if ("2".equals(rpType)){
                        helper.setImageResource(R.id.day_iv,R.mipmap.ic_week_y);
                    }else if ("3".equals(rpType)){
                        helper.setImageResource(R.id.day_iv,R.mipmap.ic_month_r);
                    }else if ("4".equals(rpType)){
                        helper.setImageResource(R.id.day_iv,R.mipmap.ic_year_g);
                    }
                }else if ("5".equals(type)){
                    helper.setVisible(R.id.day_ll,true);
                    helper.setVisible(R.id.pic_ll,false);
                    helper.setVisible(R.id.day_iv,false);
                    // The task panel hides the icon and appends a fixed suffix to the task title.
                    helper.setText(R.id.day_tv,item.getTkTitle()+"—任务");
                }
                break;
        }
    }
}
