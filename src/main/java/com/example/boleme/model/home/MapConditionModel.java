/*
 * Holds a set of filter values: begin and end time, type, trade, seconds and numbers as strings,
 * plus chooseType as an int.
 */
package com.example.boleme.model.home;

/**
 * Screen conditions chosen on MapConditionsFragment, sent on as JSON.
 */
public class MapConditionModel {
    /**
     * beginTime and endTime are plain strings; nothing checks their format or that the begin comes
     * before the end.
     */
    private String beginTime;
    private String endTime;
    private String type;
    private String trade;
    private String seconds;
    private String numbers;
    /**
     * chooseType reads 0 until set, so an unset value can't be told apart from a real 0.
     */
    private int chooseType;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public int getChooseType() {
        return chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }
}
