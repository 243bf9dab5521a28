/*
 * Gathers customer-related values into one mutable object: an int user ID and twenty-eight string
 * fields, from follow status and level through contact activities to ocean settings. Each field
 * has a paired getter and setter that store and return the value unchanged, with no checks, so
 * whatever a caller sets is what is read back. toString reports only part of the state, which
 * matters when reading logs.
 */
package com.example.boleme.model.request;

public class DefineRequest {
    /**
     * The only numeric field; unlike the strings, it reads as 0 rather than null when nothing has
     * set it, so 0 cannot be told apart from an unset value here.
     */
    private int userId;
    /**
     * 跟进状态
     */
    private String followStatus;
    /**
     * 客户级别
     */
    private String level;
    /**
     * 客户部门
     */
    private String departmentId;
    /**
     * 数字广告
     */
    private String advertisement;
    /**
     * 负责人
     */
    private String chargerId;
    /**
     * 地区
     */
    private String area;
    /**
     * 来源
     */
    private String source;
    /**
     * 产业
     */
    private String industry;
    /**
     * 信用属性
     */
    private String attribute;
    /**
     * 组织管理
     */
    private String organizationId;
    /**
     * 出面会见
     */
    private String meet;
    /**
     * 加为微信好友
     */
    private String wechat;
    /**
     * 就餐
     */
    private String dinner;
    /**
     * 赠送礼物
     */
    private String gifts;
    /**
     * 上门办公
     */
    private String office;
    /**
     * 上门休闲
     */
    private String home;
    /**
     * 共同提交投标方案
     */
    private String submitPlan;
    /**
     * 共同启动商机
     */
    private String deal;
    /**
     * 介绍商机
     */
    private String introduce;
    /**
     * 垫资支付货款
     */
    private String preCharge;
    /**
     * 实际收到货款时间
     */
    private String reallyTime;
    /**
     *  总部
     */
    private String headquarters;
    /**
     * 联合开发
     */
    private String attachment;
    /**
     * 海洋归属
     */
    private String oceanBelong;
    /**
     * 联合开发态度
     */
    private String attitude;
    /**
     * 是否海洋客户
     */
    private String isOcean;
    /**
     * 客户类型
     */
    private String type;

    /**
     * 客户国家级别
     */
    private String levelCountry;

    /**
     * Accessors for the seven fields declared last come first in the class; they follow the same
     * store-and-return pattern as the rest.
     */
    public String getLevelCountry() {
        return levelCountry;
    }

    public void setLevelCountry(String levelCountry) {
        this.levelCountry = levelCountry;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeadquarters() {
        return headquarters;
    }

    public void setHeadquarters(String headquarters) {
        this.headquarters = headquarters;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getOceanBelong() {
        return oceanBelong;
    }

    public void setOceanBelong(String oceanBelong) {
        this.oceanBelong = oceanBelong;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    /**
     * isOcean is kept as a string rather than a boolean, so callers compare its text themselves;
     * this class parses nothing.
     */
    public String getIsOcean() {
        return isOcean;
    }

    public void setIsOcean(String isOcean) {
        this.isOcean = isOcean;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * setUserId takes a primitive int, so it cannot receive null; a missing ID surfaces as 0.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * level and levelCountry are independent fields; setting one leaves the other untouched, so
     * both must be set when both apply.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * departmentId, chargerId and organizationId are strings although userId is an int, so any
     * numeric handling of these IDs happens outside this class.
     */
    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public String getChargerId() {
        return chargerId;
    }

    public void setChargerId(String chargerId) {
        this.chargerId = chargerId;
    }

    /**
     * area is a plain string; no region lookup or normalisation happens when it is set.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    /**
     * The contact-activity fields from meet through preCharge are free strings; no allowed values
     * are enforced, so an empty string and null stay distinct.
     */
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

    public String getPreCharge() {
        return preCharge;
    }

    public void setPreCharge(String preCharge) {
        this.preCharge = preCharge;
    }

    /**
     * reallyTime is stored as text; no date format is parsed or checked here.
     */
    public String getReallyTime() {
        return reallyTime;
    }

    public void setReallyTime(String reallyTime) {
        this.reallyTime = reallyTime;
    }

    /**
     * The output lists userId and the twenty-one strings from followStatus to reallyTime, but
     * leaves out headquarters, attachment, oceanBelong, attitude, isOcean, type and levelCountry,
     * so log lines built from it do not show those seven values.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and userId is not; null strings print as the text
        // null inside quotes, so a fresh object starts as DefineRequest{userId=0,
        // followStatus='null', level='null', and continues the same way to reallyTime='null'}.
        return "DefineRequest{" +
                "userId=" + userId +
                ", followStatus='" + followStatus + '\'' +
                ", level='" + level + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", advertisement='" + advertisement + '\'' +
                ", chargerId='" + chargerId + '\'' +
                ", area='" + area + '\'' +
                ", source='" + source + '\'' +
                ", industry='" + industry + '\'' +
                ", attribute='" + attribute + '\'' +
                ", organizationId='" + organizationId + '\'' +
                ", meet='" + meet + '\'' +
                ", wechat='" + wechat + '\'' +
                ", dinner='" + dinner + '\'' +
                ", gifts='" + gifts + '\'' +
                ", office='" + office + '\'' +
                ", home='" + home + '\'' +
                ", submitPlan='" + submitPlan + '\'' +
                ", deal='" + deal + '\'' +
                ", introduce='" + introduce + '\'' +
                ", preCharge='" + preCharge + '\'' +
                ", reallyTime='" + reallyTime + '\'' +
                '}';
    }
}
