/*
 * Flat detail view of one customer: ten fields with plain accessors, all Strings except isRed, and
 * no logic beyond storing and returning values.
 */
package com.example.boleme.model.customer;

public class CustomerDetail {

    private String name;
    private String address;
    private String attribute;
    private String contract;
    /**
     * isRed is an Integer, so it stays null when absent, unlike the int isRed in
     * CustomerList.ListBean and CustomerOcean.ListBean, which reads 0; comparing it with == 1
     * unboxes it and throws NullPointerException when null.
     */
    private Integer isRed;
    private String reason;
    /**
     * status is a String here while CustomerBean keeps status as an int, so values must be
     * converted when moving between the two.
     */
    private String status;
    private String cooperate;
    private String customerCompany;
    private String userName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public Integer getIsRed() {
        return isRed;
    }

    public void setIsRed(Integer isRed) {
        this.isRed = isRed;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCooperate() {
        return cooperate;
    }

    public void setCooperate(String cooperate) {
        this.cooperate = cooperate;
    }

    public String getCustomerCompany() {
        return customerCompany;
    }

    public void setCustomerCompany(String customerCompany) {
        this.customerCompany = customerCompany;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
