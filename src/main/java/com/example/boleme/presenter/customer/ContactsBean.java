/*
 * Holds every detail of one customer contact as a flat bean. It implements Serializable, and each
 * field is a String, an Integer or a primitive, so the whole object can go through Java
 * serialization. role and userOrder are ints, while id is a boxed Integer, so that a contact not
 * yet saved can be told apart from a stored one.
 */
package com.example.boleme.presenter.customer;

import java.io.Serializable;

/**
 * One contact person of a customer. role 1 marks the key contact; userOrder numbers the others.
 * id is null for a contact not saved yet.
 */
public class ContactsBean implements Serializable {
    /**
     * id is boxed so that an unsaved contact carries null; a primitive would default to 0, which
     * could be mistaken for a real row id.
     */
    private Integer id;
    /**
     * As a primitive, role reads 0 when it is never set, which is not the key-contact value 1.
     */
    private int role;
    /**
     * userOrder also reads 0 when unset, because it is a primitive.
     */
    private int userOrder;
    private String contactName;
    private String phone;
    /**
     * sex, birthday and the other texts are free strings, and no format or allowed values are
     * enforced here.
     */
    private String sex;
    private String department;
    private String job;
    private String wechat;
    private String email;
    private String birthday;
    private String interest;
    private String homeAddress;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(int userOrder) {
        this.userOrder = userOrder;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }
}
