/*
 * Holds a list of DelayListNewBean entries, and each entry carries its own list of DelayAttachment
 * items. The data therefore forms a three-level tree of list, entry and attachment, reached only
 * through getters and setters. Every field, including id and dayNumber, is a String, so no numeric
 * meaning is enforced here and unset values read as null.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class DelayListNewData {

    /**
     * May be null until set; the getter returns the stored reference itself.
     */
    private List<DelayListNewBean> list;

    public List<DelayListNewBean> getList() {
        return list;
    }

    public void setList(List<DelayListNewBean> list) {
        this.list = list;
    }

    public static class DelayListNewBean {

        private String id;
        private String customerId;
        private String userId;
        private String operator;
        private String operatorName;
        private String updateTime;
        /**
         * Kept as text, so a caller doing arithmetic on it must parse it and handle null.
         */
        private String dayNumber;
        private String expire;
        /**
         * Attachments for this entry; null until set, and an empty list is stored exactly as
         * given.
         */
        private List<DelayAttachment> customerDelayAttachmentList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(String dayNumber) {
            this.dayNumber = dayNumber;
        }

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public List<DelayAttachment> getCustomerDelayAttachmentList() {
            return customerDelayAttachmentList;
        }

        public void setCustomerDelayAttachmentList(List<DelayAttachment> customerDelayAttachmentList) {
            this.customerDelayAttachmentList = customerDelayAttachmentList;
        }

        /**
         * Static nested class holding only a url string; instances need no enclosing entry to be
         * created.
         */
        public static class DelayAttachment {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
