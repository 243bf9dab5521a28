/*
 * Names the customer a call acts on, with an optional second id and paging, as a plain bean.
 */
package com.example.boleme.model.request;

/**
 * Request body of the many calls keyed by one customer: detail, delete, grab, transfer.
 */
public class RobCustomerRequest {
    /**
     * customersId is the key shared by these calls, and every field left unset stays null.
     */
    private String customersId;
    private String transId;
    private String pageNum;
    private String pageSize;

    public String getCustomersId() {
        return customersId;
    }

    public void setCustomersId(String customersId) {
        this.customersId = customersId;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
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
