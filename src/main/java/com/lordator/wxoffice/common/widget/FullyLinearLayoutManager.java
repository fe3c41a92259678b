/*
 * Overrides nothing. The one constructor passes the context to LinearLayoutManager, which gives a
 * vertical, non-reversed layout.
 */
package com.lordator.wxoffice.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear manager for RecyclerViews inside a NestedScrollView; with wrap_content the RecyclerView's
 * auto-measure gives the height of all rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
