/*
 * Gathers every field of one customer-like record into a mutable bean: scalar strings, two
 * nullable Integer sources, a nested SignBody, one ActionBean of follow-up flags, and three lists
 * of contacts, images and url entries. Each getter returns what its setter last stored, and
 * nothing is checked, converted or defaulted, so the caller must fill every field the target call
 * needs before handing the object on. The two nested types are plain holders too. They share no
 * state with the outer bean beyond the references it keeps to them.
 */
package com.example.boleme.model.request;

import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.presenter.customer.ContactsBean;

import java.util.List;

/**
 * Request body for adding or updating a customer, a lead or an ocean customer; key tells the
 * server which of them.
 */
public class AddCustomer {
    /**
     * No constructor fills these fields, so each starts null, and a bean made with new
     * AddCustomer() and no setter calls carries only nulls.
     */
    private String id;
    /**
     * key and status are plain strings read back exactly as set; this class does not restrict them
     * to any fixed list of values.
     */
    private String key;
    private String status;
    private String brand;
    private String area;
    /**
     * area and province are independent fields: setting one never fills or changes the other.
     */
    private String province;
    private String attribute;
    private String headquarters;
    /**
     * brandSource and companySource are boxed Integers rather than int, so "not given" stays null
     * instead of becoming 0; unboxing a null one into an int throws NullPointerException.
     */
    private Integer brandSource;
    private Integer companySource;
    private String customerCompany;
    private String industry;
    private String customerSummary;
    private String companyAddress;
    private String source;
    private String level;
    /**
     * expectMoney is kept as text and nothing here parses it, so "12.5" and "abc" are stored
     * alike.
     */
    private String expectMoney;
    private String followStatus;
    /**
     * organizationId, userId and departmentId are separate strings, and nothing in this class
     * keeps them consistent with each other.
     */
    private String organizationId;
    private String phone;
    private String attitude;
    private String userId;
    private String departmentId;
    /**
     * signBody and action are single nested objects held by reference. getSignBody and getAction
     * return the very instance stored, so setting a field on it after the setter call still
     * changes this request.
     */
    private SignBody signBody;
    private ActionBean action;
    /**
     * The three lists are held by reference: setContacts keeps the caller's list itself, so adding
     * to that list afterwards also changes what this bean holds, and a null list stays null.
     */
    private List<ContactsBean> contacts;
    private List<ImagesListBean> imagesList;
    private List<UrlListsBean> urlListsBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getHeadquarters() {
        return headquarters;
    }

    public void setHeadquarters(String headquarters) {
        this.headquarters = headquarters;
    }

    public Integer getBrandSource() {
        return brandSource;
    }

    public void setBrandSource(Integer brandSource) {
        this.brandSource = brandSource;
    }

    public Integer getCompanySource() {
        return companySource;
    }

    public void setCompanySource(Integer companySource) {
        this.companySource = companySource;
    }

    public String getCustomerCompany() {
        return customerCompany;
    }

    public void setCustomerCompany(String customerCompany) {
        this.customerCompany = customerCompany;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCustomerSummary() {
        return customerSummary;
    }

    public void setCustomerSummary(String customerSummary) {
        this.customerSummary = customerSummary;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExpectMoney() {
        return expectMoney;
    }

    public void setExpectMoney(String expectMoney) {
        this.expectMoney = expectMoney;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public SignBody getSignBody() {
        return signBody;
    }

    public void setSignBody(SignBody signBody) {
        this.signBody = signBody;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    public List<ImagesListBean> getImagesList() {
        return imagesList;
    }

    /**
     * Each list setter replaces the whole list rather than merging. Calling setImagesList twice
     * keeps only the second list.
     */
    public void setImagesList(List<ImagesListBean> imagesList) {
        this.imagesList = imagesList;
    }

    public List<UrlListsBean> getUrlListsBeans() {
        return urlListsBeans;
    }

    public void setUrlListsBeans(List<UrlListsBean> urlListsBeans) {
        this.urlListsBeans = urlListsBeans;
    }

    /**
     * Follow-up actions; each value is "1" when done.
     */
    public static class ActionBean {
        /**
         * id is kept apart from the ten action fields that follow. Nothing links those fields to
         * each other, so any mix of set and unset values is allowed.
         */
        private String id;
        /**
         * Each flag is its own string. A flag that is never set reads null, which differs from any
         * string value the caller might store.
         */
        private String meet;
        private String wechat;
        private String dinner;
        private String gifts;
        private String office;
        private String home;
        private String advertisement;
        private String submitPlan;
        private String deal;
        private String introduce;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeet() {
            return meet;
        }

        public void setMeet(String meet) {
            this.meet = meet;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getDinner() {
            return dinner;
        }

        public void setDinner(String dinner) {
            this.dinner = dinner;
        }

        public String getGifts() {
            return gifts;
        }

        public void setGifts(String gifts) {
            this.gifts = gifts;
        }

        public String getOffice() {
            return office;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(String advertisement) {
            this.advertisement = advertisement;
        }

        public String getSubmitPlan() {
            return submitPlan;
        }

        public void setSubmitPlan(String submitPlan) {
            this.submitPlan = submitPlan;
        }

        public String getDeal() {
            return deal;
        }

        public void setDeal(String deal) {
            this.deal = deal;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * Holds one image address as a string; a list of these is what setUrlListsBeans stores, one
     * entry per image.
     */
    public static class UrlListsBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
