/*
 * Immutable description of one schedule day. It holds display labels (weekday, month name, day,
 * month, year and a today flag) and a start and end bound in seconds. Nothing here checks that the
 * labels and the bounds describe the same day.
 */
package com.evderen.tv.data.model;

import java.io.Serializable;

public class ScheduleDateItem implements Serializable {
    private final String dayOfWeek;
    private final int dayOfMonth;
    private final int month;
    private final int year;
    private final String monthName;
    private final boolean isToday;
    private final long startSec;
    private final long endSec;

    public ScheduleDateItem(String dayOfWeek, int dayOfMonth, int month, int year, String monthName, boolean isToday, long startSec, long endSec) {
        this.dayOfWeek = dayOfWeek;
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.year = year;
        this.monthName = monthName;
        this.isToday = isToday;
        this.startSec = startSec;
        this.endSec = endSec;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String getMonthName() {
        return monthName;
    }

    public boolean isToday() {
        return isToday;
    }

    public long getStartSec() {
        return startSec;
    }

    public long getEndSec() {
        return endSec;
    }

    /**
     * Joins monthName and dayOfMonth with a space, so "March" and 5 give "March 5"; a null
     * monthName prints as "null".
     */
    public String getDisplayDate() {
        return monthName + " " + dayOfMonth;
    }
}
