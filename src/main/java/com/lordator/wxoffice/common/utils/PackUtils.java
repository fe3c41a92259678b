/*
 * Implements press-twice-to-exit for an activity. The first press shows a toast and starts a timer
 * that clears the exit flag after timeProcess ms. A second press before that exits the whole app
 * through AppManager.
 */
package com.lordator.wxoffice.common.utils;

import android.app.Activity;
import android.widget.Toast;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppManager;

import java.util.Timer;
import java.util.TimerTask;

public class PackUtils {

	private Boolean mIsExit = false;

	private Boolean mHasTask = false;

	private Timer timer;

	private Activity mContext;

	public PackUtils(Activity mContext) {
		this.mContext = mContext;
	}

	/**
	 * Always returns true. mHasTask keeps a second timer from being scheduled while one is already
	 * pending.
	 */
	public boolean dClickExit(final int stringId, int timeProcess) {
		if (mIsExit == false) {
			mIsExit = true; 
			Toast.makeText(mContext, stringId, Toast.LENGTH_SHORT).show();

			// Schedule a timer that resets mIsExit when the window ends.
			if (mHasTask == false) {
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						mIsExit = false;
						mHasTask = false;
					}
				}, timeProcess);
				mHasTask = true;
			}
		} else {
			AppManager.getInstance().exitApp();
		}
		return true;
	}

	public boolean doubleClickExit() {
		// The window for the second press is 200 ms.
		return dClickExit(R.string.exit_tip, 200);
	}

}
