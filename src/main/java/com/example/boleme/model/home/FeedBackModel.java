/*
 * Holds a list of ValuesBean records, each with a creator name, a long creation time and a status
 * string.
 */
package com.example.boleme.model.home;

import java.util.List;

/**
 * Feedback records of a scheme.
 */
public class FeedBackModel {
    private List<ValuesBean> values;

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    public static class ValuesBean {
        private String createMan;
        /**
         * createTime is a long and reads 0 until set; nothing here turns it into a date, so
         * callers format it themselves.
         */
        private long createTime;
        private String status;

        public String getCreateMan() {
            return createMan;
        }

        public void setCreateMan(String createMan) {
            this.createMan = createMan;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
