/*
 * Names a customer by customersId and adds a userName filter and string paging for the cooperator
 * lists. All four fields are unchecked text with plain accessors, so an unset filter reads null
 * and the page values are held as strings, not numbers.
 */
package com.example.boleme.model.request;

/**
 * Request body for the cooperator lists of a customer.
 */
public class CustomerQuery {
    private String customersId;
    private String userName;
    private String pageNum;
    private String pageSize;

    public String getCustomersId() {
        return customersId;
    }

    public void setCustomersId(String customersId) {
        this.customersId = customersId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
