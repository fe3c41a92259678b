/*
 * A themed dialog with three layouts chosen by the mode given at construction. Mode 1 shows a
 * NumberProgressBar with a single button, mode 2 shows the message with a single button, and any
 * other value shows the message with positive and negative buttons. The text setters only store
 * strings, which initView copies into the views during onCreate, so they must be called before the
 * dialog is first shown. Clicks go to OnDialogListener for the two buttons and to
 * OnOneButtonDialogListener for the single one, and only the negative button also dismisses the
 * dialog.
 */
package com.lordator.wxoffice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.NumberProgressBar;

public class AlertDialog extends Dialog implements View.OnClickListener {
    private String mTitle;
    private String mMessage;
    private String mPositive;
    private String mNegative;
    private TextView mTitleTextView;
    private TextView mMessageTextView;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private Context mContext;
    private OnDialogListener mOnDialogListener;
    private OnOneButtonDialogListener mOneButtonListener;
    private int mDialogMode;
    private View mProgressLayout;
    private NumberProgressBar mProgressBar;
    private String mDone;
    private TextView mDoneButton;

    /**
     * This constructor leaves mDialogMode at 0, which gives the two-button layout, and leaves
     * mContext null.
     */
    public AlertDialog(Context context) {
        super(context, R.style.dialog);
    }

    public AlertDialog(Context context, int dialogMode) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mDialogMode = dialogMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView must come before findView, and findView must fill the
        // fields before setListener and initView use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        findView();
        setListener();
        initView();
    }

    /**
     * 实例化View
     */
    private void findView() {
        mTitleTextView = (TextView) findViewById(R.id.dialog_title);
        mMessageTextView = (TextView) findViewById(R.id.dialog_content);
        mPositiveButton = (TextView) findViewById(R.id.positive_button);
        mNegativeButton = (TextView) findViewById(R.id.negative_button);
        mProgressLayout = findViewById(R.id.progress_layout);
        mDoneButton = (TextView) findViewById(R.id.ok_button);
    }

    /**
     * 添加监听
     */
    private void setListener() {
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
        mDoneButton.setOnClickListener(this);
    }

    /**
     * 设置值
     */
    private void initView() {
        View twoButtonView = findViewById(R.id.two_button_view);
        View twoButton = findViewById(R.id.two_button);
        View oneButton = findViewById(R.id.one_button);
        View line = findViewById(R.id.line_view);
        mTitleTextView.setText(mTitle);
        mMessageTextView.setText(mMessage);
        // Mode 1 is the update-progress layout. The message is hidden, the progress layout is
        // shown and the progress bar is looked up only here.
        if (mDialogMode == 1) {
            //更新软件对话框
            mMessageTextView.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.VISIBLE);
            mProgressBar = (NumberProgressBar) findViewById(R.id.update_progressbar);
            // The progress listener is empty, so progress changes only move the bar.
            mProgressBar.setOnProgressBarListener(new NumberProgressBar.OnProgressBarListener() {
                @Override
                public void onProgressChange(int current, int max) {

                }
            });
            // The single-button layouts show oneButton and line_view and hide both two-button
            // containers; the last branch does the reverse.
            oneButton.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.GONE);
            twoButtonView.setVisibility(View.GONE);
            // Mode 1 labels the single button with the done text, while mode 2 reuses the positive
            // text for it.
            mDoneButton.setText(mDone);
        } else if (mDialogMode == 2) {
            //单个按钮对话框
            mMessageTextView.setVisibility(View.VISIBLE);
            mProgressLayout.setVisibility(View.GONE);
            oneButton.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.GONE);
            twoButtonView.setVisibility(View.GONE);
            mDoneButton.setText(mPositive);
        } else {
            //两个按钮对话框
            mMessageTextView.setVisibility(View.VISIBLE);
            mProgressLayout.setVisibility(View.GONE);
            twoButton.setVisibility(View.VISIBLE);
            twoButtonView.setVisibility(View.VISIBLE);
            oneButton.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mPositiveButton.setText(mPositive);
            mNegativeButton.setText(mNegative);
        }
    }


    /**
     * 标题
     */
    public void setTitleText(String text) {
        this.mTitle = text;

    }

    /**
     * 内容
     */
    public void setMessageText(String msg) {
        this.mMessage = msg;

    }

    /**
     * 第一个按钮
     */
    public void setPositiveText(String text) {
        this.mPositive = text;

    }

    /**
     * 第二个按钮
     */
    public void setNegativeText(String text) {
        this.mNegative = text;

    }

    /**
     * 单个按钮
     */
    public void setDoneText(String text) {
        this.mDone = text;

    }

    /**
     * 设置更新软件进度
     */
    public void setProgress(int progress) {
        // This only works in mode 1 after onCreate has run. Otherwise mProgressBar is still null
        // and the call throws NullPointerException.
        mProgressBar.setProgress(progress);

    }


    @Override
    public void onClick(View view) {
        // Only the negative button dismisses here; the single and positive buttons leave
        // dismissing to the listener. The listener for each visible button must be set first,
        // since none is null-checked.
        switch (view.getId()) {
            case R.id.negative_button://按钮二
                mOnDialogListener.onNegativeButton();
                dismiss();
                break;
            case R.id.ok_button://单个按钮
                mOneButtonListener.onPositiveButton();

                break;
            case R.id.positive_button://按钮一
                mOnDialogListener.onPositiveButton();
                break;
            default:
                break;
        }
    }

    /**
     * 两个按钮监听
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    /**
     * 一个按钮监听
     */
    public void setOnOneButtonDialogListener(OnOneButtonDialogListener listener) {
        this.mOneButtonListener = listener;
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(int year, int month, int day);
    }

    public interface OnOneButtonDialogListener {
        void onPositiveButton();


    }

    public interface OnDialogListener {
        void onPositiveButton();


        void onNegativeButton();


    }
}
