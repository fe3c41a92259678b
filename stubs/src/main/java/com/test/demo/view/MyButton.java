// Stand-in for the test.demo record button: records with android.media.MediaRecorder while pressed and
// reports the length in seconds and the file path when released.
package com.test.demo.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * Records AMR audio to a new cache file while the button is held. On release it reports the
 * elapsed seconds and the path, but only if recording started. On cancel it deletes the file.
 */
public class MyButton extends Button {
    public interface AudioFinishiListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishiListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishiListener(AudioFinishiListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                if (stopRecording() && listener != null) {
                    listener.onFinish((SystemClock.elapsedRealtime() - startTime) / 1000f, filePath);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (stopRecording()) {
                    new File(filePath).delete();
                }
                break;
        }
        return true;
    }

    private void startRecording() {
        filePath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }

    /** False when nothing was being recorded. */
    private boolean stopRecording() {
        if (recorder == null) {
            return false;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon after start: the file holds no audio
        }
        recorder.release();
        recorder = null;
        return true;
    }
}
