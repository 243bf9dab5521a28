/*
 * Carries only the string id of the customer whose deal permission is checked; unset, it reads
 * null.
 */
package com.example.boleme.model.request;

/**
 * Request body for the deal-permission check of a customer.
 */
public class DealRequest {
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
