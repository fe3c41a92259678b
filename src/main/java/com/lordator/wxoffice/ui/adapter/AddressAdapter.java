/*
 * Fills list rows with a customer's name and address, a radio button for the default address, and
 * edit and delete controls. Each control carries its row's AddressData as its tag. Edit and delete
 * post that object on the event bus under "update_address" and "delete_address". The radio button
 * makes it the only default entry in the list and redraws all rows.
 */
package com.lordator.wxoffice.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.AddressData;
import com.lordator.wxoffice.ui.BaseListAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AddressAdapter extends BaseListAdapter<AddressData>{

    /**
     * Static so the static nested ViewHolder can reach it. getView resets it to mDatas on every
     * call, and all adapter instances share it.
     */
    static List<AddressData> mAddressList;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row without a holder tag is inflated again, so a tag is always present before
        // the cast below.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        mAddressList = mDatas;

        AddressData data = mAddressList.get(position);
        holder.merchNameTv.setText(data.getCustomerName());
        holder.merchAddressTv.setText(data.getCustomerAddress());
        if (data.getCustomerAddressStatus() == 1) {
            holder.addressRbtn.setChecked(true);
        } else {
            holder.addressRbtn.setChecked(false);
        }
        // The tags tie each control to this row's data, so the click handlers know which entry was
        // tapped without storing a position.
        holder.addressEditTv.setTag(data);
        holder.addressDeleteTv.setTag(data);
        holder.addressRbtn.setTag(data);
        holder.setAdapter(this);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.merch_name_tv)
        TextView merchNameTv;
        @Bind(R.id.merch_address_tv)
        TextView merchAddressTv;
        @Bind(R.id.default_address_rbtn)
        RadioButton addressRbtn;
        @Bind(R.id.address_edit_tv)
        TextView addressEditTv;
        @Bind(R.id.address_delete_tv)
        TextView addressDeleteTv;

        AddressAdapter adapter;
        public void setAdapter(AddressAdapter adapter) {
            this.adapter = adapter;
        }

        @OnClick(R.id.address_edit_tv)
        void addressEdit(View view) {
            AddressData data = (AddressData)view.getTag();
            EventBus.getDefault().post(data, "update_address");
        }

        @OnClick(R.id.address_delete_tv)
        void addressDelete(View view) {
            AddressData data = (AddressData)view.getTag();
            EventBus.getDefault().post(data, "delete_address");
        }

        @OnClick(R.id.default_address_rbtn)
        void defaultAddress(View view) {
            if (view.getTag() == null) {
                return;
            }
            AddressData data = (AddressData)view.getTag();
            // Example: with three entries and the second tapped, the statuses become 0, 1, 0.
            // notifyDataSetChanged then reruns getView, which checks only the second radio button.
            for (AddressData temp : mAddressList) {
                if (temp.equals(data)) {
                    temp.setCustomerAddressStatus(1);
                } else {
                    temp.setCustomerAddressStatus(0);
                }
            }
            adapter.notifyDataSetChanged();
        }

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
