/*
 * Lists WorkPlanData as numbered item_plan rows. convert titles each row by its 1-based position,
 * colours the title through CommUtils.setWorkPlanColor, and shows the plan's names and
 * description.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.WorkPlanData;

import java.util.List;

public class PlanAdapter extends BaseMultiItemQuickAdapter<WorkPlanData, BaseViewHolder> {
    private FragmentActivity mcontext;
    public PlanAdapter(FragmentActivity mcontext, List<WorkPlanData> data) {
        super(data);
        this.mcontext = mcontext;
        addItemType(1, R.layout.item_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPlanData item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.plan_tv,"工作计划"+(helper.getLayoutPosition()+1));
                // Cycles through 0–9: position 0 gives 1, and position 9 gives (9+1)%10 = 0.
                int colorIndex=(helper.getLayoutPosition()+1)%10;
                TextView tx=(TextView) helper.getView(R.id.plan_tv);
                CommUtils.setWorkPlanColor(mcontext,tx,colorIndex);
                // 去掉首尾括号后按逗号拆分，再拼接并去除引号
                String[] names=item.getFname().substring(1,item.getFname().length()-1).split(",");
                String name=null;
                for(int i=0;i<names.length;i++){
                    if(i==0){
                        name=names[0];
                    }else{
                        name=name+","+names[i];
                    }
                }
                helper.setText(R.id.name_tv,name.replaceAll("\"",""));
                helper.setText(R.id.describe_tv,item.getMs());
                break;
        }
    }
}
