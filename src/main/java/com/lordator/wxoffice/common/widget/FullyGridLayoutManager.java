/*
 * Overrides nothing: both constructors pass their arguments straight to GridLayoutManager, so
 * layout and measuring are exactly the superclass's.
 */
package com.lordator.wxoffice.common.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid manager for RecyclerViews inside a NestedScrollView; with wrap_content the RecyclerView's
 * auto-measure gives the height of all rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * orientation and reverseLayout take the same values as in GridLayoutManager.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
