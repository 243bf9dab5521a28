/*
 * Serializable holder for three running totals (join, premises and point counts), an integer flag
 * and a URL string. Every member is a plain getter or setter with no logic, so any checks on these
 * values are left to callers.
 */
package com.example.boleme.model;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape,
 * and adding or renaming fields changes it.
 */
public class AddPointKeyModel implements Serializable{
    private int totalJoinNum;
    private int totalPremisesNum;
    private int totalPointNum;
    /**
     * flag, like the three int totals, reads 0 until a setter is called.
     */
    private int flag;
    private String url;

    public int getTotalJoinNum() {
        return totalJoinNum;
    }

    public void setTotalJoinNum(int totalJoinNum) {
        this.totalJoinNum = totalJoinNum;
    }

    public int getTotalPremisesNum() {
        return totalPremisesNum;
    }

    public void setTotalPremisesNum(int totalPremisesNum) {
        this.totalPremisesNum = totalPremisesNum;
    }

    public int getTotalPointNum() {
        return totalPointNum;
    }

    public void setTotalPointNum(int totalPointNum) {
        this.totalPointNum = totalPointNum;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
