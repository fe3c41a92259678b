// Stand-in for BRVAH (com.chad.library.adapter.base): RecyclerView touch listener reporting taps on adapter rows.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Add with RecyclerView.addOnItemTouchListener; taps on a row arrive at onSimpleItemClick, or at
 * onItemChildClick when they hit a view given to BaseViewHolder.addOnClickListener.
 */
public abstract class OnItemClickListener extends TapListener {
    /**
     * Long presses are never reported, unlike BRVAH, whose touch listeners also have item and
     * child long-click callbacks.
     */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    void onTap(BaseQuickAdapter adapter, View row, View child, int position) {
        if (child == null) {
            onSimpleItemClick(adapter, row, position);
        } else {
            onItemChildClick(adapter, child, position);
        }
    }
}
