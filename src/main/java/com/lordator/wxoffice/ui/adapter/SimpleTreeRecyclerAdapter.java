/*
 * Draws tree nodes from BaseTreeRecyclerAdapter as item_address_list rows in two forms. A node
 * with a bean is a contact row showing its number and a coloured oval with the name. Any other
 * node is a group row showing a server image or a plus/minus icon. Every row's label is the node
 * name.
 */
package com.lordator.wxoffice.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.widget.TreeRecycler.Node;

import java.util.List;

public class SimpleTreeRecyclerAdapter extends BaseTreeRecyclerAdapter  {
    private Context mcontext;
    /**
     * Stays 0 with the first constructor; a value of 1 hides the expand icon on group rows that
     * have no file path.
     */
    private  int flug;
    /**
     * Sets mcontext from the given context, which group rows with a file path pass to Glide.with.
     */
    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                     int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
        this.mcontext=context;
    }
    /**
     * Passes isClick and 0 to the base constructor in the positions where the other constructor
     * passes the two icon ids.
     */
    public SimpleTreeRecyclerAdapter(int flug,RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,int isClick) {
        super(mTree, context, datas, defaultExpandLevel, isClick,0);
        this.mcontext=context;
        this.flug=flug;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View.inflate with a null parent uses the base class's mContext, so layout params on the
        // root of item_address_list are not applied against the RecyclerView.
        return new MyHoder(View.inflate(mContext, R.layout.item_address_list, null));
    }

    @Override
    public void onBindViewHolder(Node NodeData, RecyclerView.ViewHolder viewHolder, final int i) {
        MyHoder holder = (MyHoder) viewHolder;

        // Every branch sets the visibility of imageView, imageNameTv and telNoTv, so a recycled
        // row that switches between contact and group shows the right views.
        if(NodeData.getBean() != null){
            holder.imageView.setVisibility(View.GONE);
            holder.imageNameTv.setVisibility(View.VISIBLE);
            holder.telNoTv.setVisibility(View.VISIBLE);
            holder.telNoTv.setText(NodeData.getBean().getNo());
            holder.imageNameTv.setText(NodeData.getName());
            holder.imageNameTv.setTextColor(Color.WHITE);
            // The colour is accepted with or without '#', and a blank colour falls back to
            // #0072b5. Color.parseColor throws on text it cannot parse.
            if (StringUtils.isNotBlank(NodeData.getColor())) {
                if (NodeData.getColor().contains("#")) {
                    CommUtils.setColorOval(holder.imageNameTv, Color.parseColor(NodeData.getColor()));
                } else {
                    CommUtils.setColorOval(holder.imageNameTv, Color.parseColor("#" + NodeData.getColor()));
                }
            }else{
                CommUtils.setColorOval(holder.imageNameTv, Color.parseColor("#0072b5"));
            }
        }else{

            holder.telNoTv.setVisibility(View.GONE);
            String path = NodeData.getFilePath();

            // A file path takes priority over the expand icon; the image loads from
            // AppConfig.SERVER_HOST plus the path.
            if (StringUtils.isNotBlank(path)) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageNameTv.setVisibility(View.GONE);
                Glide.with(mcontext).load(AppConfig.SERVER_HOST+path).into(holder.imageView);
            }else{
                holder.imageView.setVisibility(View.VISIBLE);
                // A getIcon() of -1 selects ic_jiahao, and any other value selects ic_jianhao.
                if (NodeData.getIcon() == -1) {
                    holder.imageView.setImageResource(R.mipmap.ic_jiahao);
                } else {
                    holder.imageView.setImageResource(R.mipmap.ic_jianhao);
                }
                // This runs after the VISIBLE above, so a flug of 1 always ends with the icon
                // hidden.
                if(flug==1){
                    holder.imageView.setVisibility(View.GONE);
                }
                holder.imageNameTv.setVisibility(View.GONE);
            }


        }
        holder.label.setText(NodeData.getName());
    }

    class MyHoder extends RecyclerView.ViewHolder {
        public TextView label,telNoTv,imageNameTv;
        public CheckBox cb;
        public ImageView icon;
        public LinearLayout linearlayout;
        public ImageView imageView;
        public MyHoder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.community_name_tv);
            telNoTv = (TextView) itemView.findViewById(R.id.contract_phone_tv);
            imageNameTv = (TextView) itemView.findViewById(R.id.image_nane_tv);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
        }
    }
}
