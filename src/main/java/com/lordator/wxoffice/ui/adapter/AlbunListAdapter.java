/*
 * Inflates the item_notice_list layout for each item of view type 1 but fills in no data, so every
 * row shows the layout exactly as it is defined.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.WeekListData;

import java.util.List;

public class AlbunListAdapter extends BaseMultiItemQuickAdapter<WeekListData, BaseViewHolder> {

    private FragmentActivity mcontext;

    public AlbunListAdapter(FragmentActivity context, List<WeekListData> data) {
        super(data);
        this.mcontext = context;
        addItemType(1, R.layout.item_notice_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekListData item) {
        switch (helper.getItemViewType()) {
            case 1:
                break;
        }
    }

}
