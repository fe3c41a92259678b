/*
 * Lists copy-to recipients with layout item_later_list for item type 1. Each row shows either the
 * avatar loaded from the server or, when there is no avatar URL, a colored oval with the end of
 * the name, followed by the organization and the name.
 */
package com.lordator.wxoffice.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.widget.CircleImageView;
import com.lordator.wxoffice.entity.ListRBeanData;

import java.util.List;

/**
 * 抄送人规模
 */

public class LaterAdapter extends BaseMultiItemQuickAdapter<ListRBeanData, BaseViewHolder> {

    private FragmentActivity mcontext;

    public LaterAdapter(FragmentActivity tx, List<ListRBeanData> data) {
        super(data);
        mcontext = tx;
        addItemType(1, R.layout.item_later_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ListRBeanData item) {
        switch (helper.getItemViewType()) {
            case 1:
                CircleImageView iv = helper.getView(R.id.head_iv);
                TextView head = (TextView) helper.getView(R.id.item_later_head);
                // A null or empty URL selects the text head; a name "ABCD" shows "CD", while a
                // one-letter name shows whole because the start index is clamped at 0.
                if (item.getUrl() != null && item.getUrl().length() > 0) {
                    // The relative URL is appended to AppConfig.SERVER_HOST, and Glide is given
                    // the inherited mContext.
                    Glide.with(mContext).load(AppConfig.SERVER_HOST + item.getUrl()).into(iv);
                    iv.setVisibility(View.VISIBLE);
                    head.setVisibility(View.GONE);
                } else {
                    // 无头像时显示姓名的最后两个字
                    head.setText(item.getName().substring(Math.max(0, item.getName().length() - 2)));
                    // "3A8EE6" gets '#' prepended, a value already containing '#' is parsed as is,
                    // and a blank value sets no oval color.
                    String color=item.getUrlColour();
                    if (StringUtils.isNotBlank(color)) {
                        if (color.contains("#")) {
                            CommUtils.setColorOval(head, Color.parseColor(color));
                        } else {
                            CommUtils.setColorOval(head, Color.parseColor("#" +color));
                        }
                    }
                    // Both branches switch visibility so a reused row shows exactly one kind of
                    // head.
                    iv.setVisibility(View.GONE);
                    head.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.organ_tv, item.getOrgan());
                helper.setText(R.id.name_tv, item.getName());
                break;

        }
    }
}
