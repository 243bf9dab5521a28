/*
 * Carries a customer id string and an int status; status reads 0 until setStatus stores a value.
 */
package com.example.boleme.model.customer;

public class PushStatusResult {

    private String customerId;
    private int status;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
