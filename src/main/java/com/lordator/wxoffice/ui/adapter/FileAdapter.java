/*
 * Shows FileData attachments in a RecyclerView. Type 1 entries load an image from the server
 * through Glide. Every other type shows an icon chosen by CommUtils.getPic, with the attachment
 * name beneath it.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.FileData;

import java.util.List;

public class FileAdapter extends BaseMultiItemQuickAdapter<FileData, BaseViewHolder> {

    private FragmentActivity mcontext;


    public FileAdapter(FragmentActivity context, List<FileData> data) {
        super(data);
        this.mcontext = context;
        addItemType(1, R.layout.item_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileData item) {
        switch (helper.getItemViewType()) {
            case 1:

                int type = item.getFileType();
                // Image entries hide the name caption and the other branch shows it again, because
                // a recycled row may have held an entry of the other kind.
                if (type == 1) {
                    helper.setVisible(R.id.name_tv, false);
                    ImageView iv = helper.getView(R.id.file_iv);
                    // The image URL is the server host followed by the item's file URL.
                    Glide.with(mContext).load(AppConfig.SERVER_HOST + item.getFileUrl()).into(iv);
                } else {
                    helper.setImageResource(R.id.file_iv, CommUtils.getPic(type));
                    helper.setText(R.id.name_tv, item.getAppendixName());
                    helper.setVisible(R.id.name_tv, true);

                }

                break;

        }
    }
}
