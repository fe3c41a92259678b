/*
 * Shows SignData rows using item_sign views; tapping a row's meeting_tv opens MeetingInforActivity
 * with the extra "sign" set to 1. Holders are cached in the view tag, and each holder also keeps a
 * reference back to this adapter.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.SignData;
import com.lordator.wxoffice.ui.BaseListAdapter;
import com.lordator.wxoffice.ui.activity.home.MeetingInforActivity;

public class SignAdapter extends BaseListAdapter<SignData> {
    /**
     * This context starts the activity and is separate from the base class's mContext, which is
     * used for inflating.
     */
    private Context mcontext;

    public SignAdapter(Activity context) {
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_sign, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SignData signData = mDatas.get(position);
        // meetingTv is looked up by id on every bind, because the holder has no binding annotation
        // for it.
        viewHolder.meetingTv = (TextView) convertView.findViewById(R.id.meeting_tv);
        // A new listener replaces the old one on each bind. It carries no row data, so every row
        // opens the same screen with the same extra.
        viewHolder.meetingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mcontext,MeetingInforActivity.class);
                intent.putExtra("sign",1);
                mcontext.startActivity(intent);
            }
        });
        viewHolder.setAdapter(this);
        return convertView;
    }

    static class ViewHolder {
        SignAdapter adapter;

        public SignAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(SignAdapter adapter) {
            this.adapter = adapter;
        }

        private TextView meetingTv;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }
}
