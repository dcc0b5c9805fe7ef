package com.rallerel.oa.ui.module.clock.datepicker.entities;

/**
 * A day of the month calendar; month runs from 1 to 12.
 */
public class DateEntry {
    public int year;
    public int month;
    public int day;

    public DateEntry(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
