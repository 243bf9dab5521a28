/*
 * Describes one query over the customer and ocean lists. At the top level it holds paging, a type,
 * two free-text conditions and a sort; a nested CustomerBean carries field filters and a nested
 * ActionBean carries follow-up filters. The outer bean only keeps references to the two nested
 * beans, so a caller can build, fill and attach them in any order before sending. Nothing is
 * validated or defaulted: each unset string reads null and the one int field reads 0.
 */
package com.example.boleme.model.request;

/**
 * Request body for the customer and ocean lists with their filters.
 */
public class CustomerListRequest {
    /**
     * token and userId sit on the outer bean, while CustomerBean has its own userId. The two are
     * stored separately, and setting one never updates the other.
     */
    private String token;
    private String userId;
    private String pageNum;
    private String pageSize;
    private String type;
    private String condition;
    /**
     * recordCondition is a second free-text condition kept apart from condition; both are stored
     * verbatim.
     */
    private String recordCondition;
    private String sort;
    /**
     * Both nested beans start null. getCustomer and getAction return the stored instances, so a
     * caller that gets one and sets a field changes this request directly.
     */
    private CustomerBean customer;
    private ActionBean action;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getRecordCondition() {
        return recordCondition;
    }

    public void setRecordCondition(String recordCondition) {
        this.recordCondition = recordCondition;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    /**
     * Field filters for the list. This type is separate from the CustomerBean classes of other
     * requests, so instances are not interchangeable even though the names match.
     */
    public static class CustomerBean {
        private String type;
        private String userId;
        /**
         * userIdType is the only primitive here, so unlike the string filters it cannot be null
         * and reads 0 when never set; every other filter uses null for "not given".
         */
        private int userIdType;
        /**
         * chargeId, belong, departmentId and organizationId are independent strings, and nothing
         * here makes them agree with userId.
         */
        private String chargeId;
        private String belong;
        private String departmentId;
        private String organizationId;
        /**
         * dateType is stored as text, and this class does not map it to any date range.
         */
        private String dateType;
        private String area;
        private String industry;
        private String source;
        private String level;
        private String attitude;
        private String attribute;
        private String headquarters;
        private String followStatus;
        /**
         * isAttachment holds text rather than a boolean, so "1", "true" and "" are each kept
         * exactly as given.
         */
        private String isAttachment;
        /**
         * The money bounds are text and never compared, so a minimum above the maximum, say "500"
         * and "100", is stored unchanged.
         */
        private String expectMoneyMin;
        private String expectMoneyMax;
        private String isRed;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUserIdType() {
            return userIdType;
        }

        public void setUserIdType(int userIdType) {
            this.userIdType = userIdType;
        }

        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getBelong() {
            return belong;
        }

        public void setBelong(String belong) {
            this.belong = belong;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getDateType() {
            return dateType;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAttitude() {
            return attitude;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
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

        public String getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(String followStatus) {
            this.followStatus = followStatus;
        }

        public String getIsAttachment() {
            return isAttachment;
        }

        public void setIsAttachment(String isAttachment) {
            this.isAttachment = isAttachment;
        }

        public String getExpectMoneyMin() {
            return expectMoneyMin;
        }

        public void setExpectMoneyMin(String expectMoneyMin) {
            this.expectMoneyMin = expectMoneyMin;
        }

        public String getExpectMoneyMax() {
            return expectMoneyMax;
        }

        public void setExpectMoneyMax(String expectMoneyMax) {
            this.expectMoneyMax = expectMoneyMax;
        }

        public void setIsRed(String isRed) {
            this.isRed = isRed;
        }
    }

    /**
     * Follow-up action filter; a value of "1" selects customers with that action.
     */
    public static class ActionBean {
        /**
         * These ten action strings come with no id field. The class is distinct from
         * AddCustomer.ActionBean, and an unset flag reads null, which is stored differently from
         * any string value.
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
}
