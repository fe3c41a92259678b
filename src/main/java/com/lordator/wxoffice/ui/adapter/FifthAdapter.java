/*
 * Lays out FifthData people as name chips in a RecyclerView, each a coloured oval holding the name
 * with a caption below it. An entry whose user name is the literal "name" becomes an add-person
 * chip with the ic_add_sendee background and the caption "添加人员". setState decides whether captions
 * show on rows bound after the call.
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

public class FifthAdapter extends BaseMultiItemQuickAdapter<FifthData, BaseViewHolder> {

    private FragmentActivity mcontext;
    private int state;


    public FifthAdapter(FragmentActivity context, List<FifthData> data) {
        super(data);
        this.mcontext = context;
        addItemType(1, R.layout.item_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, FifthData item) {
        switch (helper.getItemViewType()) {
            case 1:
                // State 0 shows the caption and state 1 hides it. Any other value leaves the
                // recycled view's previous visibility unchanged.
                if (state == 0) {
                    helper.setVisible(R.id.name_tv, true);
                } else if (state == 1) {
                    helper.setVisible(R.id.name_tv, false);
                }
                TextView nameTv = (TextView) helper.getView(R.id.name_tv);
                TextView clTextView = (TextView) helper.getView(R.id.white_name_tv);

                String name = item.getUserName();
                // The literal "name" marks the add-person placeholder. The null check keeps equals
                // from being called on a null name.
                if (name != null && name.equals("name")) {
                    helper.setBackgroundRes(R.id.white_name_tv, R.mipmap.ic_add_sendee);
                    helper.setText(R.id.white_name_tv, "");
                    helper.setText(R.id.name_tv, "添加人员");
                } else {
                    helper.setBackgroundRes(R.id.white_name_tv, R.drawable.shape_deep_blue_name);
                    // A blank name leaves the texts from the view's previous binding in place;
                    // only the background has been reset.
                    if (StringUtils.isNotBlank(name)) {
                        EaseUserUtils.setUserNick(name, nameTv);
                        clTextView.setText(name);
                        // getPortraitUrl is passed to Color.parseColor, so it must hold a colour
                        // string such as "#057dff". A blank value skips the tint.
                        if (StringUtils.isNotBlank(item.getPortraitUrl()))
                            CommUtils.setColorOval(clTextView, Color.parseColor(item.getPortraitUrl()));

                        // These setText calls run after setUserNick, so both views end up showing
                        // the raw name.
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
