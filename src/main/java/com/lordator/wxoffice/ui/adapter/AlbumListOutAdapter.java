/*
 * Shows one row per album type with a cover image, the type name and a count. The cover is loaded
 * from the server host plus the item's path only when that path is not blank.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.AlbumListData;

import java.util.List;

public class AlbumListOutAdapter extends BaseMultiItemQuickAdapter<AlbumListData, BaseViewHolder> {

    private FragmentActivity mcontext;

    public AlbumListOutAdapter(FragmentActivity context, List<AlbumListData> data) {
        super(data);
        this.mcontext = context;
        addItemType(1, R.layout.item_train_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumListData item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView imageView = helper.getView(R.id.day_iv);
                if (StringUtils.isNotBlank(item.getAurl())) {
                    Glide.with(mcontext).load(AppConfig.SERVER_HOST + item.getAurl()).placeholder(R.mipmap.ic_placeholder).dontAnimate().into(imageView);
                }
                helper.setText(R.id.name_tv, item.getAtypeName());
                // The count is turned into a String first, because the int overload of setText
                // treats its argument as a string resource id.
                helper.setText(R.id.day_num_tv, String.valueOf(item.getListN()));
                break;
        }
    }
}
