package com.lordator.wxoffice.common.timepicker;

import android.view.Gravity;

import com.lordator.wxoffice.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get default animation resource when not defined by user
     *
     * @return Animation resource
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.LEFT:
                return isInAnimation ? INVALID : INVALID;
            case Gravity.RIGHT:
                return isInAnimation ? INVALID : INVALID;
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.popup_in : R.anim.popup_out;
            case Gravity.CENTER:
                // No default animation for Gravity.CENTER
                return INVALID;
        }
        return INVALID;
    }
}
