/*
 * Lets the user choose an attachment source (photo, camera, file, video or audio) from the
 * dialog_photo layout. onCreate finds the five options and routes their clicks to onClick. onClick
 * calls the matching OnDialogListener method and then dismisses the dialog. The listener must be
 * set before any tap, since it is not null-checked.
 */
package com.lordator.wxoffice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordator.wxoffice.R;

/**
 * 选择附件对话框
 */
public class EnclosureDialog extends Dialog
        implements View.OnClickListener {
    private Context mContext;
    private OnDialogListener mOnDialogListener;

    private TextView mPhotoTv;
    private TextView mCameraTv;
    private TextView mFileTv;
    private TextView mVideoTv;
    private TextView mAudioTv;

    public EnclosureDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * dialogMode is ignored; only the context is kept.
     */
    public EnclosureDialog(Context context, int dialogMode) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        findView();
        setListener();
    }

    /**
     * 实例化View
     */
    private void findView() {
        mPhotoTv = (TextView) findViewById(R.id.photo_tv);
        mCameraTv = (TextView) findViewById(R.id.camera_tv);
        mFileTv = (TextView) findViewById(R.id.file_tv);
        mVideoTv = (TextView) findViewById(R.id.video_tv);
        mAudioTv = (TextView) findViewById(R.id.audio_tv);
    }

    /**
     * 添加监听
     */
    private void setListener() {
        // All five options get this listener, unlike PhotoDialog, which wires only photo, camera
        // and file on the same layout.
        mPhotoTv.setOnClickListener(this);
        mCameraTv.setOnClickListener(this);
        mFileTv.setOnClickListener(this);
        mVideoTv.setOnClickListener(this);
        mAudioTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss(), so the listener is called while the dialog is still
        // showing.
        switch (v.getId()) {
            case R.id.photo_tv: //相片
                mOnDialogListener.photo();
                dismiss();
                break;
            case R.id.camera_tv: //照相
                mOnDialogListener.camera();
                dismiss();
                break;

            case R.id.file_tv: //文件
                mOnDialogListener.file();
                dismiss();
                break;
            case R.id.video_tv: //视频
                mOnDialogListener.video();
                dismiss();
                break;
            case R.id.audio_tv: //音频
                mOnDialogListener.audio();
                dismiss();
                break;
        }
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
        void photo();

        void camera();


        void file();

        void audio();

        void video();

    }
}
