/*
 * One page of customer rows with int counters totalCustomer and totalPage; it has the same outer
 * shape as CustomerList, but its rows add approval and state and drop fields such as phone, level
 * and area. Rows are plain holders: an int customerId and an int isRed, everything else a String.
 */
package com.example.boleme.model.customer;

import java.util.List;

/**
 * Not Serializable, unlike CustomerInfo and CustomerRecord, so Java serialization of an instance
 * throws NotSerializableException.
 */
public class CustomerOcean {

    private List<ListBean> list;
    private int totalCustomer;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference directly; null is accepted and returned as is.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalCustomer() {
        return totalCustomer;
    }

    public void setTotalCustomer(int totalCustomer) {
        this.totalCustomer = totalCustomer;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class ListBean {

        private int customerId;
        private String brand;
        private String customerCompany;
        private String contract;
        private String followStatus;
        private String state;
        /**
         * approval and state are free-form Strings; no set of allowed values is checked here.
         */
        private String approval;
        private String attribute;
        /**
         * isRed is an int, so a missing value reads 0, the same as an explicit 0.
         */
        private int isRed;

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCustomerCompany() {
            return customerCompany;
        }

        public void setCustomerCompany(String customerCompany) {
            this.customerCompany = customerCompany;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(String followStatus) {
            this.followStatus = followStatus;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getApproval() {
            return approval;
        }

        public void setApproval(String approval) {
            this.approval = approval;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public int getIsRed() {
            return isRed;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }
    }
}
