/*
 * Only the enum is used: ALL makes setDate ask for a time, other values change nothing there.
 */
package com.lordator.wxoffice.common.timepicker;

/**
 * Date/time picker; callers only use its Type to say which fields CommUtils.setDate offers.
 */
public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH, YEAR
    }
}
