/*
 * Read access to a typed item list: its count, an item by index, and an item's index.
 */
package com.lordator.wxoffice.common.timepicker;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
