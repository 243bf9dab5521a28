/*
 * Pairs a pid with a number, both kept as strings.
 */
package com.example.boleme.model.home;

/**
 * One building's point count to save for a scheme; a list of these is sent as JSON.
 */
public class AddPointModel {
    private String pid;
    private String number;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * SchemePointActivity compares the list's toString() before and after an edit to see
     * if anything changed, so the text is built from the values.
     */
    @Override
    public String toString() {
        // For pid "12" and number "3" this gives AddPointModel{pid='12', number='3'}, and a null
        // field prints as null. A list's text joins its entries in order, so reordering the list
        // also reads as a change.
        return "AddPointModel{pid='" + pid + "', number='" + number + "'}";
    }
}
