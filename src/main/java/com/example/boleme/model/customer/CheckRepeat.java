/*
 * One page of a customer duplicate check: the list of matching records plus the total page count.
 * Each record is a flat bean of three int fields and eighteen String fields with plain getters and
 * setters.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class CheckRepeat {

    /**
     * Null until set; callers reading it must allow for that.
     */
    private List<ListBean> list;
    /**
     * Defaults to 0 when never set.
     */
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * A static nested class, so records can exist without the page object.
     */
    public static class ListBean {

        /**
         * The customer id is a String here, not a number.
         */
        private String customerId;
        private String userId;
        /**
         * isRead, isRed and status are ints that default to 0; every String field defaults to
         * null.
         */
        private int isRead;
        private String userName;
        private String source;
        private String industry;
        private String followStatus;
        private String state;
        private String statusExamine;
        private String advertisement;
        private String contract;
        /**
         * Kept as text; it is not parsed into a date here.
         */
        private String createTime;
        private String approval;
        private String attribute;
        private String brand;
        private String customerCompany;
        /**
         * isRed and isRead are separate fields, each with its own getter and setter.
         */
        private int isRed;
        private String organizationId;
        private String pre;
        private String rule;
        /**
         * The int status sits alongside the String state and statusExamine fields; the three are
         * separate values.
         */
        private int status;

        /**
         * Each getter returns the stored field as it is, with no conversion.
         */
        public String getCustomerId() {
            return customerId;
        }

        /**
         * Each setter stores its argument unchecked, null included.
         */
        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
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

        public String getStatusExamine() {
            return statusExamine;
        }

        public void setStatusExamine(String statusExamine) {
            this.statusExamine = statusExamine;
        }

        public String getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(String advertisement) {
            this.advertisement = advertisement;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public int getIsRed() {
            return isRed;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getPre() {
            return pre;
        }

        public void setPre(String pre) {
            this.pre = pre;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
