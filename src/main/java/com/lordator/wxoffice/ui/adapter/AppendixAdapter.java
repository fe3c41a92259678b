/*
 * Shows attachment rows with a type icon, a name and a delete icon. Whether the delete icon is
 * visible depends on the state passed to the constructor. Taps on it go to the adapter's
 * item-child click callback.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.AppendixData;

import java.util.List;

public class AppendixAdapter extends BaseMultiItemQuickAdapter<AppendixData, BaseViewHolder> {

    private FragmentActivity mcontext;
    private int state;

    public AppendixAdapter(FragmentActivity context, List<AppendixData> data, int state) {
        super(data);
        this.mcontext = context;
        this.state = state;
        addItemType(1, R.layout.item_appendix);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppendixData item) {
        switch (helper.getItemViewType()) {
            case 1:
                // FileType must hold an integer string; any other text makes parseInt throw
                // NumberFormatException.
                if (StringUtils.isNotBlank(item.getFileType())) {
                    helper.setImageResource(R.id.type_iv, CommUtils.getPic(Integer.parseInt(item.getFileType())));
                }
                // The three checks run in order and each one overwrites the name, so the last
                // non-blank value wins: FileName over Path over AppendixName. Example: "a", "",
                // "b" shows "b".
                if (StringUtils.isNotBlank(item.getAppendixName())) {
                    helper.setText(R.id.name_tv, item.getAppendixName());
                }
                if (StringUtils.isNotBlank(item.getPath())) {
                    helper.setText(R.id.name_tv, item.getPath());
                }
                if (StringUtils.isNotBlank(item.getFileName())) {
                    helper.setText(R.id.name_tv, item.getFileName());
                }
                helper.addOnClickListener(R.id.delete_iv);
                // State 0 shows the delete icon and 1 hides it. Other values leave the visibility
                // as it was from the layout or the recycled row.
                if (state == 0) {
                    helper.setVisible(R.id.delete_iv,true);
                } else if (state == 1) {
                    helper.setVisible(R.id.delete_iv,false);
                }
                break;
        }
    }

}
