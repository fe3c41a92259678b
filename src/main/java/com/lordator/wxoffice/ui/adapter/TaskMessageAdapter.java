/*
 * Renders discussion messages in item_discuss cells. Each cell shows a circle tinted from the
 * item's colour string and labelled with the sender's name, the message text, and the formatted
 * reply date in two places. The item's state field drives the arrows: 0 shows ic_shangla and any
 * other value shows ic_xiala. Tapping either the message layout or the reply layout flips that one
 * shared state. It also sets the matching text view to ten lines or to one ellipsized line.
 */
package com.lordator.wxoffice.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.TaskMessageData;

import java.util.List;

public class TaskMessageAdapter extends BaseMultiItemQuickAdapter<TaskMessageData, BaseViewHolder> {

  private FragmentActivity mcontext;

  public TaskMessageAdapter(FragmentActivity context, List<TaskMessageData> data) {
    super(data);
    mcontext = context;
    addItemType(1, R.layout.item_discuss);
  }

  @Override
  protected void convert(final BaseViewHolder helper, final TaskMessageData item) {
    switch (helper.getItemViewType()) {
      case 1:
        TextView whiteTv = helper.getView(R.id.white_name_tv);
        String color = item.getUrlColour();
        // The colour may arrive with or without a leading "#", which Color.parseColor requires.
        // For example, "3F51B5" becomes "#3F51B5", while "#3F51B5" passes through unchanged. A
        // string parseColor cannot read throws IllegalArgumentException.
        if (StringUtils.isNotBlank(color)) {
          if (color.contains("#")) {
            CommUtils.setColorOval(whiteTv, Color.parseColor(color));
          } else {
            CommUtils.setColorOval(whiteTv, Color.parseColor("#" + color));
          }
        }

        // When the real name is blank the circle keeps whatever text it already had, while name_tv
        // below is always set.
        if (StringUtils.isNotBlank(item.getRealName())) {
          helper.setText(R.id.white_name_tv, item.getRealName());
        }
        helper.setText(R.id.name_tv, item.getRealName());
        final TextView tv = helper.getView(R.id.discuss_tv);
        tv.setText(item.getReplyMessage());
        // Both time views get the same reply date formatted by formatStrTimeTwo.
        helper.setText(R.id.time_tv, CommUtils.formatStrTimeTwo(item.getReplyDateStr()));
        helper.setText(R.id.reply_time_tv, CommUtils.formatStrTimeTwo(item.getReplyDateStr()));
        String reyly = "";
        final TextView tv2 = helper.getView(R.id.reply_tv);
        if (StringUtils.isBlank(reyly)) {
          helper.setVisible(R.id.reply_ll, false);
        } else {
          helper.setVisible(R.id.reply_ll, true);
          tv2.setText(reyly);
        }
        final ImageView openOneIv = helper.getView(R.id.open_one);
        final ImageView openTwoIv = helper.getView(R.id.open_two);
        LinearLayout openOneLayout = helper.getView(R.id.discuss_layout);
        LinearLayout openTwoLayout = helper.getView(R.id.reply_layout);

        if (item.getState() == 0) {
          openOneIv.setImageResource(R.mipmap.ic_shangla);
          openTwoIv.setImageResource(R.mipmap.ic_shangla);
        } else {
          openOneIv.setImageResource(R.mipmap.ic_xiala);
          openTwoIv.setImageResource(R.mipmap.ic_xiala);
        }
        // Both listeners read and write the one state field on the item, so a tap on either layout
        // also changes which icon the other arrow should show. Only the tapped arrow's image
        // changes at once; the other follows on the next bind.
        openOneLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (item.getState() == 0) {
              item.setState(1);
              openOneIv.setImageResource(R.mipmap.ic_xiala);
              // Expanding allows up to ten lines; collapsing returns to one line cut off with an
              // ellipsis at the end.
              tv.setMaxLines(10);
            } else {
              item.setState(0);
              openOneIv.setImageResource(R.mipmap.ic_shangla);
              tv.setMaxLines(1);
              tv.setEllipsize(TextUtils.TruncateAt.END);
            }
          }
        });
        openTwoLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (item.getState() == 0) {
              item.setState(1);
              openTwoIv.setImageResource(R.mipmap.ic_xiala);
              tv2.setMaxLines(10);
            } else {
              item.setState(0);
              openTwoIv.setImageResource(R.mipmap.ic_shangla);
              tv2.setMaxLines(1);
              tv2.setEllipsize(TextUtils.TruncateAt.END);
            }
          }
        });
        break;
    }
  }
}
