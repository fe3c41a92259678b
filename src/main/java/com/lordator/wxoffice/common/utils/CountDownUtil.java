/*
 * Disables a TextView and counts down on it, showing the remaining seconds on each tick. When the
 * timer ends it re-enables the view, restores the verify-code label and calls the optional finish
 * listener. start must be called to begin.
 */
package com.lordator.wxoffice.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lordator.wxoffice.R;

public class CountDownUtil {

    private CountDownTimer countDownTimer;

    private TextView button;

    private OnFinishListener listener;

    public CountDownUtil(final TextView button, int delaySecond, int countSecond) {
        this.button = button;
        // Total time is delaySecond seconds, and each tick is 10 ms shorter than countSecond
        // seconds.
        this.countDownTimer = new CountDownTimer(delaySecond*1000, countSecond*1000-10) {
            @Override
            public void onTick(long millis) {
                // The 15 ms added to millis covers a slightly late tick. For example, 58995 ms
                // left shows 59 rather than 58.
                String str = (millis + 15) / 1000
                        + "秒重新获取";
                button.setText(str);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(R.string.send_verify);
                if (null != listener) {
                    listener.finish();
                }
            }
        };
    }

    /**
     * 开始
     */
    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }


    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 结束监听
     */
    public interface OnFinishListener {
        public void finish();
    }

}
