/*
 * Fills a monthly report contact category list with layout item_count_list for item type 1, each
 * row showing the category name and its count.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.ListFLBean;

import java.util.List;

/**
 *  月报通讯录分类适配器
 */

public class MonthCountAdapter extends BaseMultiItemQuickAdapter<ListFLBean, BaseViewHolder> {

    private FragmentActivity mcontext;

    public MonthCountAdapter(FragmentActivity tx, List<ListFLBean> data) {
        super(data);
        mcontext = tx;
        addItemType(1, R.layout.item_count_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ListFLBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.count_state,item.getListName());
                // The count is joined with "人", so a listN of 5 displays as "5人".
                helper.setText(R.id.normal_num_tv,item.getListN()+"人");
                break;

        }
    }
}
