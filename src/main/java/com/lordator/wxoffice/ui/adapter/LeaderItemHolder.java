/*
 * Keeps a child row's views for LeaderWeekAdapter; a click on mainLayout posts that row's report.
 */
package com.lordator.wxoffice.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LeaderItemHolder {

    public ImageView titleIv;

    public TextView titleTv;

    public TextView timeTv;

    public LinearLayout mainLayout;
}
