/*
 * Shows task participants as coloured name circles in item_name cells. An item whose name is
 * exactly "name" becomes an add-person entry with its own icon and a fixed caption. The state set
 * through setState decides whether each caption is visible: 0 shows it and 1 hides it. Any other
 * value leaves the visibility the recycled view already had. State starts at 0, and convert is the
 * only place that reads it, so a change shows only when cells are bound again.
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
import com.lordator.wxoffice.entity.TaskList;

import java.util.List;

public class TaskNameAdapter extends BaseMultiItemQuickAdapter<TaskList, BaseViewHolder> {

  private FragmentActivity mcontext;
  private int               state;

  public TaskNameAdapter(FragmentActivity context, List<TaskList> data) {
    super(data);
    mcontext = context;
    addItemType(1, R.layout.item_name);
  }

  @Override
  protected void convert(BaseViewHolder helper, final TaskList item) {
    switch (helper.getItemViewType()) {
      case 1:
        if (state == 0) {
          helper.setVisible(R.id.name_tv, true);
        } else if (state == 1) {
          helper.setVisible(R.id.name_tv, false);
        }

        // getName must not be null here, because equals is called on it directly.
        if (item.getName().equals("name")) {
          helper.setBackgroundRes(R.id.white_name_tv, R.mipmap.ic_add_sendee);
          helper.setText(R.id.white_name_tv, "");
          helper.setText(R.id.name_tv, "添加人员");
        } else {
          // Regular entries reset the background to the blue shape, replacing the add-person icon
          // a recycled cell may still carry. The colour string, with or without a leading "#",
          // then tints the circle.
          helper.setBackgroundRes(R.id.white_name_tv, R.drawable.shape_deep_blue_name);
          helper.setText(R.id.name_tv, item.getName());
          helper.setText(R.id.white_name_tv, item.getName());
          TextView whiteTv = helper.getView(R.id.white_name_tv);
          String color = item.getUrlColour();
          if (StringUtils.isNotBlank(color)) {
            if (color.contains("#")) {
              CommUtils.setColorOval(whiteTv, Color.parseColor(color));
            } else {
              CommUtils.setColorOval(whiteTv, Color.parseColor("#" + color));
            }
          }
        }
        break;
    }
  }

  public void setState(int state) {
    this.state = state;
  }
}
