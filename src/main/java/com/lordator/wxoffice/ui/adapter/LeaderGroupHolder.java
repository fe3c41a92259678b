/*
 * Keeps a group row's looked-up views for LeaderWeekAdapter, stored as the row's tag.
 */
package com.lordator.wxoffice.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeaderGroupHolder {

    public ImageView titleIv;

    public TextView titleTv;

    public TextView numTv;

    public ImageView isIv;
}
