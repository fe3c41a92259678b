package com.lordator.wxoffice.common.widget.wheel;

import java.util.List;

/**
 * The simple list wheel adapter
 */
public class StringWheelAdapter implements WheelAdapter {

    /**
     * The default items length
     */
    public static final int DEFAULT_LENGTH = -1;

    // items
    private List<String> list;
    // length
    private int maxTextLength;

    /**
     * Constructor
     *
     * @param list the items
     */
    public StringWheelAdapter(List<String> list, int maxTextLength) {
        // The list is held by reference, not copied.
        this.list = list;
        this.maxTextLength = maxTextLength;
    }

    /**
     * Constructor
     *
     * @param list the items
     */
    public StringWheelAdapter(List<String> list) {
        this(list, DEFAULT_LENGTH);
    }

    /**
     * Out-of-range indices return null; in-range items are returned unchanged, null included.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    /**
     * -1 selects the default wheel width.
     */
    @Override
    public int getMaxTextLength() {
        return maxTextLength;
    }
}
