package com.lordator.wxoffice.common.widget.picker;

/**
 * Data source for a 3D wheel; indices are expected to run from 0 to getItemsCount() - 1.
 */
public interface WheelAdapter3d<T> {

    int getItemsCount();

    T getItem(int index);

    /**
     * Gets the index of the given item.
     *
     * @return the item index
     */
    int indexOf(T o);

}
