/*
 * Callback invoked with an untyped Object when something is dismissed.
 */
package com.lordator.wxoffice.common.widget.picker;

public interface OnDismissListener {
    void onDismiss(Object o);
}
