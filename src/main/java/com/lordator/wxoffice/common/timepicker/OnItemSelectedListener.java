/*
 * Callback that receives the integer index of the selected item.
 */
package com.lordator.wxoffice.common.timepicker;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
