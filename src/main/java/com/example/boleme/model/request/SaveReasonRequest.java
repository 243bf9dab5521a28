/*
 * Pairs an id with a reason text for the pass or delay call.
 */
package com.example.boleme.model.request;

/**
 * Request body for passing a customer or a delay application.
 */
public class SaveReasonRequest {
    /**
     * A primitive int, so an id that is never set reads 0.
     */
    private int id;
    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
