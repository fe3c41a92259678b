/*
 * Binds PhotoData items into item_photo cells, and view type 1 is the only type registered. The
 * state given to the second constructor decides whether each cell shows its delete icon: 0 shows
 * it and 1 hides it. The first constructor leaves state at 0. Photos load through Glide from the
 * server host joined with the item's URL, and a fallback image shows on error.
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

public class TaskAdapter extends BaseMultiItemQuickAdapter<PhotoData, BaseViewHolder> {

  private FragmentActivity mcontext;
  private int               state;

  public TaskAdapter(FragmentActivity context, List<PhotoData> data) {
    super(data);
    mcontext = context;
    addItemType(1, R.layout.item_photo);
  }

  public TaskAdapter(FragmentActivity context, List<PhotoData> data, int state) {
    super(data);
    mcontext = context;
    this.state = state;
    addItemType(1, R.layout.item_photo);
  }

  @Override
  protected void convert(BaseViewHolder helper, final PhotoData item) {
    switch (helper.getItemViewType()) {
      case 1:
        // Registers delete_iv for the adapter's child-click callbacks; the state check below
        // changes only its visibility.
        helper.addOnClickListener(R.id.delete_iv);
        if (state == 0) {
          helper.setVisible(R.id.delete_iv, true);
        } else if (state == 1) {
          helper.setVisible(R.id.delete_iv, false);
        }
        ImageView imageView = helper.getView(R.id.photo_iv);
        // No request starts when the URL is null; otherwise the value is appended to SERVER_HOST,
        // so getUrl must be a path relative to that host.
        if (item.getUrl() != null) {
          Glide.with(mcontext)
              .load(AppConfig.SERVER_HOST + item.getUrl())
              .error(R.mipmap.ic_pic_zhan)
              .into(imageView);
        }
        break;
    }
  }
}
