/*
 * Binds NameData comments into item_discuss rows: a coloured oval avatar with the name, the
 * comment text, times from getReceiveDataStr, a reply area, and two expand/collapse toggles. Each
 * row's expanded flag is stored on the item itself through getState/setState, so the arrow icons
 * are restored from it on every bind. The click listeners are created again on each bind and
 * capture that item and the row's views. Both toggles read and write the same flag.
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
import com.lordator.wxoffice.entity.NameData;

import java.util.List;

public class ReportCussAdapter extends BaseMultiItemQuickAdapter<NameData, BaseViewHolder> {
    private FragmentActivity mcontext;
    public ReportCussAdapter(FragmentActivity mcontext, List<NameData> data) {
        super(data);
        this.mcontext = mcontext;
        addItemType(1, R.layout.item_discuss);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NameData item) {
        switch (helper.getItemViewType()) {
            case 1:

                TextView namet=(TextView) helper.getView(R.id.white_name_tv);
                // The colour is accepted with or without a leading '#', so "ff0000" becomes
                // "#ff0000". Color.parseColor throws IllegalArgumentException for text it cannot
                // parse, and a blank value leaves the oval untouched.
                String color=item.getUrlColour();
                if (StringUtils.isNotBlank(color)) {
                    if (color.contains("#")) {
                        CommUtils.setColorOval(namet, Color.parseColor(color));
                    } else{
                        CommUtils.setColorOval(namet, Color.parseColor("#"+color));
                    }
                }
                // white_name_tv is the avatar text and only changes for a non-blank name, while
                // name_tv below is set in every case.
                if (StringUtils.isNotBlank(item.getName())) {
                    helper.setText(R.id.white_name_tv, item.getName());
                }
                helper.setText(R.id.name_tv,item.getName());
                final TextView textView1 =((TextView) helper.getView(R.id.discuss_tv));
                textView1.setText(item.getContent());

                // time_tv and reply_time_tv are both formatted from the same getReceiveDataStr
                // value.
                helper.setText(R.id.time_tv, CommUtils.formatStrTimeTwo(item.getReceiveDataStr()));

                helper.setText(R.id.reply_time_tv, CommUtils.formatStrTimeTwo(item.getReceiveDataStr()));
               String   reyly="";
                final TextView textView2 = (TextView) helper.getView(R.id.reply_tv);
                // reyly is the empty string from the line above, so this branch is taken and
                // reply_ll is hidden.
                if(StringUtils.isBlank(reyly)){
                    helper.setVisible(R.id.reply_ll,false);
                }else{
                    helper.setVisible(R.id.reply_ll,true);
                    textView2.setText(reyly);
                }
                final ImageView openOneIv = (ImageView) helper.getView(R.id.open_one);
                final ImageView openTwoIv = (ImageView) helper.getView(R.id.open_two);
                final LinearLayout openOneLayout = (LinearLayout) helper.getView(R.id.discuss_layout);
                final LinearLayout openTwoLayout = (LinearLayout) helper.getView(R.id.reply_layout);
                // 0 shows ic_shangla and any other value shows ic_xiala. Only the icons are
                // restored here; maxLines stays as the reused TextView last had it.
                if (item.getState() == 0) {
                    openOneIv.setImageResource(R.mipmap.ic_shangla);
                    openTwoIv.setImageResource(R.mipmap.ic_shangla);
                } else {
                    openOneIv.setImageResource(R.mipmap.ic_xiala);
                    openTwoIv.setImageResource(R.mipmap.ic_xiala);
                }


                // Flips the item state. From 0 it goes to 1 and the comment expands to 10 lines;
                // otherwise it goes back to 0 with one line ending in an ellipsis. Only openOneIv
                // and textView1 change, but the next tap on the reply toggle also sees the new
                // flag.
                openOneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getState() == 0) {
                            item.setState(1);
                            openOneIv.setImageResource(R.mipmap.ic_xiala);
                            textView1.setMaxLines(10);
                        } else {
                            item.setState(0);
                            openOneIv.setImageResource(R.mipmap.ic_shangla);
                            textView1.setMaxLines(1);
                            textView1.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                });
                // Applies the same toggle to the reply text and openTwoIv, using the shared item
                // state.
                openTwoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getState() == 0) {
                            item.setState(1);
                            openTwoIv.setImageResource(R.mipmap.ic_xiala);
                            textView2.setMaxLines(10);
                        } else {
                            item.setState(0);
                            openTwoIv.setImageResource(R.mipmap.ic_shangla);
                            textView2.setMaxLines(1);
                            textView2.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                });
                break;

        }
    }


}
