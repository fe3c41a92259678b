/*
 * Shows album cards. For rows of view type 1 it loads the cover with Glide from the server host
 * plus the item's path, centre-cropped and then rounded, with a placeholder while loading. It also
 * fills in the title and a subtitle built from the item's Abelong text and photo count. An integer
 * state is kept for callers through setState and getState.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.widget.GlideRoundTransform;
import com.lordator.wxoffice.entity.AlbumData;

import java.util.List;

public class AlbumAdapter extends BaseMultiItemQuickAdapter<AlbumData, BaseViewHolder> {

    private FragmentActivity mcontext;
    private RequestManager glideRequest;
    private int state;

    public AlbumAdapter(FragmentActivity context, List<AlbumData> data) {
        super(data);
        this.mcontext = context;
        // Type 1 is the only registered view type, and it is the only case convert fills in.
        addItemType(1, R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumData item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView image = helper.getView(R.id.imageview);
                glideRequest = Glide.with(mcontext);
                glideRequest.load(AppConfig.SERVER_HOST + item.getAcUrl())
                        .transform(new CenterCrop(mcontext), new GlideRoundTransform(mcontext, 10))
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(image);
                helper.setText(R.id.title_tv, item.getAname());
                // Subtitle example: Abelong "A" and ApNum 12 give "A", two spaces, "12" and then
                // the unit character.
                helper.setText(R.id.location_tv, item.getAbelong() + "  " + item.getApNum() + "张");
                break;
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}
