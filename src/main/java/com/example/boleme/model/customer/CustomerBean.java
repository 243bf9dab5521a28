/*
 * Full customer record that can be written through Java serialization. It is a flat set of fields
 * with one getter and setter each and no validation, conversion or cross-field logic. Identifiers,
 * codes, times and money arrive as Strings, while a few counters and flags are int or Integer, and
 * that choice decides whether an unset value reads as 0 or as null. Two list fields hold images
 * and refusal reasons alongside a separate images String.
 */
package com.example.boleme.model.customer;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance walks every field, so the lists assigned to imagesList and
 * refuseReasonList must be serializable implementations and each ImagesListBean element must be
 * serializable too; otherwise writeObject throws NotSerializableException.
 */
public class CustomerBean implements Serializable {

    /**
     * id is an int while customerId is a String; they are separate fields and nothing here derives
     * one from the other.
     */
    private int id;
    private String customerId;
    /**
     * userId is a primitive int, so a missing value reads as 0 rather than null.
     */
    private int userId;
    private String userName;
    private String customerCompany;
    private String brand;
    private String fullBrand;
    private String phone;
    private String area;
    /**
     * areaCode and provinceCode are Strings, so a code such as "0101" keeps all four characters
     * instead of becoming 101.
     */
    private String areaCode;
    private String provinceCode;
    private String attribute;
    private String organizationId;
    private String source;
    private String attitude;
    private String companyAddress;
    private String customerSummary;
    /**
     * expectMoney is a String; arithmetic needs parsing first, and parsing fails on empty or
     * non-numeric text.
     */
    private String expectMoney;
    private String followStatus;
    /**
     * headquarters is a String here but an int in CustomerInfo.ListBean and CustomerList.ListBean,
     * so copying between them needs a conversion.
     */
    private String headquarters;
    private String industry;
    private String level;
    private String attachmentThree;
    private String department;
    private String departmentId;
    /**
     * brandSource and companySource are Integer, not int, so an unset value stays null, and
     * unboxing it into an int throws NullPointerException.
     */
    private Integer brandSource;
    private Integer companySource;
    /**
     * images holds a single String and imagesList a list; neither setter touches the other, so a
     * caller changing one must update the other itself.
     */
    private String images;
    /**
     * ImagesListBean has no import, so it resolves from this same package.
     */
    private List<ImagesListBean> imagesList;
    /**
     * As with the other list field, the reference passed to the setter is stored as is, with no
     * copy and no null check.
     */
    private List<String> refuseReasonList;
    /**
     * All time fields are raw Strings; no parsing or ordering happens here, so sorting by them
     * compares text.
     */
    private String createClewTime;
    private String createTime;
    private String updateTime;
    private String localToCountry;
    private String position;
    private String contract;
    /**
     * status and statusExamine are ints, defaulting to 0 when never set.
     */
    private int status;
    private int statusExamine;
    /**
     * type and del are Strings with no set of allowed values enforced here.
     */
    private String type;
    private String del;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getFullBrand() {
        return fullBrand;
    }

    public void setFullBrand(String fullBrand) {
        this.fullBrand = fullBrand;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCustomerSummary() {
        return customerSummary;
    }

    public void setCustomerSummary(String customerSummary) {
        this.customerSummary = customerSummary;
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

    public String getHeadquarters() {
        return headquarters;
    }

    public void setHeadquarters(String headquarters) {
        this.headquarters = headquarters;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAttachmentThree() {
        return attachmentThree;
    }

    public void setAttachmentThree(String attachmentThree) {
        this.attachmentThree = attachmentThree;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<ImagesListBean> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<ImagesListBean> imagesList) {
        this.imagesList = imagesList;
    }

    public List<String> getRefuseReasonList() {
        return refuseReasonList;
    }

    public void setRefuseReasonList(List<String> refuseReasonList) {
        this.refuseReasonList = refuseReasonList;
    }

    public String getCreateClewTime() {
        return createClewTime;
    }

    public void setCreateClewTime(String createClewTime) {
        this.createClewTime = createClewTime;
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

    public String getLocalToCountry() {
        return localToCountry;
    }

    public void setLocalToCountry(String localToCountry) {
        this.localToCountry = localToCountry;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusExamine() {
        return statusExamine;
    }

    public void setStatusExamine(int statusExamine) {
        this.statusExamine = statusExamine;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }
}
