/*
 * Shows reported events as cards with a cropped cover image, title, report date, organisation with
 * reporter, and location. A small flag icon marks events by their state. Tapping a card posts its
 * position on EventBus under the tag "people_infor" for whichever screen subscribes. The
 * constructor's state decides the flag when an event has no state of its own.
 */
package com.lordator.wxoffice.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.widget.GlideRoundTransform;
import com.lordator.wxoffice.entity.EventListData;

import java.util.List;

import org.simple.eventbus.EventBus;

public class PeopleAdapter extends BaseMultiItemQuickAdapter<EventListData,BaseViewHolder> {
    private FragmentActivity mcontext;
    private RequestManager glideRequest;
    private int flag;
    public PeopleAdapter(FragmentActivity context, List<EventListData> listData, int state) {
        super(listData);
        mcontext = context;
        flag = state;
        addItemType(1, R.layout.item_people);
    }

    @Override
    protected void convert(final BaseViewHolder helper, EventListData item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView flagIv = helper.getView(R.id.handle_flag_iv);
                // When eventState is blank, state 1 shows the flag and anything else hides it.
                // Otherwise only the literal "未处理" hides it, and every other state shows it.
                if (StringUtils.isBlank(item.getEventState())){
                    if (flag == 1) {
                        flagIv.setVisibility(View.VISIBLE);
                    }else{
                        flagIv.setVisibility(View.GONE);
                    }
                }else{
                    if ("未处理".equals(item.getEventState())){
                        flagIv.setVisibility(View.GONE);
                    }else{
                        flagIv.setVisibility(View.VISIBLE);
                    }
                }
                ImageView image = (ImageView) helper.getView(R.id.people_image);
                // The request manager is tied to the activity's lifecycle, and the field is
                // overwritten on each bind.
                glideRequest = Glide.with(mcontext);
                // CenterCrop runs before the GlideRoundTransform step, so the crop fills the view
                // first. dontAnimate stops the swap from the placeholder to the loaded image from
                // fading.
                glideRequest.load(AppConfig.SERVER_HOST + item.getFileCover())
                        .transform(new BitmapTransformation[]{new CenterCrop(mcontext), new GlideRoundTransform(mcontext, 10)})
                        .placeholder(R.mipmap.ic_placeholder).dontAnimate().into(image);
                helper.setText(R.id.event_name, item.getTitle());
                helper.setText(R.id.event_time, item.getReportDateStr());
                helper.setText(R.id.event_people, item.getOrgan() + ":" + item.getRealName());
                helper.setText(R.id.event_address, "地点:" + item.getPreserve04());
                LinearLayout mainLayout = helper.getView(R.id.people_item_layout);
                // The listener is replaced on each bind and reads getAdapterPosition at tap time
                // rather than the bound position. Inserts or removals since binding therefore
                // don't send a stale index, and a row being removed reports
                // RecyclerView.NO_POSITION.
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(helper.getAdapterPosition(), "people_infor");
                    }
                });
                break;
        }

    }
}
