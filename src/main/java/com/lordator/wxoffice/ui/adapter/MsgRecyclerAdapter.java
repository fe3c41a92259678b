/*
 * Binds each NameData row of a RecyclerView list to the message-record layout, registered as view
 * type 1. The name is written both to the text label and to the badge text view, and only type-1
 * rows have that badge shaped into an oval.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.NameData;

import java.util.List;

public class MsgRecyclerAdapter extends BaseMultiItemQuickAdapter<NameData,BaseViewHolder> {

    private FragmentActivity mcontext;

    public MsgRecyclerAdapter(FragmentActivity context, List<NameData> listData){
        super(listData);
        mcontext = context;
        // Only item type 1 has a layout registered here, so the switch in convert handles just
        // that one case.
        addItemType(1,R.layout.item_message_record);

    }

    @Override
    protected void convert(BaseViewHolder helper, NameData item) {
        // Both text views are filled before the switch, so every row gets its name whatever its
        // type.
        helper.setText(R.id.msg_name_tv,item.getName());
        helper.setText(R.id.msg_image_name_tv,item.getName());
        switch (helper.getItemViewType()){
            case 1:
                TextView mText = helper.getView(R.id.msg_image_name_tv);
                CommUtils.setOval(mText);
                break;
        }


    }
}
