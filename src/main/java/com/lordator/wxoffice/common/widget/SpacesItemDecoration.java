/*
 * Gives every item the same offsets whatever its position, so items at the edges also get half the
 * space on their outer side.
 */
package com.lordator.wxoffice.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the given space (px) on every side of each item, so neighbouring items are the whole
 * space apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Halving uses integer division. A space of 10 gives 5 per side and 10 between items,
        // while 7 gives 3 per side, so items end up 6 apart.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
