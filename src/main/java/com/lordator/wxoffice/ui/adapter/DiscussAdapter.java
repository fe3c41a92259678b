/*
 * Binds comment rows of item_discuss: the real name as avatar text and as name, the review date
 * and the review content. The expand control and the reply area are hidden on every row, so this
 * list shows comments without replies.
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
import com.lordator.wxoffice.entity.DiscussData;

import java.util.List;

/**
 * 培训评论列表：头像字、姓名、时间、评论内容
 */
public class DiscussAdapter extends BaseQuickAdapter<DiscussData, BaseViewHolder> {

    public DiscussAdapter(Activity context, List<DiscussData> data) {
        super(R.layout.item_discuss, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussData item) {
        helper.setText(R.id.white_name_tv, item.getRealName());
        String color = item.getPicture();
        // A blank picture value skips the tint; otherwise the value is parsed as a colour, with
        // '#' added when it is absent.
        if (StringUtils.isNotBlank(color)) {
            CommUtils.setColorOval((TextView) helper.getView(R.id.white_name_tv),
                    Color.parseColor(color.contains("#") ? color : "#" + color));
        }
        helper.setText(R.id.name_tv, item.getRealName());
        helper.setText(R.id.time_tv, item.getReviewDate());
        helper.setText(R.id.discuss_tv, item.getReviewContent());
        helper.setVisible(R.id.open_one, false);
        helper.setVisible(R.id.reply_ll, false);
    }
}
