/*
 * Immutable value for one calendar entry: day-of-week text, numeric date, month and year, plus
 * month text, compared field by field with a matching hash and a readable toString.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarItem {
    public final int date;
    public final String dayOfWeek;
    public final int month;
    public final String monthText;
    public final int year;

    /**
     * No argument is null-checked, so both string fields can arrive null; equals and toString cope
     * with that, but hashCode does not.
     */
    public CalendarItem(String dayOfWeek, int date, int month, int year, String monthText) {
        this.dayOfWeek = dayOfWeek;
        this.date = date;
        this.month = month;
        this.year = year;
        this.monthText = monthText;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarItem)) {
            return false;
        }
        CalendarItem calendarItem = (CalendarItem) obj;
        // Intrinsics.areEqual compares the strings null-safely, so two items whose dayOfWeek is
        // null on both sides can still be equal.
        return Intrinsics.areEqual(this.dayOfWeek, calendarItem.dayOfWeek) && this.date == calendarItem.date && this.month == calendarItem.month && this.year == calendarItem.year && Intrinsics.areEqual(this.monthText, calendarItem.monthText);
    }

    public final int hashCode() {
        // dayOfWeek is dereferenced directly, so hashing needs it non-null; date, month and year
        // are then mixed in with a multiply by 31 at each step.
        int fieldsPart = (((this.dayOfWeek.hashCode() * 31 + this.date) * 31 + this.month) * 31 + this.year) * 31;
        // monthText is added last and unmultiplied, and like dayOfWeek it must be non-null here.
        return this.monthText.hashCode() + fieldsPart;
    }

    public final String toString() {
        return new StringBuilder("CalendarItem(dayOfWeek=").append(this.dayOfWeek).append(", date=").append(this.date)
                .append(", month=").append(this.month).append(", year=").append(this.year).append(", monthText=").append(this.monthText).append(")").toString();
    }
}
