/*
 * Lists an album's photos, each with a like icon and a count. Clicks are not handled here but
 * reported on the event bus. The like icon posts the row's position under "good", and the photo
 * posts its adapter position under "infor", so the receiver decides what to do with that item.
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

import org.simple.eventbus.EventBus;

public class AlbumInforAdapter extends BaseMultiItemQuickAdapter<AlbumInforData, BaseViewHolder> {

    private FragmentActivity mcontext;
    public AlbumInforAdapter(FragmentActivity context, List<AlbumInforData> data) {
        super(data);
        this.mcontext = context;
        addItemType(1, R.layout.item_album_infor);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final AlbumInforData item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView image = helper.getView(R.id.album_image);
                Glide.with(mContext).load(AppConfig.SERVER_HOST+item.getUrl()).placeholder(R.mipmap.ic_placeholder).dontAnimate().into(image);

                helper.addOnClickListener(R.id.album_image);
                helper.setText(R.id.good_num_tv, item.getPFNum());

                final ImageView imageView = helper.getView(R.id.good_iv);
                // An IsPF value of "0" shows the default like icon; any other value shows the set
                // icon.
                if(item.getIsPF().equals("0")){
                    imageView.setImageResource(R.mipmap.ic_w_ddianzan_def);
                }else{
                    imageView.setImageResource(R.mipmap.ic_w_ddianzan_set);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row was bound,
                        // so it follows any later moves of the holder.
                        EventBus.getDefault().post(helper.getPosition(), "good");
                    }
                });

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(helper.getAdapterPosition(), "infor");
                    }
                });

                break;
        }
    }

}
