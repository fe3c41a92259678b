/*
 * Callback that receives a single untyped object when something is dismissed.
 */
package com.lordator.wxoffice.common.timepicker;

public interface OnDismissListener {
    void onDismiss(Object o);
}
