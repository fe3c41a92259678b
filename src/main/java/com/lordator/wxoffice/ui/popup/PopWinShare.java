/*
 * Builds a popup of four text options that share one caller-supplied click listener, sized by the
 * width and height the caller passes in pixels.
 */
package com.lordator.wxoffice.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordator.wxoffice.R;

public class PopWinShare extends PopupWindow {

    private View mainView;

    private TextView dayTv;
    private TextView weekTv;
    private TextView month;
    private TextView yearTv;

    public PopWinShare(Context context, View.OnClickListener onClickListener, int width, int height) {
        super(context);
        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_share, null);

        dayTv = (TextView) mainView.findViewById(R.id.new_day_tv);
        weekTv = (TextView) mainView.findViewById(R.id.new_week_tv);
        month = (TextView) mainView.findViewById(R.id.new_month_tv);
        yearTv = (TextView) mainView.findViewById(R.id.new_year_tv);

        // One listener serves all four views, so it has to tell them apart by view id; with null,
        // taps on the options do nothing.
        if (onClickListener != null) {
            dayTv.setOnClickListener(onClickListener);
            weekTv.setOnClickListener(onClickListener);
            month.setOnClickListener(onClickListener);
            yearTv.setOnClickListener(onClickListener);
        }

        this.setContentView(mainView);
        this.setWidth(width);
        this.setHeight(height);
        this.setAnimationStyle(R.style.AnimTools);
        // An empty BitmapDrawable gives the window a non-null background that draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }
}
