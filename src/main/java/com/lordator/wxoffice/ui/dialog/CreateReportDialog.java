/*
 * Offers four report periods (day, week, month and year) from dialog_create_report. A tap calls
 * the matching OnDialogListener method and then dismisses the dialog. The listener must be set
 * before the user taps, because onClick calls it without a null check.
 */
package com.lordator.wxoffice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordator.wxoffice.R;

/**
 * 选择报告类型对话框
 */
public class CreateReportDialog extends Dialog
        implements View.OnClickListener {
    private Context mContext;
    private OnDialogListener mOnDialogListener;

    private TextView mDayTv;
    private TextView mWeekTv;
    private TextView mMonthTv;
    private TextView mYearTv;

    /**
     * This constructor leaves mContext null.
     */
    public CreateReportDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * dialogMode is accepted but not stored, so it has no effect on the dialog.
     */
    public CreateReportDialog(Context context, int dialogMode) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before findView, and findView must fill the fields before
        // setListener attaches this class to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_report);
        findView();
        setListener();
    }

    /**
     * 实例化View
     */
    private void findView() {
        mDayTv = (TextView) findViewById(R.id.day_tv);
        mWeekTv = (TextView) findViewById(R.id.week_tv);
        mMonthTv = (TextView) findViewById(R.id.month_tv);
        mYearTv = (TextView) findViewById(R.id.year_tv);
    }

    /**
     * 添加监听
     */
    private void setListener() {
        mDayTv.setOnClickListener(this);
        mWeekTv.setOnClickListener(this);
        mMonthTv.setOnClickListener(this);
        mYearTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The case order differs from the interface order, but each id calls its own method. An id
        // with no case does nothing and keeps the dialog open.
        switch (v.getId()) {
            case R.id.day_tv: //天
                mOnDialogListener.day();
                dismiss();
                break;
            case R.id.month_tv: //月
                mOnDialogListener.month();
                dismiss();
                break;
            case R.id.week_tv: //周
                mOnDialogListener.week();
                dismiss();
                break;
            case R.id.year_tv: //年
                mOnDialogListener.year();
                dismiss();
                break;
        }
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
        void day();

        void week();

        void month();

        void year();


    }
}
