/*
 * Pairs a nested CustomerBean with two strings, advertisement and rule, as plain accessor-based
 * data. CustomerBean holds the customer's descriptive text fields, createTime and updateTime
 * strings, and an int isRed. Nothing here formats, parses or validates any value.
 */
package com.example.boleme.model.customer;

public class OceanDetail {

    /**
     * Refers to OceanDetail.CustomerBean, not InfoDetail.CustomerBean or any package-level
     * CustomerBean, because the nested name shadows the others inside this class.
     */
    private CustomerBean customer;
    private String advertisement;
    private String rule;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Unlike InfoDetail.CustomerBean, this class is not Serializable and has no id field, so the
     * two are separate types that cannot stand in for each other.
     */
    public static class CustomerBean {

        private String customerCompany;
        private String brand;
        private String area;
        private String attribute;
        private String source;
        private String contract;
        private String followStatus;
        private String customerSummary;
        private String approval;
        /**
         * The only int field: it reads 0 when unset, so 0 cannot be told apart from a missing
         * value, while the String fields read as null.
         */
        private int isRed;
        private String state;
        /**
         * createTime and updateTime are plain strings; no date parsing happens here, so any
         * comparison works on the stored text.
         */
        private String createTime;
        private String updateTime;

        public String getCustomerCompany() {
            return customerCompany;
        }

        public void setCustomerCompany(String customerCompany) {
            this.customerCompany = customerCompany;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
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

        public String getCustomerSummary() {
            return customerSummary;
        }

        public void setCustomerSummary(String customerSummary) {
            this.customerSummary = customerSummary;
        }

        public String getApproval() {
            return approval;
        }

        public void setApproval(String approval) {
            this.approval = approval;
        }

        public int getIsRed() {
            return isRed;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
