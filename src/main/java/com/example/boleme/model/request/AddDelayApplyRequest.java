/*
 * Carries a delay application: the customer and user ids as strings, the requested day count, a
 * reason text, a list of attachment strings and an int position. All members are bare accessors,
 * so nothing ties dayNumber to the attachments or checks any value.
 */
package com.example.boleme.model.request;

import java.util.List;

/**
 * Request body for applying to extend a customer's protection period.
 */
public class AddDelayApplyRequest {
    private String customerId;
    private String userId;
    /**
     * dayNumber is a primitive int, so an application built without setDayNumber reads 0, and a
     * negative count is stored as given.
     */
    private int dayNumber;
    private String reasonDesc;
    /**
     * The attachment list is kept by reference, so later changes to the caller's list show up
     * here.
     */
    private List<String> attachmentList;
    /**
     * position is an int with no link to the other fields here; unset, it reads 0.
     */
    private int position;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public List<String> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<String> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
