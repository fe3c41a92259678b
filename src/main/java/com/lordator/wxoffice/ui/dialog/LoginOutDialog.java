/*
 * A two-button confirmation dialog over dialog_out. The setters store the title, message and
 * button labels, and initView copies them into the views during onCreate, so they must be called
 * before the first show. The negative button calls the listener and dismisses the dialog, while
 * the positive button only calls the listener and leaves dismissing to the caller. setVisibleGone
 * works on views that are found in onCreate, so it has to be called after the dialog has been
 * created.
 */
package com.lordator.wxoffice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordator.wxoffice.R;

public class LoginOutDialog extends Dialog implements View.OnClickListener {
    private String mTitle;
    private String mMessage;
    private String mPositive;
    private String mNegative;
    private TextView mTitleTextView;
    private TextView cancleTv;
    private TextView mMessageTextView;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private Context mContext;
    private OnDialogListener mOnDialogListener;
    private OnOneButtonDialogListener mOneButtonListener;
    private String mDone;

    public LoginOutDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * dialogMode is ignored; only the context is kept.
     */
    public LoginOutDialog(Context context, int dialogMode) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be found before setListener and initView touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_out);
        findView();
        setListener();
        initView();
    }

    /**
     * 实例化View
     */
    private void findView() {
        // cancle_tv is looked up only so that setVisibleGone can hide it.
        mTitleTextView = (TextView) findViewById(R.id.dialog_title);
        cancleTv = (TextView) findViewById(R.id.cancle_tv);
        mMessageTextView = (TextView) findViewById(R.id.dialog_content);
        mPositiveButton = (Button) findViewById(R.id.positive_button);
        mNegativeButton = (Button) findViewById(R.id.negative_button);
    }

    /**
     * 添加监听
     */
    private void setListener() {
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
    }

    /**
     * 设置值
     */
    private void initView() {
        View twoButton = findViewById(R.id.two_button);
        mTitleTextView.setText(mTitle);
        mMessageTextView.setText(mMessage);
        // A null label passed to setText shows as empty text.
        mPositiveButton.setText(mPositive);
        mNegativeButton.setText(mNegative);

    }

    /**
     * Hides the positive button and the cancel text, leaving only the negative button to act.
     * Called before onCreate, both fields are null and it throws NullPointerException.
     */
    public void setVisibleGone() {
        mPositiveButton.setVisibility(View.GONE);
        cancleTv.setVisibility(View.GONE);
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


    @Override
    public void onClick(View view) {
        // Only the negative button dismisses here. The two-button listener must be set, because
        // neither branch checks it for null.
        switch (view.getId()) {
            case R.id.negative_button://按钮二
                mOnDialogListener.onNegativeButton();
                dismiss();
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

    public interface OnOneButtonDialogListener {
        void onPositiveButton();


    }

    public interface OnDialogListener {
        void onPositiveButton();


        void onNegativeButton();


    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(int year, int month, int day);
    }
}
