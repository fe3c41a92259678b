/*
 * Lists task attachments by file name in item_appendix cells, and view type 1 is the only type
 * registered. Each cell's delete icon is registered for child clicks but hidden on every bind. A
 * name that is blank by StringUtils falls back to the fixed label "file.txt".
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.TaskList;

import java.util.List;

public class TaskAppendixAdapter extends BaseMultiItemQuickAdapter<TaskList, BaseViewHolder> {

  private FragmentActivity mcontext;

  public TaskAppendixAdapter(FragmentActivity context, List<TaskList> data) {
    super(data);
    mcontext = context;
    addItemType(1, R.layout.item_appendix);
  }

  @Override
  protected void convert(BaseViewHolder helper, final TaskList item) {
    switch (helper.getItemViewType()) {
      case 1:
        helper.addOnClickListener(R.id.delete_iv);
        helper.setVisible(R.id.delete_iv, false);
        if (StringUtils.isNotBlank(item.getFileName())) {
          helper.setText(R.id.name_tv, item.getFileName());
        } else {
          helper.setText(R.id.name_tv, "file.txt");
        }
        break;
    }
  }
}
