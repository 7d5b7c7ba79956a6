package com.haibin.calendarview;

/**
 * Stand-in for the calendar-view library's Calendar, which is not served on Maven Central: the
 * day a calendar view reports, as a plain bean. month is 1-based (January is 1), unlike
 * java.util.Calendar. Only the members the app calls.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * 1 to 12.
     */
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
}
