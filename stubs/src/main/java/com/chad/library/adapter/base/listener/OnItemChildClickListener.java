// Stand-in for BRVAH (com.chad.library.adapter.base): RecyclerView touch listener reporting taps on a row's child click views.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Add with RecyclerView.addOnItemTouchListener; taps on views given to BaseViewHolder.addOnClickListener arrive here. */
public abstract class OnItemChildClickListener extends TapListener {
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, View row, View child, int position) {
        if (child != null) {
            onSimpleItemChildClick(adapter, child, position);
        }
    }
}
