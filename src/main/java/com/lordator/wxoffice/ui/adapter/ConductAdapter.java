/*
 * Binds task rows of item_conduct: the name, the deadline after 截止时间：, the creator followed by two
 * spaces and the organisation, and the status name. The status colour comes from the whole list's
 * state given at construction, not from each task.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.TaskData;

import java.util.List;

/**
 * 事务列表：名称、截止时间、创建人、状态；state 为列表的状态（1 进行中，2 已完成，3 逾期）
 */
public class ConductAdapter extends BaseQuickAdapter<TaskData, BaseViewHolder> {

    private Activity mcontext;
    private int state;

    public ConductAdapter(Activity context, List<TaskData> data, int state) {
        super(R.layout.item_conduct, data);
        mcontext = context;
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskData item) {
        helper.setText(R.id.task_name_tv, item.getTname());
        helper.setText(R.id.task_time_tv, "截止时间：" + item.getTdTime());
        helper.setText(R.id.task_man_tv, item.getTcName() + "  " + item.getTcOrgan());
        helper.setText(R.id.task_state_tv, item.getTsName());
        // State 2 gives light gray and state 3 gives red; any other value, including 1, gives
        // blue.
        helper.setTextColor(R.id.task_state_tv, ContextCompat.getColor(mcontext,
                state == 2 ? R.color.light_gray_two : state == 3 ? R.color.red : R.color.blue));
    }
}
