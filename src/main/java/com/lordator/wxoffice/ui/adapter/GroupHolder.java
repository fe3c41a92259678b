/*
 * Holds two TextViews and an ImageView belonging to one row.
 */
package com.lordator.wxoffice.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupHolder {
    public TextView txt;
    public TextView number;
    public ImageView isIv;
}
