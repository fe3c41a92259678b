/*
 * A picker over the dialog_photo layout whose visible options depend on the state passed in. State
 * 0 shows photo, camera and file; state 2 hides the file option and the camera_view view as well;
 * any other state leaves the layout as it is. Only photo, camera and file get click handling, and
 * each calls the matching OnDialogListener method and then dismisses.
 */
package com.lordator.wxoffice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordator.wxoffice.R;

/**
 * 选择照片对话框
 */
public class PhotoDialog extends Dialog
        implements View.OnClickListener {
    private Context mContext;
    private OnDialogListener mOnDialogListener;

    private TextView mPhotoTv;
    private TextView mCameraTv;
    private TextView mFileTv;
    private TextView mVideoTv;
    private TextView mAudioTv;
    private View mVideo;
    private View mAudio;
    private View mCamera;
    private int state;

    /**
     * state is read once, in onCreate, so changing the choice means building a new dialog.
     */
    public PhotoDialog(Context context, int state) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.state = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        findView();
        setListener();
        // Hiding happens after findView, because it uses the fields that findView fills.
        if (state == 0) {
            mVideoTv.setVisibility(View.GONE);
            mAudioTv.setVisibility(View.GONE);
            mVideo.setVisibility(View.GONE);
            mAudio.setVisibility(View.GONE);
        } else if (state == 2) {
            mVideoTv.setVisibility(View.GONE);
            mAudioTv.setVisibility(View.GONE);
            mVideo.setVisibility(View.GONE);
            mAudio.setVisibility(View.GONE);
            mFileTv.setVisibility(View.GONE);
            mCamera.setVisibility(View.GONE);


        }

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
        mVideo = findViewById(R.id.video_view);
        mAudio = findViewById(R.id.audio_view);
        mCamera = findViewById(R.id.camera_view);
    }

    /**
     * 添加监听
     */
    private void setListener() {
        // Video and audio get no click listener, so if they are visible a tap on them does
        // nothing. The interface has no methods for them.
        mPhotoTv.setOnClickListener(this);
        mCameraTv.setOnClickListener(this);
        mFileTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before a tap, since it is not null-checked, and each choice
        // dismisses only after its callback returns.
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
        }
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
        void photo();

        void camera();


        void file();

    }
}
