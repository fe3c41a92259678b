// Stand-in for BRVAH (com.chad.library.adapter.base): shared tap detection for the RecyclerView item touch listeners.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** Watches touches without taking them; a down and up within the touch slop is a tap on the row under it. */
abstract class TapListener implements RecyclerView.OnItemTouchListener {
    private float downX, downY;

    /** child: the tapped view added with BaseViewHolder.addOnClickListener, or null. */
    abstract void onTap(BaseQuickAdapter adapter, View row, View child, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) {
                tap(rv, e.getX(), e.getY());
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void tap(RecyclerView rv, float x, float y) {
        View row = rv.findChildViewUnder(x, y);
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        int position = holder.getAdapterPosition();
        if (!(holder instanceof BaseViewHolder) || position < 0 || position >= adapter.getData().size()) {
            return; // empty view row
        }
        View child = null;
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View v = ((BaseViewHolder) holder).getView(id);
            if (v != null && v.isShown() && contains(rv, v, x, y)) {
                child = v;
                break;
            }
        }
        onTap(adapter, row, child, position);
    }

    private static boolean contains(RecyclerView rv, View v, float x, float y) {
        float left = 0, top = 0;
        View p = v;
        while (p != rv) {
            left += p.getLeft() + p.getTranslationX() - (p == v ? 0 : p.getScrollX());
            top += p.getTop() + p.getTranslationY() - (p == v ? 0 : p.getScrollY());
            if (!(p.getParent() instanceof View)) {
                return false;
            }
            p = (View) p.getParent();
        }
        return x >= left && x < left + v.getWidth() && y >= top && y < top + v.getHeight();
    }
}
