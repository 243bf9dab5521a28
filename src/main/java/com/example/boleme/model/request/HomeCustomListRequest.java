/*
 * Combines a token, int paging and a nested CustomerBean that holds only a userId. The user id
 * lives in the nested bean, so a caller must create a CustomerBean, set its userId and attach it
 * with setCustomer; until then getCustomer returns null.
 */
package com.example.boleme.model.request;

/**
 * Request body for the signed-in user's customers, listed when adding an order.
 */
public class HomeCustomListRequest {
    private String token;
    /**
     * pageNum and pageSize are ints here and read 0 when never set.
     */
    private int pageNum;
    private int pageSize;
    private CustomerBean customer;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public static class CustomerBean {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
