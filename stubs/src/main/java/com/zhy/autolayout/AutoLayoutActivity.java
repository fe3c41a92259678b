// Stand-in for AutoLayout (com.zhy.autolayout): base activity; no design draft size is declared in the manifest, so layouts keep their own sizes.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Adds no view factory here, unlike the library's activity, which swaps layouts inflated through
 * it for its auto-scaling versions.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
