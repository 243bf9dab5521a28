/*
 * One page of customer rows plus three int counters, detail, totalClew and totalPage, all
 * serializable so the whole page can be written out together. Rows are flat: an int customerId and
 * an int headquarters, with the rest as Strings, and no method does more than store or return a
 * field.
 */
package com.example.boleme.model.customer;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization covers list too, so the list set here must be a serializable implementation such
 * as ArrayList; ListBean itself is Serializable.
 */
public class CustomerInfo implements Serializable {

    private List<ListBean> list;
    /**
     * detail, totalClew and totalPage are ints and read 0 when never set, which looks the same as
     * a real zero.
     */
    private int detail;
    private int totalClew;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object; later edits to it are visible here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getDetail() {
        return detail;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public int getTotalClew() {
        return totalClew;
    }

    public void setTotalClew(int totalClew) {
        this.totalClew = totalClew;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class ListBean implements Serializable {

        /**
         * customerId is an int here but a String in CustomerBean, so matching a row to a full
         * record needs String.valueOf or Integer.parseInt, e.g. 42 against "42".
         */
        private int customerId;
        private String brand;
        private String customerCompany;
        /**
         * headquarters is an int, so an absent value reads as 0; CustomerBean holds the same name
         * as a String.
         */
        private int headquarters;
        private String industry;
        /**
         * state and followStatus are separate Strings; nothing here derives one from the other.
         */
        private String state;
        private String area;
        /**
         * areaCode and provinceCode stay Strings, so leading zeros survive.
         */
        private String areaCode;
        private String provinceCode;
        private String attribute;
        private String followStatus;
        private String level;
        private String phone;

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

        public int getHeadquarters() {
            return headquarters;
        }

        public void setHeadquarters(int headquarters) {
            this.headquarters = headquarters;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
