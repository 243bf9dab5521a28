/*
 * Pairs a message id with a customer id, both strings with plain accessors and no checks; either
 * reads null until its setter runs.
 */
package com.example.boleme.model.request;

/**
 * Request body for the push status of a message.
 */
public class PushStatusRequest {
    private String id;
    private String customerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
