/*
 * One page of customer rows with two int counters, totalCustomer and totalPage; each row mixes
 * data fields with a boolean choose flag that is false until set. All accessors store and return
 * fields unchanged, and the list is kept by reference.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class CustomerList {

    private List<ListBean> list;
    /**
     * Both counters are ints, 0 when never set.
     */
    private int totalCustomer;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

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

    /**
     * Unlike CustomerInfo.ListBean, this row type is not Serializable, so Java serialization of it
     * throws NotSerializableException.
     */
    public static class ListBean {

        private int customerId;
        private String brand;
        /**
         * brand and fullBrand are stored side by side; neither setter fills the other, so a row
         * may have one without the other.
         */
        private String fullBrand;
        private String customerCompany;
        private String followStatus;
        private String level;
        private int headquarters;
        private String area;
        private String contract;
        /**
         * time is a raw String; sorting rows by it compares text, so "2:00" sorts after "10:00".
         */
        private String time;
        private String attribute;
        /**
         * isRed is an int here, so a missing value reads 0; CustomerDetail uses an Integer for the
         * same name.
         */
        private int isRed;
        private String phone;
        /**
         * reason is a single String, while CustomerBean carries refuseReasonList as a list.
         */
        private String reason;
        /**
         * choose is a primitive boolean, so every row starts unchosen; flipping it changes only
         * this row object.
         */
        private boolean choose;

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

        public String getFullBrand() {
            return fullBrand;
        }

        public void setFullBrand(String fullBrand) {
            this.fullBrand = fullBrand;
        }

        public String getCustomerCompany() {
            return customerCompany;
        }

        public void setCustomerCompany(String customerCompany) {
            this.customerCompany = customerCompany;
        }

        public String getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(String followStatus) {
            this.followStatus = followStatus;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getHeadquarters() {
            return headquarters;
        }

        public void setHeadquarters(int headquarters) {
            this.headquarters = headquarters;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * Setting choose on one row does not clear it on others, so single-choice behavior must be
         * handled by the caller.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
