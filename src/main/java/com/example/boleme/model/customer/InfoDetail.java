/*
 * Carries one customer's details: a nested CustomerBean with the customer's fields, a list of
 * ContactsBean entries and a list of edit strings. Both the outer class and CustomerBean are
 * Serializable. An instance can therefore be written with Java serialization, provided the
 * contacts entries and the list implementations are serializable as well. Fields are only stored
 * and returned, with no checks or conversions.
 */
package com.example.boleme.model.customer;

import com.example.boleme.presenter.customer.ContactsBean;

import java.io.Serializable;
import java.util.List;

public class InfoDetail implements Serializable {

    /**
     * Inside this class the name resolves to the nested InfoDetail.CustomerBean, which shadows any
     * CustomerBean in the same package.
     */
    private CustomerBean customer;
    /**
     * Stored and returned by reference; null until set.
     */
    private List<ContactsBean> contacts;
    /**
     * A list of strings stored as given; null until set.
     */
    private List<String> edit;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    public List<String> getEdit() {
        return edit;
    }

    public void setEdit(List<String> edit) {
        this.edit = edit;
    }

    /**
     * Declared static, so it can exist apart from an InfoDetail. Most fields are Strings that read
     * as null when unset. headquarters and status are ints that read as 0, so a 0 cannot be told
     * apart from a value that was never set.
     */
    public static class CustomerBean implements Serializable {

        private String id;
        private String userName;
        private String customerCompany;
        private String brand;
        private String phone;
        private String customerAddress;
        private String customerSummary;
        private int headquarters;
        /**
         * area and areaCode are set independently, so nothing keeps the name and the code
         * consistent; the same holds for province and provinceCode.
         */
        private String area;
        private String areaCode;
        private String province;
        private String provinceCode;
        private String attribute;
        private String customerType;
        private String industry;
        private String source;
        /**
         * A plain string; no date parsing happens here, so any comparison works on whatever text
         * is stored.
         */
        private String createTime;
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public String getCustomerSummary() {
            return customerSummary;
        }

        public void setCustomerSummary(String customerSummary) {
            this.customerSummary = customerSummary;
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

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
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

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
