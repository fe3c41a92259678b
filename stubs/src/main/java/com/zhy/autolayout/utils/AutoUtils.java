// Stand-in for AutoLayout (com.zhy.autolayout.utils): size scaling for inflated views; with no design draft size declared in the manifest the scale is 1, so views stay as inflated.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    /**
     * Empty body in this stub; the library rescales the view's size, padding and margins by the
     * ratio of screen to design draft.
     */
    public static void auto(View view) {
    }
}
