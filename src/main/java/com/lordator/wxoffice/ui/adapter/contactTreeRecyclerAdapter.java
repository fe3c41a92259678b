/*
 * Shows contacts-tree nodes as rows of item_contacts_checkbox, drawing a node that carries a bean
 * as a person row and a node without one as an organisation row. A person row has a coloured name
 * oval, a phone number and its own checkbox. An organisation row has an image, loaded by Glide or
 * set to an arrow resource, plus an org checkbox. BaseTreeRecyclerAdapter holds the node list and
 * calls onBindViewHolder(Node, holder, position). Ticking the org checkbox calls the inherited
 * setChecked, and the static ContactListActivity.radio, read at each bind, decides whether org
 * rows offer a checkbox.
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
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;

import java.util.List;

public class contactTreeRecyclerAdapter extends BaseTreeRecyclerAdapter {
    private List<FifthData> ContactsDatas;
    /**
     * Mirrors the last value given to setClick, which also forwards it to the superclass.
     */
    private boolean isClick;
    /**
     * Holds the same TextView and node list that the constructors pass to the superclass.
     */
    public TextView memberNosTv;
    public List<Node> listData;
    /**
     * Only the first constructor sets this, so the second leaves it at 0, matching the 0 that
     * constructor passes to super.
     */
    private int mseachCount;

    public contactTreeRecyclerAdapter(RecyclerView mTree, Context context,
                                      List<Node> datas, int defaultExpandLevel, TextView memberNoTv, int seachCount) {
        // Both constructors pass the literal 1 in the same argument position; they differ only in
        // the search count.
        super(mTree, context, datas, defaultExpandLevel, 1, memberNoTv, seachCount);
        memberNosTv = memberNoTv;
        listData = datas;
        mseachCount = seachCount;

    }

    public contactTreeRecyclerAdapter(RecyclerView mTree, Context context,
                                      List<Node> datas, int defaultExpandLevel, TextView memberNoTv) {
        super(mTree, context, datas, defaultExpandLevel, 1, memberNoTv, 0);
        memberNosTv = memberNoTv;
        listData = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent does not apply the row root's layout params, so the row
        // falls back to the RecyclerView's default params.
        return new MyHoder(View.inflate(mContext, R.layout.item_contacts_checkbox, null));
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, int position) {


        // The cast holds because onCreateViewHolder only ever creates MyHoder.
        final MyHoder viewHolder = (MyHoder) holder;


        //设置icon
        if (node.getIcon() == -1) {
            viewHolder.imageview.setImageResource(R.mipmap.xia_adapter);

        } else {
            viewHolder.imageview.setVisibility(View.VISIBLE);
            viewHolder.imageview.setImageResource(R.mipmap.you_adapter);
        }

        //设置头像
        if (node.getBean() != null) {
            // Person row: every view's visibility is set explicitly because a holder may be reused
            // after it showed an organisation row.
            viewHolder.imageview.setVisibility(View.GONE);
            viewHolder.imageNameTv.setVisibility(View.VISIBLE);
            viewHolder.cb.setVisibility(View.VISIBLE);
            viewHolder.cbOrg.setVisibility(View.GONE);
            viewHolder.telNoTv.setVisibility(View.VISIBLE);
            viewHolder.telNoTv.setText(node.getBean().getNo());
            viewHolder.imageNameTv.setText(node.getName());
            viewHolder.imageNameTv.setTextColor(Color.WHITE);
            // A color with or without a leading '#' is accepted, so "ff0000" becomes "#ff0000". A
            // blank color falls back to #0072b5, and Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if (StringUtils.isNotBlank(node.getColor())) {
                if (node.getColor().contains("#")) {
                    CommUtils.setColorOval(viewHolder.imageNameTv, Color.parseColor(node.getColor()));

                } else {
                    CommUtils.setColorOval(viewHolder.imageNameTv, Color.parseColor("#" + node.getColor()));

                }
            } else {
                CommUtils.setColorOval(viewHolder.imageNameTv, Color.parseColor("#0072b5"));

            }


        } else {
            // Organisation row: the person-only checkbox and phone number are hidden, and the
            // image replaces the name oval.
            viewHolder.cb.setVisibility(View.GONE);
            viewHolder.telNoTv.setVisibility(View.GONE);
            String path = node.getFilePath();
            if (StringUtils.isNotBlank(path)) {
                //组织部门
                if (ContactListActivity.radio == 1) {
                    // When ContactListActivity.radio is 1, organisation rows get no checkbox. Any
                    // other value shows it, and the same rule is repeated in the branch without a
                    // path.
                    viewHolder.cbOrg.setVisibility(View.GONE);
                } else {
                    viewHolder.cbOrg.setVisibility(View.VISIBLE);
                }
                viewHolder.imageview.setVisibility(View.VISIBLE);
                viewHolder.imageNameTv.setVisibility(View.GONE);
                // The path is appended directly to AppConfig.SERVER_HOST with no separator added,
                // so the two must already join into a valid URL.
                Glide.with(mContext).load(AppConfig.SERVER_HOST + path).into(viewHolder.imageview);
            } else {
                viewHolder.imageview.setVisibility(View.VISIBLE);
                viewHolder.imageNameTv.setVisibility(View.GONE);

                if (ContactListActivity.radio == 1) {
                    viewHolder.cbOrg.setVisibility(View.GONE);
                } else {
                    viewHolder.cbOrg.setVisibility(View.VISIBLE);
                }
                // For an organisation row without a path, icon -1 shows you_adapter and any other
                // icon shows xia_adapter.
                if (node.getIcon() == -1) {
                    viewHolder.imageview.setImageResource(R.mipmap.you_adapter);

                } else {
                    viewHolder.imageview.setImageResource(R.mipmap.xia_adapter);

                }

            }
        }

        // The label is only updated when the node has a name.
        if (node.getName() != null) {
            viewHolder.label.setText(node.getName());
        }

        // A fresh listener is attached on every bind, so a reused holder reports the node it is
        // currently bound to. isChecked() is read after the click has already toggled the box.
        viewHolder.cbOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(node, viewHolder.cbOrg.isChecked());
            }
        });

        // Both checkboxes are synced to the node's state after the listener is attached. Only one
        // of them is visible for each row type.
        if (node.isChecked()) {
            viewHolder.cb.setChecked(true);
            viewHolder.cbOrg.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
            viewHolder.cbOrg.setChecked(false);
        }
    }


    public boolean isClick() {
        return isClick;
    }

    /**
     * Stores the flag locally for isClick() and passes it on to the superclass.
     */
    @Override
    public void setClick(boolean click) {
        isClick = click;
        super.setClick(isClick);
    }

    /**
     * Caches the row's child views once per inflated row, so binding does no view lookups.
     */
    class MyHoder extends RecyclerView.ViewHolder {
        public TextView label;
        public CheckBox cb;
        public CheckBox cbOrg;
        public ImageView imageview;
        public TextView telNoTv;
        public TextView imageNameTv;
        public LinearLayout checkLl;

        public MyHoder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            cbOrg = (CheckBox) itemView.findViewById(R.id.cb_select_org);
            label = (TextView) itemView.findViewById(R.id.contact_name_tv);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);
            telNoTv = (TextView) itemView.findViewById(R.id.contract_phone_tv);
            imageNameTv = (TextView) itemView.findViewById(R.id.image_nane_tv);
            checkLl = (LinearLayout) itemView.findViewById(R.id.cb_ll);
        }


    }
}
