/*
 * Binds sign-in records to list rows with layout item_sign, registered for item type 1 only. For
 * each row, convert fills in the title, place, speaker and time, and turns the flag into a status
 * label on meeting_tv. It also uses the history value to pick the accent shape and to show or hide
 * the history block. meeting_tv is registered as a child click target, so taps on it reach the
 * adapter's child click listener.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.SignData;

import java.util.List;

/**
 * 已签
 */

public class HaveSignAdapter extends BaseMultiItemQuickAdapter<SignData, BaseViewHolder> {


    /**
     * Used only as the context for resolving color resources.
     */
    private FragmentActivity mcontext;

    public HaveSignAdapter(FragmentActivity tx, List<SignData> data) {
        super(data);
        mcontext = tx;
        addItemType(1, R.layout.item_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignData item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.meeting_tv);
                helper.setText(R.id.meeting_name, item.getMeetingTitle());
                helper.setText(R.id.meeting_address, "地点：" + item.getPreserve02());
                helper.setText(R.id.meeting_host, "主讲人：" + item.getMeetingPresenter());
                helper.setText(R.id.meeting_time, "时间：" + item.getMeetingDataStr());

                // Every branch sets background, text and text color again because the row view may
                // be reused from another item. For example, flag 2 gives "已签到" in the main color,
                // while 3 or any unknown value gives an empty label drawn white on white.
                int checkId=item.getFlag();
                if (checkId==0){
                    helper.setBackgroundColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.white));
                    helper.setText(R.id.meeting_tv,"我创建的");
                    helper.setTextColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.light_gray_two));
                }else if (checkId==1){
                    helper.setBackgroundColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.white));
                    helper.setText(R.id.meeting_tv,"未签到");
                    helper.setTextColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.light_gray_two));
                }else if (checkId==2){
                    helper.setBackgroundColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.white));
                    helper.setText(R.id.meeting_tv,"已签到");
                    helper.setTextColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.main_color));
                }else if (checkId==3){
                    helper.setBackgroundColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.white));
                    helper.setText(R.id.meeting_tv,"");
                    helper.setTextColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.white));
                }else {
                    helper.setBackgroundColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.white));
                    helper.setText(R.id.meeting_tv,"");
                    helper.setTextColor(R.id.meeting_tv, ContextCompat.getColor(mcontext, R.color.white));
                }
                // History 1 and 2 both get the green accent; any other value, including 0, gets
                // blue.
                if (item.getHistory()==1||item.getHistory()==2){
                    helper.setBackgroundRes(R.id.view,R.drawable.shape_view_green);
                }else {
                    helper.setBackgroundRes(R.id.view,R.drawable.shape_view_blue);
                }
                // Only history 2 shows the history block; both branches run so a reused row does
                // not keep the previous item's visibility.
                if (item.getHistory()==2){
                    helper.setVisible(R.id.history_ll,true);
                }else {
                    helper.setVisible(R.id.history_ll,false);
                }
                break;
        }
    }
}
