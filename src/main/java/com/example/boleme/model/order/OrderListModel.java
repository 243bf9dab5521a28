/*
 * Carries one result of orders together with a page count, nested three deep: OrderBean, then
 * PlanBean, then PlanDatasBean, where PlanBean only wraps the planDatas list. The plan rows
 * therefore sit two lists below an order, reached by getPlan and then getPlanDatas on each entry.
 * Unlike OrderDetailModel, the contract start and end times here are text, while the plan rows
 * keep their begin and end times as longs. No member computes anything; every value is stored and
 * returned as given.
 */
package com.example.boleme.model.order;

import java.util.List;

public class OrderListModel {

    /**
     * Orders in this result; null until setOrder is called.
     */
    private List<OrderBean> order;
    /**
     * An int that reads 0 when never set, so 0 alone cannot show whether it was filled.
     */
    private int pages;

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public static class OrderBean {

        private int id;
        private String orderName;
        private String orderNum;
        /**
         * An int like OrderDetailModel's createTime, while the contract times below are text.
         */
        private int createTime;
        /**
         * Text here but a long in OrderDetailModel, so moving a value between the two needs a
         * conversion.
         */
        private String contractStartTime;
        private String contractEndTime;
        /**
         * Stored as given; nothing ties it to the size of plan or to the number of PlanDatasBean
         * rows inside it.
         */
        private int planCount;
        private String totalCount;
        private String totalPrice;
        private String status;
        /**
         * Kept beside status as separate text; neither setter updates the other.
         */
        private String statusCode;
        /**
         * Each PlanBean holds its own planDatas list, so reading every row takes two null checks,
         * one for this list and one per entry.
         */
        private List<PlanBean> plan;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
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

        public String getContractStartTime() {
            return contractStartTime;
        }

        public void setContractStartTime(String contractStartTime) {
            this.contractStartTime = contractStartTime;
        }

        public String getContractEndTime() {
            return contractEndTime;
        }

        public void setContractEndTime(String contractEndTime) {
            this.contractEndTime = contractEndTime;
        }

        public int getPlanCount() {
            return planCount;
        }

        public void setPlanCount(int planCount) {
            this.planCount = planCount;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public List<PlanBean> getPlan() {
            return plan;
        }

        public void setPlan(List<PlanBean> plan) {
            this.plan = plan;
        }

        /**
         * Only wraps planDatas and adds no fields, so an entry with null planDatas holds no rows.
         */
        public static class PlanBean {

            private List<PlanDatasBean> planDatas;

            public List<PlanDatasBean> getPlanDatas() {
                return planDatas;
            }

            public void setPlanDatas(List<PlanDatasBean> planDatas) {
                this.planDatas = planDatas;
            }

            /**
             * Plan row for the list view: it has singlePrice where OrderDetailModel.PlanBean has
             * planPrice, and it lacks planId, typeCode and deliveryModeName.
             */
            public static class PlanDatasBean {

                private String planNum;
                /**
                 * A long, even though the order's contract times above are text.
                 */
                private long beginTime;
                private long endTime;
                private String city;
                /**
                 * An int defaulting to 0 when unset.
                 */
                private int count;
                /**
                 * Text, so any total built from count and this value needs the caller to parse it.
                 */
                private String singlePrice;
                private String seconds;
                private String numbers;
                private String saleType;
                private String examineStatus;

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

                public String getSinglePrice() {
                    return singlePrice;
                }

                public void setSinglePrice(String singlePrice) {
                    this.singlePrice = singlePrice;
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

                public String getSaleType() {
                    return saleType;
                }

                public void setSaleType(String saleType) {
                    this.saleType = saleType;
                }

                public String getExamineStatus() {
                    return examineStatus;
                }

                /**
                 * Stores the text as is; nothing checks it against the order's status or
                 * statusCode.
                 */
                public void setExamineStatus(String examineStatus) {
                    this.examineStatus = examineStatus;
                }
            }
        }
    }
}
