/*
 * Holds a data string, an int value and an isChecke flag that starts false. The int is written by
 * setCalemdar and read by getCalendar, and nothing relates the flag to the other two fields.
 */
package com.example.boleme.model.infomate;

import java.io.Serializable;

public class  CalendarBean implements Serializable {
    private boolean isChecke = false;

    public boolean isChecke() {
        return isChecke;
    }

    public void setChecke(boolean checke) {
        isChecke = checke;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCalendar() {
        return calemdar;
    }

    public void setCalemdar(int calemdar) {
        this.calemdar = calemdar;
    }

    private String data;
    private int calemdar;
}
