/*
 * Shows FileListData file names in item_keep_file rows and sends taps on responsibility_system_ll
 * to the adapter's child-click listener; it keeps no context of its own.
 */
package com.lordator.wxoffice.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.FileListData;

import java.util.List;

public class ResSystemAdapter extends BaseMultiItemQuickAdapter<FileListData, BaseViewHolder> {

    public ResSystemAdapter( List<FileListData> data) {
        super(data);

        addItemType(1, R.layout.item_keep_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileListData item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.responsibility_system_ll);
                // A null item or name skips setText, so a reused row keeps its previous text.
                if(item!=null&&item.getFileName()!=null){
                    helper.setText(R.id.system_tv, item.getFileName());
                }
                break;
        }
    }
}
