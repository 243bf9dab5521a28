/*
 * Holds a list of ValuesBean orders. Each order has an id, a name, an order number, a creation
 * time, a status text with its status code, contract start and end strings, and an ischoose flag.
 * No method does more than store or return its field.
 */
package com.example.boleme.model.home;

import java.util.List;

/**
 * Orders of a customer, listed when adding an order.
 */
public class CustomModel {
    private List<ValuesBean> values;

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * Neither CustomModel nor ValuesBean implements Serializable, so these objects can't go
     * through Java serialization.
     */
    public static class ValuesBean {
        private int id;
        private String name;
        private String orderNum;
        /**
         * createTime is an int, unlike the long createTime in FeedBackModel. An int holds at most
         * 2147483647, so a count of seconds fits but a count of milliseconds would not.
         */
        private int createTime;
        private String status;
        /**
         * status and statusCode are separate strings; nothing here keeps them in step, so both
         * need setting together.
         */
        private String statusCode;
        /**
         * The contract start and end values are strings and are not parsed here.
         */
        private String contractStartTime;
        private String contractEndTime;
        /**
         * ischoose reads false until set; its getter is isIschoose by the boolean bean rule.
         */
        private boolean ischoose;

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

        public boolean isIschoose() {
            return ischoose;
        }

        public void setIschoose(boolean ischoose) {
            this.ischoose = ischoose;
        }
    }
}
