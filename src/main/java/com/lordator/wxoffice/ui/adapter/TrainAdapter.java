/*
 * Shows training entries as album cards in item_album cells. Each card has a cover image loaded
 * through Glide from the server host plus the item's cover path, the title, and a line joining
 * organiser and date. The cover is centre-cropped and then given rounded corners. A placeholder
 * shows while it loads, and animation is turned off.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.widget.GlideRoundTransform;
import com.lordator.wxoffice.entity.WeekListData;

import java.util.List;

public class TrainAdapter extends BaseMultiItemQuickAdapter<WeekListData, BaseViewHolder> {

  private FragmentActivity mcontext;
  private RequestManager   glideRequest;

  public TrainAdapter(FragmentActivity context, List<WeekListData> data) {
    super(data);
    mcontext = context;
    addItemType(1, R.layout.item_album);
  }

  @Override
  protected void convert(BaseViewHolder helper, final WeekListData item) {
    switch (helper.getItemViewType()) {
      case 1:
        ImageView mImageView = helper.getView(R.id.imageview);
        // The request manager is fetched again on every bind and stored in the field, which
        // therefore holds only the most recent one.
        glideRequest = Glide.with(mcontext);
        // The transforms run in array order, so the image is cropped to fill the view before
        // GlideRoundTransform rounds it with the value 10.
        glideRequest.load(AppConfig.SERVER_HOST + item.getCover())
            .transform(new BitmapTransformation[]{new CenterCrop(mcontext), new GlideRoundTransform(mcontext, 10)})
            .placeholder(R.mipmap.ic_placeholder)
            .dontAnimate()
            .into(mImageView);
        helper.setText(R.id.title_tv, item.getTitle());
        // Organ and date are joined by two spaces; for example, organ "A" and date "B" give "A
        // B".
        helper.setText(R.id.location_tv, item.getOrgan() + "  " + item.getDate());
        break;
    }
  }
}
