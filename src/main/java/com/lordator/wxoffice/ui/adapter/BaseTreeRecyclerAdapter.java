/*
 * mAllNodes keeps every node in input order, and mNodes is the visible subset that refresh
 * rebuilds after buildTree and after every open/close toggle. Binding a row indents it by depth
 * and sends its clicks to onNodeClick. Subclasses draw the row content through the abstract
 * onBindViewHolder. Ticking walks down a subtree and keeps people and the member-count label in
 * step with the ticked nodes.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordator.wxoffice.common.widget.TreeRecycler.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree adapter over a flat node list: links each node to the department whose id is its pId,
 * shows the roots and the children of open nodes, opens/closes a node with children on click.
 * A leaf click ticks a person (contact picker), returns the department ("oId"/"name") when the
 * hosting screen was started for a result, and is reported to the listener.
 */
public abstract class BaseTreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /** All nodes, as given. */
    protected List<Node> mAllNodes;
    /** Nodes now shown. */
    protected List<Node> mNodes = new ArrayList<>();
    /** Chosen people. */
    public List<Node> people = new ArrayList<>();
    /**
     * This icon is given to open non-leaf nodes; closed non-leaf nodes get -1.
     */
    private int iconExpand;
    private TextView memberNumberTv;
    /**
     * This number is added to people.size() in the count label.
     */
    private int seachCount;
    /** Built for ticking people (the contact picker). */
    private boolean checkable;
    /** Only one person may be chosen. */
    private boolean isClick;

    /**
     * Links and levels are built once from datas, and then the initial rows are shown.
     */
    public BaseTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                   int iconExpand, int iconNoExpand) {
        mContext = context;
        mAllNodes = datas;
        this.iconExpand = iconExpand;
        buildTree(defaultExpandLevel);
        refresh();
    }

    public BaseTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                   int iconExpand, TextView memberNumberTv, int seachCount) {
        // The chained constructor has already called refresh before memberNumberTv and checkable
        // are set, so the label is first written by the showCount at the end of this constructor.
        this(mTree, context, datas, defaultExpandLevel, iconExpand, -1);
        this.memberNumberTv = memberNumberTv;
        this.seachCount = seachCount;
        checkable = true;
        showCount();
    }

    private void buildTree(int defaultExpandLevel) {
        // Only nodes with no bean and a non-null id can act as parents. Keys are the id's string
        // form, so an Integer 5 and a String "5" match the same department.
        Map<String, Node> departments = new HashMap<>();
        for (Node node : mAllNodes) {
            // Links are cleared first so that buildTree can run again on the same list without
            // adding children twice.
            node.setParent(null);
            node.getChildren().clear();
            if (node.getBean() == null && node.getId() != null) {
                // If two departments share an id, the later one in the list wins.
                departments.put(String.valueOf(node.getId()), node);
            }
        }
        for (Node node : mAllNodes) {
            // A pId that names no department leaves the node as a root. A node whose pId is its
            // own id is skipped, so it never becomes its own parent.
            Node parent = node.getpId() == null ? null : departments.get(String.valueOf(node.getpId()));
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        for (Node node : mAllNodes) {
            int level = 0;
            // The level is the number of ancestors: a person under a department that sits under a
            // root department gets level 2.
            for (Node p = node.getParent(); p != null; p = p.getParent()) {
                level++;
            }
            node.setLevel(level);
            // With defaultExpandLevel 1, only roots (level 0) start open; with 0, every node
            // starts closed.
            node.setExpand(level < defaultExpandLevel);
        }
    }

    /**
     * Rebuilds the shown rows from the open/closed state of the nodes.
     */
    private void refresh() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            // The walk starts from roots in input order and descends depth-first, so each node's
            // children appear directly under it, in list order.
            if (node.getParent() == null) {
                addShown(node);
            }
        }
        notifyDataSetChanged();
    }

    private void addShown(Node node) {
        mNodes.add(node);
        if (!node.isLeaf()) {
            // A closed non-leaf node gets icon -1, and a leaf keeps whatever icon it already had.
            node.setIcon(node.isExpand() ? iconExpand : -1);
            if (node.isExpand()) {
                for (Node child : node.getChildren()) {
                    addShown(child);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Node node = mNodes.get(position);
        View item = holder.itemView;
        // The indent is 40 px per level, so level 2 gets 80 px of left padding; the other paddings
        // are kept.
        item.setPadding(node.getLevel() * 40, item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
        // The listener is set again on every bind because holders are recycled across different
        // nodes.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNodeClick(node);
            }
        });
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    private void onNodeClick(Node node) {
        // Any node with children only toggles open or closed, even in the picker; only leaves can
        // be ticked or returned.
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refresh();
            return;
        }
        if (checkable) {
            // In the picker, a leaf without a bean (a department with no children) ignores clicks.
            if (node.getBean() != null) {
                setChecked(node, !node.isChecked());
            }
        } else if (mContext instanceof Activity && ((Activity) mContext).getCallingActivity() != null) {
            Activity activity = (Activity) mContext;
            Intent data = new Intent();
            data.putExtra("oId", String.valueOf(node.getId()));
            data.putExtra("name", node.getName());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * Ticks or unticks the node and everything under it; ticked people go into people.
     */
    public void setChecked(Node node, boolean checked) {
        // In single-choice mode, ticking a person first unticks everyone already chosen, so people
        // then holds just that person.
        if (isClick && checked && node.getBean() != null) {
            for (Node chosen : people) {
                chosen.setChecked(false);
            }
            people.clear();
        }
        // Unticking a department unticks every person below it. Ticking a department adds every
        // person below it, because the clearing above runs only for a node with a bean.
        check(node, checked);
        notifyDataSetChanged();
    }

    private void check(Node node, boolean checked) {
        node.setChecked(checked);
        if (node.getBean() != null) {
            if (checked) {
                addPeople(node);
            } else {
                removePeople(node);
            }
        }
        for (Node child : node.getChildren()) {
            check(child, checked);
        }
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void addPeople(Node node) {
        // The contains check keeps people free of duplicates when a subtree is ticked more than
        // once.
        if (!people.contains(node)) {
            people.add(node);
        }
        showCount();
    }

    public void removePeople(Node node) {
        people.remove(node);
        showCount();
    }

    private void showCount() {
        if (memberNumberTv != null) {
            // For example, 3 ticked people plus a seachCount of 2 shows 已选择：5人.
            memberNumberTv.setText("已选择：" + (people.size() + seachCount) + "人");
        }
    }
}
