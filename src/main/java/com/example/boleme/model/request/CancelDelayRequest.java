/*
 * Names the delay application to cancel by four int fields: its id, the customer, the user and an
 * operator. Because they are primitives, unset fields read 0 rather than null, so an id that was
 * never set cannot be told apart from an id of 0.
 */
package com.example.boleme.model.request;

/**
 * Request body for cancelling a delay application.
 */
public class CancelDelayRequest {
    private int id;
    private int customerId;
    private int userId;
    private int operator;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }
}
