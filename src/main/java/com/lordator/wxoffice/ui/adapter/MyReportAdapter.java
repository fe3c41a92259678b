/*
 * Lists reports, each with a date, a heading and a period icon. The state passed at construction
 * picks the icon family: 1 day, 2 week, 3 month, 4 year. The row's layout position picks one of
 * three colour variants within that family, so neighbouring rows alternate.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.ReportData;

import java.util.List;

public class MyReportAdapter extends BaseMultiItemQuickAdapter<ReportData,BaseViewHolder> {
    private FragmentActivity mcontext;
    private int state;

    /**
     * state stays fixed for the adapter's lifetime because there is no setter.
     */
    public MyReportAdapter(FragmentActivity context, List<ReportData> listData, int state) {
        super(listData);
        this.state = state;
        mcontext = context;
        addItemType(1,R.layout.item_my_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportData item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.time_tv,item.getCdate());
                // A null or empty title falls back to the user name.
                if (item.getTitle() != null && item.getTitle().length() > 0) {
                    helper.setText(R.id.name_tv,item.getTitle());
                }else {
                    helper.setText(R.id.name_tv, item.getUname());
                }
                ImageView imageView = helper.getView(R.id.imageview);
                // cycles through three icon colours by row
                int picIndex = helper.getLayoutPosition() % 3;
                    // Layout position 4 gives index 4 % 3 = 1, which goes to CommUtils.loopPicture
                    // together with the three icons. A state outside 1 to 4 sets no icon, so a
                    // recycled image view keeps its last picture.
                    if (state == 1) {
                        CommUtils.loopPicture(picIndex, imageView, R.mipmap.ic_day_r, R.mipmap.ic_day_g, R.mipmap.ic_day_y);
                    } else if (state == 2) {
                        CommUtils.loopPicture(picIndex, imageView, R.mipmap.ic_week_r, R.mipmap.ic_week_g, R.mipmap.ic_week_y);
                    } else if (state == 3) {
                        CommUtils.loopPicture(picIndex, imageView, R.mipmap.ic_month_r, R.mipmap.ic_month_g, R.mipmap.ic_month_y);

                    }else if (state == 4) {
                    CommUtils.loopPicture(picIndex, imageView, R.mipmap.ic_year_r, R.mipmap.ic_year_g, R.mipmap.ic_year_y);
                }
                break;

        }
    }
}
