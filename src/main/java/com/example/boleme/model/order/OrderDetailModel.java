/*
 * Carries the detail of one order together with a flat list of its plans, as plain getters and
 * setters with no logic. Times come in two widths: createTime is an int, while the contract times
 * and each plan's begin and end times are longs. Totals and prices are text, while id, planId and
 * count are ints that read back as 0 when unset. A plan here carries planId, typeCode,
 * deliveryModeName and planPrice, which the plan rows in OrderListModel do not have.
 */
package com.example.boleme.model.order;

import java.util.List;

public class OrderDetailModel {

    private int id;
    private String name;
    private String orderNum;
    /**
     * An int, unlike the long contract times below; an unset value reads back as 0, the same as a
     * real 0.
     */
    private int createTime;
    /**
     * Nothing here checks that it is not later than contractEndTime.
     */
    private long contractStartTime;
    private long contractEndTime;
    private String status;
    /**
     * Text, while PlanBean.count is an int; no code here sums the plan counts into it, so the two
     * can disagree.
     */
    private String totalCount;
    private String totalPrice;
    /**
     * A flat list of plans, whereas OrderListModel wraps each plan's rows in a further planDatas
     * list.
     */
    private List<PlanBean> plan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public long getContractStartTime() {
        return contractStartTime;
    }

    public void setContractStartTime(long contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public long getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(long contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Returns the stored list itself, null if never set.
     */
    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    public static class PlanBean {

        /**
         * Only plans in this detail view carry an id; OrderListModel's PlanDatasBean has no such
         * field.
         */
        private int planId;
        private String planNum;
        private long beginTime;
        private long endTime;
        private String city;
        /**
         * An int defaulting to 0, so an unset count cannot be told from a count of zero.
         */
        private int count;
        private String seconds;
        private String numbers;
        private String typeCode;
        private String saleType;
        private String deliveryModeName;
        /**
         * Text, so any sum or comparison needs parsing by the caller.
         */
        private String planPrice;
        private String examineStatus;

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getSeconds() {
            return seconds;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public String getNumbers() {
            return numbers;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public String getDeliveryModeName() {
            return deliveryModeName;
        }

        public void setDeliveryModeName(String deliveryModeName) {
            this.deliveryModeName = deliveryModeName;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public String getExamineStatus() {
            return examineStatus;
        }

        public void setExamineStatus(String examineStatus) {
            this.examineStatus = examineStatus;
        }
    }
}
