/*
 * Asks for a customer's delay records using three int fields: the customer id and paging. As
 * primitives they read 0 until set, unlike the string paging used by most other requests here.
 */
package com.example.boleme.model.request;

/**
 * Request body for the delay records of a customer.
 */
public class DelayListNewRequest {
    private int customerId;
    private int pageNum;
    private int pageSize;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
