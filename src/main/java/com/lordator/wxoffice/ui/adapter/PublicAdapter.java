/*
 * Renders NoticeData as item_public_list rows: a Glide image from AppConfig.SERVER_HOST plus
 * getNewsPath, the news title, and an info line made of the organization name and date.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.NoticeData;

import java.util.List;

public class PublicAdapter extends BaseMultiItemQuickAdapter<NoticeData, BaseViewHolder> {
    private FragmentActivity mcontext;
    public PublicAdapter(FragmentActivity mcontext, List<NoticeData> data) {
        super(data);
        this.mcontext = mcontext;
        addItemType(1, R.layout.item_public_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeData item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView imageView=(ImageView) helper.getView(R.id.notice_image);
                // Loads through the base adapter's mContext, not the mcontext field. The
                // placeholder shows until the image arrives, and dontAnimate skips the fade.
                Glide.with(mContext).load(AppConfig.SERVER_HOST+item.getNewsPath()).placeholder(R.mipmap.ic_placeholder).dontAnimate().into(imageView);
                helper.setText(R.id.notice_name,item.getNewsTitle());
                // String concatenation turns a null name or date into the text "null"; three
                // spaces separate the two parts.
                helper.setText(R.id.notice_infor,item.getOrganizationName()+"   "+item.getTrainDateStr());
                break;
        }
    }
}
