/*
 * Registers empty Robolectric shadows on TabHost and TabSpec, so neither class gets shadow method
 * overrides.
 */
package com.lordator.wxoffice;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the platform's own TabHost run (Robolectric's stand-in keeps tab indicators out of the TabWidget). */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /**
     * TabSpec needs its own empty shadow so that building tab specs also runs through the
     * framework's code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
