/*
 * Plain bean with eleven String values, one per kind of customer action: meeting, WeChat, dinner,
 * gifts, office visits in and out, home visit, advertisement, plan submission, deal and
 * introduction. Each value has a matching getter and setter. Unlike several sibling models it does
 * not implement Serializable, so it cannot be passed as a Serializable extra as it stands.
 */
package com.example.boleme.model.customer;

/**
 * All values are Strings rather than numbers, so any counting or arithmetic on them needs parsing
 * by the caller, and any field never set stays null.
 */
public class BaseActionsBean {

    private String meet;
    private String wechat;
    private String dinner;
    private String gifts;
    private String officeIn;
    private String officeOut;
    private String home;
    private String advertisement;
    private String submitPlan;
    private String deal;
    private String introduce;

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

    public String getOfficeIn() {
        return officeIn;
    }

    public void setOfficeIn(String officeIn) {
        this.officeIn = officeIn;
    }

    public String getOfficeOut() {
        return officeOut;
    }

    public void setOfficeOut(String officeOut) {
        this.officeOut = officeOut;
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
