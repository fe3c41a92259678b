/*
 * Builds the same name chips as FifthAdapter for FifthData participants, with one extra case: an
 * entry that has a participant user id is drawn from its real name and picture colour. The cases
 * are checked in order: first the "name" placeholder, then a non-empty participant id, then the
 * plain user-name path. setState controls caption visibility on rows bound after the call.
 */
package com.lordator.wxoffice.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.FifthData;

import java.util.List;

public class FifthPeopleAdapter extends BaseMultiItemQuickAdapter<FifthData, BaseViewHolder> {

    private FragmentActivity mcontext;
    private int state;


    public FifthPeopleAdapter(FragmentActivity context, List<FifthData> data) {
        super(data);
        this.mcontext = context;
        addItemType(1, R.layout.item_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, FifthData item) {
        switch (helper.getItemViewType()) {
            case 1:
                // State 0 shows the caption and state 1 hides it. Other values keep the recycled
                // view's visibility.
                if (state == 0) {
                    helper.setVisible(R.id.name_tv, true);
                } else if (state == 1) {
                    helper.setVisible(R.id.name_tv, false);
                }
                TextView nameTv = (TextView) helper.getView(R.id.name_tv);
                TextView clTextView = (TextView) helper.getView(R.id.white_name_tv);

                String name = item.getUserName();
                if (name != null && name.equals("name")) {
                    helper.setBackgroundRes(R.id.white_name_tv, R.mipmap.ic_add_sendee);
                    helper.setText(R.id.white_name_tv, "");
                    helper.setText(R.id.name_tv, "添加人员");
                } else if (item.getParticipantUserId() != null && item.getParticipantUserId().length() > 0) {
                    helper.setBackgroundRes(R.id.white_name_tv, R.drawable.shape_deep_blue_name);

                    name = item.getRealName();
                    // A blank real name leaves the previous binding's texts and tint unchanged.
                    if (StringUtils.isNotBlank(name)) {
                        EaseUserUtils.setUserNick(name, nameTv);
                        clTextView.setText(name);
                        // getPicture is treated as hex digits with '#' prepended, so "1a2b3c"
                        // tints the oval #1a2b3c. A null or empty picture falls back to #057dff.
                        if (item.getPicture() != null && item.getPicture().length() > 0) {
                            CommUtils.setColorOval(clTextView, Color.parseColor("#" + item.getPicture()));
                        } else {
                            CommUtils.setColorOval(clTextView, Color.parseColor("#057dff"));
                        }
                        helper.setText(R.id.white_name_tv, name);
                        helper.setText(R.id.name_tv, name);
                    }
                } else {
                    helper.setBackgroundRes(R.id.white_name_tv, R.drawable.shape_deep_blue_name);
                    if (StringUtils.isNotBlank(name)) {
                        EaseUserUtils.setUserNick(name, nameTv);
                        clTextView.setText(name);
                        // Unlike the participant branch, this value is parsed as given, with no
                        // '#' prepended, and a blank value leaves the oval's previous tint.
                        if (StringUtils.isNotBlank(item.getPortraitUrl()))
                            CommUtils.setColorOval(clTextView, Color.parseColor(item.getPortraitUrl()));

                        helper.setText(R.id.white_name_tv, name);
                        helper.setText(R.id.name_tv, name);
                    }
                }
                break;

        }
    }

    public void setState(int state) {
        this.state = state;
    }
}
