/*
 * Lists office resources by name beside a round icon whose colour comes from the item's preserve04
 * field. The colour string may lack its leading "#", which is added before parsing. A blank value
 * leaves the icon's shape as the layout or a recycled row left it.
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
import com.lordator.wxoffice.entity.OfficeInforData;

import java.util.List;

public class OfficeListAdapter extends BaseMultiItemQuickAdapter<OfficeInforData,BaseViewHolder> {

    private FragmentActivity mcontext;

    public OfficeListAdapter(FragmentActivity context, List<OfficeInforData> listData){
        super(listData);
        mcontext = context;
        addItemType(1,R.layout.item_office_list);


    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeInforData item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.office_infor_name,item.getResourceName());
                TextView mText = helper.getView(R.id.office_im_tv);
                // For example "FF9800" becomes "#FF9800". Text that is not a valid colour makes
                // Color.parseColor throw IllegalArgumentException.
                String clor = item.getPreserve04();
                if (StringUtils.isNotBlank(clor)){
                    if (clor.contains("#")){
                        CommUtils.setColorOval(mText, Color.parseColor(clor));
                    }else{
                        CommUtils.setColorOval(mText, Color.parseColor("#"+clor));
                    }
                }
                break;
        }


    }
}
