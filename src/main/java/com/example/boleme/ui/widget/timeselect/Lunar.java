/*
 * Holds a lunar calendar date: year, month, day and a leap-month flag.
 */
package com.example.boleme.ui.widget.timeselect;

public class Lunar {

    public int lunarYear;

    public int lunarMonth;

    public int lunarDay;

    public boolean isLeap;

    public Lunar() {
    }

}
