/*
 * Binds notice list rows: a shape view styled by CommUtils.setShapeColor, the news title and the
 * training date string. Only view type 1 is registered and bound.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.NoticeData;

import java.util.List;

public class NoticeAdapter extends BaseMultiItemQuickAdapter<NoticeData,BaseViewHolder> {

    private FragmentActivity mcontext;

    public NoticeAdapter(FragmentActivity context, List<NoticeData> listData){
        super(listData);
        mcontext = context;
        addItemType(1,R.layout.item_notice_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeData item) {
        switch (helper.getItemViewType()){
            case 1:
                TextView mText = helper.getView(R.id.notice_blank_tv);
                // The shape is restyled on every bind, so a recycled row gets the styling again.
                CommUtils.setShapeColor(mText);
                helper.setText(R.id.notice_name,item.getNewsTitle());
                helper.setText(R.id.notice_time,item.getTrainDateStr());
                break;

        }
    }
}
