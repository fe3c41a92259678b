package com.lordator.wxoffice.common.widget.picker;

import android.view.Gravity;

import com.lordator.wxoffice.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get default animation resource when not defined by the user
     *
     * @param isInAnimation true if want animation resource to animate in, false to animate out.
     * @return animation resource, -1 if gravity is not BOTTOM
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Any gravity other than BOTTOM falls through and returns -1, so callers must check before
        // using the result as a resource id.
        int animationResource = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                animationResource = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return animationResource;
    }

}
