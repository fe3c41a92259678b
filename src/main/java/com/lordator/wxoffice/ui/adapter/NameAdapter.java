/*
 * Shows people as coloured initials badges with optional name labels. A NameData whose name is the
 * literal "name" marks an add-member tile, drawn with an add icon and a fixed caption instead of a
 * person. The state field toggles the name labels and can be changed later through setState.
 */
package com.lordator.wxoffice.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.NameData;

import java.util.List;

public class NameAdapter extends BaseMultiItemQuickAdapter<NameData,BaseViewHolder> {
    private FragmentActivity mcontext;
    private int state;

    public NameAdapter(FragmentActivity context, List<NameData> listData, int state) {
        super(listData);
        mcontext = context;
        this.state = state;
        addItemType(1,R.layout.item_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameData item) {
        switch (helper.getItemViewType()) {
            case 1:
                // State 0 shows the label and 1 hides it. Any other value leaves the recycled view
                // as it was.
                if (state == 0) {
                    helper.setVisible(R.id.name_tv,true);
                }else if (state == 1){
                    helper.setVisible(R.id.name_tv,false);
                }
                String name = item.getName();
                // A blank name leaves the rest of the row unbound, so a recycled view keeps the
                // previous person's badge and text.
                if (StringUtils.isNotBlank(name)){
                    if (name.equals("name")){
                        helper.setBackgroundRes(R.id.white_name_tv,R.mipmap.ic_add_sendee);
                        // The add tile clears the badge text because the icon background takes its
                        // place.
                        helper.setText(R.id.white_name_tv,"");
                        helper.setText(R.id.name_tv,"添加人员");
                    }else{
                        // The background is reset here because a recycled view may still hold the
                        // add icon.
                        helper.setBackgroundRes(R.id.white_name_tv,R.drawable.shape_deep_blue_name);
                        helper.setText(R.id.white_name_tv,item.getName());
                        helper.setText(R.id.name_tv,item.getName());
                        TextView nameTv = helper.getView(R.id.white_name_tv);
                        if (StringUtils.isNotBlank(item.getUrlColour())){
                            if (item.getUrlColour().contains("#")){
                                CommUtils.setColorOval(nameTv, Color.parseColor(item.getUrlColour()));
                            }else{
                                CommUtils.setColorOval(nameTv, Color.parseColor("#"+item.getUrlColour()));
                            }
                        }
                        // The picture field is also read as a hex colour and is applied after
                        // urlColour, so when both are set the picture colour wins. As with
                        // urlColour, a missing "#" is prepended.
                        if (StringUtils.isNotBlank(item.getPicture())){
                            if (item.getPicture().contains("#")){
                                CommUtils.setColorOval(nameTv, Color.parseColor(item.getPicture()));
                            }else{
                                CommUtils.setColorOval(nameTv, Color.parseColor("#"+item.getPicture()));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Affects only rows bound afterwards; rows already on screen change once the caller refreshes
     * the list.
     */
    public void setState(int state){
        this.state = state;
    }
}
