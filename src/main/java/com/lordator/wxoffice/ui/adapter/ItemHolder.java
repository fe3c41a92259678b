/*
 * Plain holder of two image views and six text views with no behavior; every field is public and
 * stays null until something assigns it.
 */
package com.lordator.wxoffice.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {

    public TextView textTv;

    public ImageView workOneIv;
    public TextView workOneTv;

    public ImageView workTwoIv;
    public TextView workTwoTv;
    public TextView workTv;

    public TextView laterTv;
    public TextView toWorkTv;
}
