/*
 * Lists GroupInfoData entries in a RecyclerView using the item_group_list layout, placing each
 * group's name and its getNumbers value in two text views.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.GroupInfoData;

import java.util.List;

public class GroupRecyclerAdapter extends BaseMultiItemQuickAdapter<GroupInfoData, BaseViewHolder> {

    private FragmentActivity mcontext;


    public GroupRecyclerAdapter(FragmentActivity context, List<GroupInfoData> data) {
        super(data);
        this.mcontext = context;
        addItemType(1, R.layout.item_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoData item) {
        // Both texts are set before the type switch, so they apply to every row whatever its type,
        // and the type 1 case adds nothing.
        helper.setText(R.id.contact_name_tv, item.getName());
        helper.setText(R.id.contact_address_tv, item.getNumbers());
        switch (helper.getItemViewType()) {
            case 1:

                break;

        }
    }
}
