/*
 * Fills a grid of PhotoData from the BaseListAdapter data list using item_photo rows, with each
 * holder kept in its view's tag for reuse. Delete taps call no adapter listener. The holder posts
 * the tapped PhotoData on the default EventBus under the "delete" tag, and a subscriber to that
 * tag receives it.
 */
package com.lordator.wxoffice.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.ui.BaseListAdapter;

import org.simple.eventbus.EventBus;

public class PhotoGridAdapter extends BaseListAdapter<PhotoData>{

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_photo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PhotoData photoData = mDatas.get(position);
        // State 0 is a real photo with a delete button. State 1 shows the fixed ic_pic_zhan image
        // without one. Other states leave the reused views as they were.
        if (photoData.getState() == 0) {
            viewHolder.deleteIv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(photoData.getUrl01()).into(viewHolder.photoIv);
        } else if (photoData.getState() == 1) {
            viewHolder.deleteIv.setVisibility(View.GONE);
            viewHolder.photoIv.setImageResource(R.mipmap.ic_pic_zhan);
        }
        // This is set again on every bind because the view is recycled; delete() reads this tag to
        // find which item was tapped.
        viewHolder.deleteIv.setTag(photoData);
        return convertView;
    }

    static class ViewHolder  {
        @Bind(R.id.photo_iv)
        ImageView photoIv;
        @Bind(R.id.delete_iv)
        ImageView deleteIv;

        @OnClick(R.id.delete_iv)
        void delete(View view){
            PhotoData photoData = (PhotoData) view.getTag();
            EventBus.getDefault().post(photoData,"delete");

        }

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }
}
