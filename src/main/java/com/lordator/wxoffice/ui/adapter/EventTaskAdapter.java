/*
 * Shows TaskList entries in a RecyclerView, each as an item_event_task row holding the task's name
 * and its getWcDate value.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.TaskList;

import java.util.List;

public class EventTaskAdapter extends BaseMultiItemQuickAdapter<TaskList, BaseViewHolder> {

    private FragmentActivity mcontext;


    public EventTaskAdapter(FragmentActivity context, List<TaskList> data) {
        super(data);
        this.mcontext = context;
        // Type 1 is the only layout registered, and convert has a branch for that type alone.
        addItemType(1, R.layout.item_event_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskList item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.task_finish_name,item.getName());
                helper.setText(R.id.task_finish_time,item.getWcDate());
                break;

        }
    }
}
