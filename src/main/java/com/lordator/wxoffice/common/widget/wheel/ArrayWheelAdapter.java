package com.lordator.wxoffice.common.widget.wheel;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    /**
     * The default items length
     */
    public static final int DEFAULT_LENGTH = -1;

    // items
    private T[] items;
    // length
    private int maxTextLength;

    /**
     * Constructor
     *
     * @param items the items
     */
    public ArrayWheelAdapter(T[] items, int maxTextLength) {
        // The array is stored as given, so later changes to it show up in the wheel.
        this.items = items;
        this.maxTextLength = maxTextLength;
    }

    /**
     * Constructor
     *
     * @param items the items
     */
    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }

    /**
     * Out-of-range indices return null instead of throwing; a null element in range throws on
     * toString().
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    /**
     * -1 (DEFAULT_LENGTH) tells the wheel to use its default width.
     */
    @Override
    public int getMaxTextLength() {
        return maxTextLength;
    }
}
