/*
 * Binds contact rows of item_contract from NameData: name in the avatar and in the name field,
 * organisation and phone. The two-argument constructor builds a plain list, and passing checkable
 * true shows a checkbox that reflects each item's isChecked.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.NameData;

import java.util.List;

/**
 * 联系人列表：头像字、姓名、单位、电话；checkable 为 true 时显示勾选框
 */
public class ContractRecyclerAdapter extends BaseQuickAdapter<NameData, BaseViewHolder> {

    private boolean checkable;

    public ContractRecyclerAdapter(Activity context, List<NameData> data) {
        this(context, data, false);
    }

    public ContractRecyclerAdapter(Activity context, List<NameData> data, boolean checkable) {
        super(R.layout.item_contract, data);
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder helper, NameData item) {
        helper.setText(R.id.white_name_tv, item.getName());
        String color = item.getUrlColour();
        // A blank colour skips the tint; otherwise a missing '#' is added, so "3A7BD5" is parsed
        // as "#3A7BD5".
        if (StringUtils.isNotBlank(color)) {
            CommUtils.setColorOval((TextView) helper.getView(R.id.white_name_tv),
                    Color.parseColor(color.contains("#") ? color : "#" + color));
        }
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.organ_tv, item.getOrgan());
        helper.setText(R.id.phone_tv, item.getPhone());
        // The tick is read from the item on every bind, so a recycled row never keeps another
        // contact's tick; changing a tick means updating the NameData and then rebinding.
        CheckBox checkBox = helper.getView(R.id.check_cb);
        checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isChecked());
    }
}
