/*
 * Represents one wheel-picker entry, either a calendar date or an hour or minute value, each
 * paired with the display label that ListWheelAdapter returns through getListItem. The
 * four-argument constructor normalizes the date through Calendar and builds a weekday label. The
 * three-argument constructor fills only hour or minute. Fields the chosen constructor leaves alone
 * stay zero, and setters change fields without rebuilding the label.
 */
package com.lordator.wxoffice.common.widget.wheel;

import java.util.Calendar;

public class DateObject {
    private int year;

    private int month;

    private int day;
    /**
     * Day of week 1–7, matching Calendar.SUNDAY (1) through Calendar.SATURDAY (7), the range
     * getDayOfWeekCN understands.
     */
    private int week;
    private int hour;
    private int minute;
    private String listItem;

    public DateObject(int year, int month, int day, int week) {
        //判断月份是否跨月
        Calendar date = Calendar.getInstance();
        // clear() drops the current time fields so only the given year, month and day feed the
        // normalization.
        date.clear();

        // Days past the given month's end roll into the following months, e.g. day 33 of a
        // 31-day month gives month+1, day 2; December rolls into January of the next year.
        date.set(year, month - 1, day);
        this.year = date.get(Calendar.YEAR);
        this.month = date.get(Calendar.MONTH) + 1;
        this.day = date.get(Calendar.DAY_OF_MONTH);
        // Folds any positive week into 1–7: 8 gives 1 and 14 gives 7.
        this.week = week % 7 == 0 ? 7 : week % 7;

        // Only day-of-month is compared with today's, so month and year do not affect which of
        // these labels is chosen.
        if (this.day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            listItem = "今天";
        } else if (this.day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1) {
            listItem = "明天";
        } else {
            // For example month 3, day 5 and week 2 give "03月05日 周一".
            listItem = String.format("%02d",this.month) + "月" + String.format("%02d",this.day) + "日 " + getDayOfWeekCN(this.week);
        }
    }

    public DateObject(int hour, int minute,boolean isHourType) {
        if(isHourType){
            // minute -1 marks the immediate entry, and its hour is stored one above the given one,
            // so hour 9 stores 10.
            if (minute == -1){
                listItem = "立即用车";
                this.hour = hour + 1;
            }else if(hour < 24){
                this.hour = hour;
                listItem = this.hour + "时";
            }
        }else if(!isHourType){
            this.minute = minute;
            // No zero padding here, so minute 5 gives "5分".
            listItem = this.minute + "分";
        }
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getListItem() {
        return listItem;
    }

    public void setListItem(String listItem) {
        this.listItem = listItem;
    }

    /**
     * Returns null for any value outside the Calendar constants 1–7.
     */
    public static String getDayOfWeekCN(int week) {
        String wd = null;
        switch (week) {
            case Calendar.SUNDAY:
                wd = "周日";
                break;
            case Calendar.MONDAY:
                wd = "周一";
                break;
            case Calendar.TUESDAY:
                wd = "周二";
                break;
            case Calendar.WEDNESDAY:
                wd = "周三";
                break;
            case Calendar.THURSDAY:
                wd = "周四";
                break;
            case Calendar.FRIDAY:
                wd = "周五";
                break;
            case Calendar.SATURDAY:
                wd = "周六";
                break;
        }
        return wd;
    }

}
