/*
 * Plain Serializable bean of one customer action record: an int id and ten String fields with
 * getters and setters. None of the setters checks its input. The id defaults to 0 and every String
 * field to null until it is set.
 */
package com.example.boleme.model.customer;

import java.io.Serializable;

/**
 * Being Serializable lets it travel in an Intent or Bundle; with no serialVersionUID declared, the
 * JVM computes one from the class shape, so changing fields makes older serialized copies
 * unreadable.
 */
public class ActionBean implements Serializable {

    /**
     * The only numeric field; 0 when never set.
     */
    private int id;
    private String meet;
    private String wechat;
    private String dinner;
    private String gifts;
    private String office;
    private String home;
    private String advertisement;
    private String submitPlan;
    private String deal;
    /**
     * Like the other String fields, it holds whatever text was set, unchecked.
     */
    private String introduce;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMeet() {
        return meet;
    }

    public void setMeet(String meet) {
        this.meet = meet;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public String getSubmitPlan() {
        return submitPlan;
    }

    public void setSubmitPlan(String submitPlan) {
        this.submitPlan = submitPlan;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
