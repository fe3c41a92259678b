/*
 * Lists training categories in item_train_manage cells. Each cell has an icon loaded via Glide
 * from the server host plus the item's upload path, the type name, and a count. View type 1 is the
 * only type registered. Images show a placeholder while loading, and animation is off.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.TrainNumData;

import java.util.List;

public class TrainManageAdapter extends BaseMultiItemQuickAdapter<TrainNumData, BaseViewHolder> {

  private FragmentActivity mcontext;

  public TrainManageAdapter(FragmentActivity context, List<TrainNumData> data) {
    super(data);
    mcontext = context;
    addItemType(1, R.layout.item_train_manage);
  }

  @Override
  protected void convert(BaseViewHolder helper, final TrainNumData item) {
    switch (helper.getItemViewType()) {
      case 1:
        ImageView mImageView = helper.getView(R.id.day_iv);
        Glide.with(mcontext)
            .load(AppConfig.SERVER_HOST + item.getUpload())
            .placeholder(R.mipmap.ic_placeholder)
            .dontAnimate()
            .into(mImageView);
        helper.setText(R.id.name_tv, item.getTrainTypeName());
        // The count is turned into a String so setText shows the number itself instead of treating
        // the int as a string resource id.
        helper.setText(R.id.day_num_tv, String.valueOf(item.getNumber()));
        break;
    }
  }
}
