/*
 * Builds the rows of a work-plan list. Each row has a coloured plan label, a person-in-charge
 * picker, a text field and a delete icon. Taps are not handled here: they post events through
 * EventBus with the row data or position and a tag, "delete", "workRl" or "workPlan", for a
 * subscriber to handle. Text typed into a row is written back to the item so the next build of
 * that row shows it. A delete tap also stores the row position, which getPosition returns.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.WorkPlanData;
import com.lordator.wxoffice.ui.BaseListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class WorkPlanAdapter extends BaseListAdapter<WorkPlanData> {

  private Context mcontext;
  private int                position;
  private List<WorkPlanData> mList;

  public WorkPlanAdapter(Activity context, List<WorkPlanData> list) {
    mcontext = context;
    mList = list;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {

    // A new view is inflated on every call instead of reusing the recycled one, so each EditText
    // carries only the watcher and listeners added in this call.
    view = getLayoutInflater(mcontext).inflate(R.layout.item_work_plan, null);
    ViewHolder vh = new ViewHolder(view);
    view.setTag(vh);
    AutoUtils.auto(view);

    final WorkPlanData data = mDatas.get(position);
    vh.workPlanTv = (TextView) view.findViewById(R.id.work_plan_tv);
    vh.deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
    vh.workRl = (RelativeLayout) view.findViewById(R.id.work_rl);
    vh.chooseWorkTv = (TextView) view.findViewById(R.id.choose_work_tv);
    vh.workPlanLl = (LinearLayout) view.findViewById(R.id.work_plan_ll);
    vh.tomorrowEdt = (EditText) view.findViewById(R.id.tomorrow_edt);
    // Returning true consumes the event, and that happens only for a non-null Enter key event.
    // Editor actions that arrive with a null event get false.
    vh.tomorrowEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // 拦截回车键，不换行
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
      }
    });
    // A colour number of 0 becomes 1, and the result is then taken modulo 10. For example, 0 gives
    // 1, 7 gives 7, 13 gives 3 and 20 gives 0.
    int colorNum = data.getColorNum();
    if (colorNum == 0) {
      colorNum = 1;
    }
    int num = colorNum % 10;
    CommUtils.setWorkPlanColor(mcontext, vh.workPlanTv, num);

    if (StringUtils.isNotBlank(data.getEdittext())) {
      vh.tomorrowEdt.setText(data.getEdittext());
    } else {
      vh.tomorrowEdt.setHint("请填写文字");
    }
    class MyTextWatcher implements TextWatcher {

      private ViewHolder mHolder;

      public MyTextWatcher(ViewHolder holder) {
        this.mHolder = holder;
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      /**
       * Each edit overwrites the text of the item at this row's position in the constructor's
       * list; getEdittext is where the next bind reads it back.
       */
      @Override
      public void afterTextChanged(Editable s) {
        mList.get(position).setEdittext(s.toString());

      }
    }
    vh.tomorrowEdt.addTextChangedListener(new MyTextWatcher(vh));

    // A chosen person shows in light_black; with none chosen, a fixed prompt shows in
    // light_gray_two.
    if (StringUtils.isNotBlank(data.getName())) {
      vh.chooseWorkTv.setText(data.getName());
      vh.chooseWorkTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
    } else {
      vh.chooseWorkTv.setText("请选择负责人");
      vh.chooseWorkTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray_two));
    }

    int state = data.getState();
    String workPlan = data.getWorkPlan();
    // The delete icon appears only when the row has plan text; an empty row shows a fixed default
    // label instead.
    if (StringUtils.isNotBlank(workPlan)) {
      vh.deleteIv.setVisibility(View.VISIBLE);
    } else {
      vh.deleteIv.setVisibility(View.GONE);
    }
    if (StringUtils.isNotBlank(workPlan)) {
      vh.workPlanTv.setText(data.getWorkPlan());
    } else {
      vh.workPlanTv.setText("工作计划1");
    }
    // State 1 hides the plan block; any other value shows it.
    if (state == 1) {

      vh.workPlanLl.setVisibility(View.GONE);
    } else {

      vh.workPlanLl.setVisibility(View.VISIBLE);
    }

    vh.deleteIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener runs after this method returns, so getPosition gives the position recorded here.
        EventBus.getDefault().post(data, "delete");
        setPosition(position);
      }
    });
    // These two listeners send only the row position, so the subscriber has to look up the row
    // itself.
    vh.workRl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(position, "workRl");
      }
    });
    vh.workPlanLl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(position, "workPlan");
      }
    });
    vh.setAdapter(this);
    return view;
  }

  /**
   * Holds the position of the row whose delete icon was last tapped; it stays 0 until the first
   * such tap.
   */
  public void setPosition(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  /**
   * ButterKnife binds the fields when the holder is built, and getView then assigns the same views
   * again with findViewById.
   */
  static class ViewHolder {

    @Bind(R.id.delete_iv)
    ImageView   deleteIv;
    @Bind(R.id.work_plan_tv)
    TextView    workPlanTv;
    @Bind(R.id.choose_work_tv)
    TextView    chooseWorkTv;
    @Bind(R.id.work_rl)
    RelativeLayout workRl;

    @Bind(R.id.tomorrow_edt)
    EditText tomorrowEdt;

    @Bind(R.id.work_plan_ll)
    LinearLayout workPlanLl;

    WorkPlanAdapter adapter;

    public void setAdapter(WorkPlanAdapter adapter) {
      this.adapter = adapter;
    }

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
