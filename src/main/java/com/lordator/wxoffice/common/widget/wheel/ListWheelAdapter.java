package com.lordator.wxoffice.common.widget.wheel;

import java.util.ArrayList;

/**
 * The simple list wheel adapter
 */
public class ListWheelAdapter implements WheelAdapter {

    /**
     * The default items length
     */
    public static final int DEFAULT_LENGTH = -1;

    // items
    private ArrayList<DateObject> list;
    // length
    private int maxTextLength;

    /**
     * Constructor
     *
     * @param list the items
     */
    public ListWheelAdapter(ArrayList<DateObject> list, int maxTextLength) {
        // The list is kept by reference, so adding to or removing from it changes the item count
        // directly.
        this.list = list;
        this.maxTextLength = maxTextLength;
    }

    /**
     * Constructor
     *
     * @param list the items
     */
    public ListWheelAdapter(ArrayList<DateObject> list) {
        this(list, DEFAULT_LENGTH);
    }

    /**
     * Returns the precomputed label of the DateObject; out-of-range indices give null.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index).getListItem();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    /**
     * -1 means the wheel uses its default width.
     */
    @Override
    public int getMaxTextLength() {
        return maxTextLength;
    }
}
