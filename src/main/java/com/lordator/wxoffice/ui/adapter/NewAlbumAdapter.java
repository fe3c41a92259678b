/*
 * Lays out album photos being edited in a grid, each tile with a delete button. An item with flug
 * 1 is the add-photo tile: it shows a fixed icon and hides the delete button. Other items load
 * either an uploaded image from the server or a local file path.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.AlbumInforData;

import java.util.List;

public class NewAlbumAdapter extends BaseMultiItemQuickAdapter<AlbumInforData,BaseViewHolder> {
    private FragmentActivity mcontext;
    public NewAlbumAdapter(FragmentActivity context, List<AlbumInforData> listData) {
        super(listData);
        mcontext = context;
        addItemType(1, R.layout.item_update_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInforData item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView deleteIv = helper.getView(R.id.delete_iv);
                // Registering both child views routes their taps to the adapter's item-child click
                // listener. The host can then tell delete taps from photo taps, and that includes
                // taps on the add tile.
                helper.addOnClickListener(R.id.delete_iv);
                helper.addOnClickListener(R.id.album_photo);
                ImageView photoView = helper.getView(R.id.album_photo);
                if (item.getFlug() == 1){
                    photoView.setImageResource(R.mipmap.ic_w_tianjia);
                    deleteIv.setVisibility(View.GONE);
                }else{
                    // A non-empty url means the image is already on the server and is relative to
                    // the server host; otherwise path is loaded as given. A failed load in either
                    // case shows the fallback picture.
                    if (item.getUrl() != null && item.getUrl().length() > 0){
                        Glide.with(mContext).load(AppConfig.SERVER_HOST +item.getUrl()).error(R.mipmap.ic_pic_zhan).into(photoView);
                    }else{
                        Glide.with(mContext).load(item.getPath()).error(R.mipmap.ic_pic_zhan).into(photoView);
                    }
                    deleteIv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
