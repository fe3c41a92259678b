/*
 * Callback receiving the index of the item that was selected.
 */
package com.lordator.wxoffice.common.widget.picker;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
