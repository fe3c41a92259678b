/*
 * A dialog for clocking out or signing in, with a photo slot, a note field, the current time and
 * the current address. onCreate must run first, because it finds the views, routes their clicks to
 * this class and fills in the time and the address from AppContext's location data. A state of 1
 * switches the wording to sign-in and hides the location row. Clicks go on to the OnDialogListener
 * set by the caller: the photo tap passes the ImageView, the negative button passes the typed
 * note, and the positive button passes nothing.
 */
package com.lordator.wxoffice.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;

import java.util.Calendar;

public class WorkOutDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private String mTitle;
    private String mMessage;
    private String mPositive;
    private String mNegative;
    private String mDone;

    //确定和取消按钮
    private Button mPositiveButton, mNegativeButton;
    private ImageView dialogPhoto;//相机
    //标题和内容
    private TextView mTitleTextView, mMessageTextView;
    private EditText mSinEdt;
    private OnDialogListener mOnDialogListener;

    private TextView mSinTimeTv;
    private TextView mTimeTv;
    private LinearLayout mLocationLl;
    private TextView addressTv;

    // 为1时显示签到模式
    private int state;

    /**
     * The where value is kept as state, and only the value 1 changes the layout in onCreate.
     */
    public WorkOutDialog(Activity context, int where) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.state = where;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_out);
        findView();
        setListener();
        initView();
        // The hour is not zero-padded, but the minute is: 9:05 shows "9:05", and 14:30 shows
        // "14:30".
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (minute < 10) {
            mTimeTv.setText(hour + ":0" + minute);
        } else {
            mTimeTv.setText(hour + ":" + minute);
        }
        // With no location data yet, the address view keeps whatever text the layout gives it.
        if (AppContext.getInstance().getLocationData()!=null){
            addressTv.setText(AppContext.getInstance().getLocationData().getAddress());
        }

        // Sign-in mode relabels the message, the time caption, the note hint and the positive
        // button ("不签到"), whose click still goes to onPositiveButton.
        if (state == 1) {
            mMessageTextView.setText("确定要签到吗？");
            mSinTimeTv.setText("签到时间：  ");
            mLocationLl.setVisibility(View.GONE);
            mSinEdt.setHint("请填写签到备注:（选填）");
            mPositiveButton.setText("不签到");
            if (AppContext.getInstance().getLocationData()!=null){
                addressTv.setText(AppContext.getInstance().getLocationData().getAddress());
            }
        }

    }

    private void findView() {
        mTitleTextView = (TextView) findViewById(R.id.dialog_title);
        mMessageTextView = (TextView) findViewById(R.id.dialog_content);
        mPositiveButton = (Button) findViewById(R.id.positive_button);
        mNegativeButton = (Button) findViewById(R.id.negative_button);
        dialogPhoto = (ImageView) findViewById(R.id.dialog_photo);
        mLocationLl = (LinearLayout) findViewById(R.id.location_ll);
        mSinEdt = (EditText) findViewById(R.id.sin_edt);
        mSinTimeTv = (TextView) findViewById(R.id.sin_time_tv);
        mTimeTv = (TextView) findViewById(R.id.time_tv);
        addressTv = (TextView) findViewById(R.id.work_address_tv);
    }

    /**
     * All three clickable views share this class as their listener, and onClick tells them apart
     * by view id.
     */
    private void setListener() {
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
        dialogPhoto.setOnClickListener(this);

    }

    private void initView() {
    }

    public void setTitleText(String title) {
        this.mTitle = title;
    }

    public void setMessageText(String msg) {
        this.mMessage = msg;
    }

    public void setPositiveText(String text) {
        this.mPositive = text;
    }

    public void setNegativeText(String text) {
        this.mNegative = text;
    }

    public void setDoneText(String text) {
        this.mDone = text;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_photo:
                mOnDialogListener.photo(dialogPhoto);
                break;
            case R.id.negative_button:
                // Only the negative button hands back the note text, read at click time as a plain
                // String.
                mOnDialogListener.onNegativeButton(mSinEdt.getText().toString());
                break;
            case R.id.positive_button:
                mOnDialogListener.onPositiveButton();
                break;
            default:
                break;
        }
    }

    public interface OnDateTimeSetListener{
        void onDateTimeSet(int year, int month, int day);
    }

    public interface OnDialogListener {
        void onNegativeButton(String sinMsg);

        void onPositiveButton();

        void photo(ImageView view);
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    public interface OnOneButtonDialogListener {
        void onPositiveButton();
    }

    /**
     * dialogPhoto is only assigned in findView, so call this after the dialog has been created.
     * Glide is bound to the activity, so the load follows that activity's lifecycle.
     */
    public void setPhotoUrl(String imageUrl){
        Glide.with(mContext)
                .load(imageUrl)
                .into(dialogPhoto);
    }

}
