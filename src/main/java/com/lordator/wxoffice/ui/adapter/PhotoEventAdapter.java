/*
 * Lists PhotoData items in item_photo_file rows, loads each getFileUrl path from
 * AppConfig.SERVER_HOST with Glide, and sends delete_iv taps to the adapter's child-click
 * listener.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.PhotoData;

import java.util.List;

public class PhotoEventAdapter extends BaseMultiItemQuickAdapter<PhotoData, BaseViewHolder> {
    private FragmentActivity mcontext;
    public PhotoEventAdapter(FragmentActivity mcontext, List<PhotoData> data) {
        super(data);
        this.mcontext = mcontext;
        addItemType(1, R.layout.item_photo_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoData item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.delete_iv);
                ImageView photo_iv=((ImageView) helper.getView(R.id.photo_iv));
                // Only null is skipped: an empty path still loads the bare SERVER_HOST, and a null
                // path leaves a reused row showing its earlier image.
                if(item.getFileUrl()!=null){
                    Glide.with(mcontext).load(AppConfig.SERVER_HOST+item.getFileUrl()).into(photo_iv);
                }
                break;

        }
    }




}
