/*
 * Shows PhotoData thumbnails in item_photo rows with a delete icon whose visibility follows the
 * adapter-wide state flag. convert uses one image source per row, in priority order: getUrl01 as
 * given, else getUrl, else getFileUrl, with the last two prefixed by AppConfig.SERVER_HOST.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.PhotoData;

import java.util.List;

public class PhotoAdapter extends BaseMultiItemQuickAdapter<PhotoData, BaseViewHolder> {
    private FragmentActivity mcontext;
    /**
     * 0 shows the delete icon and 1 hides it; the two-argument constructor leaves it at 0.
     */
    private int state;
    public PhotoAdapter(FragmentActivity mcontext, List<PhotoData> data) {
        super(data);
        this.mcontext = mcontext;
        addItemType(1, R.layout.item_photo);
    }
    public PhotoAdapter(FragmentActivity mcontext, List<PhotoData> data,int state) {
        super(data);
        this.mcontext = mcontext;
        this.state=state;
        addItemType(1, R.layout.item_photo);
    }
    @Override
    protected void convert(BaseViewHolder helper, PhotoData item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Sends taps on delete_iv to the adapter's item-child-click listener instead of
                // handling them here.
                helper.addOnClickListener(R.id.delete_iv);
                // Any state other than 0 or 1 leaves the visibility a reused view already had.
                if(state==0){
                    helper.setVisible(R.id.delete_iv,true);
                }else if(state==1){
                    helper.setVisible(R.id.delete_iv,false);
                }
                ImageView photo_iv=((ImageView) helper.getView(R.id.photo_iv));
                // If all three URLs are blank nothing is loaded, so a reused row keeps its
                // previous image. Only the server-relative paths get a placeholder and
                // dontAnimate.
                if(StringUtils.isNotBlank(item.getUrl01())){
                    Glide.with(mcontext).load(item.getUrl01()).into(photo_iv);
                Log.e("photo",item.getUrl01());
                }else if(StringUtils.isNotBlank(item.getUrl())) {
                    Glide.with(mcontext).load(AppConfig.SERVER_HOST+item.getUrl()).placeholder(R.mipmap.ic_placeholder).dontAnimate().into(photo_iv);
                }else if(StringUtils.isNotBlank(item.getFileUrl())) {
                    Glide.with(mcontext).load(AppConfig.SERVER_HOST+item.getFileUrl()).placeholder(R.mipmap.ic_placeholder).dontAnimate().into(photo_iv);
                }

                break;

        }
    }




}
