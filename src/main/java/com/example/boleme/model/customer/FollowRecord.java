/*
 * Wraps a single RecordBean, which holds the text fields of one follow record and a list of
 * FollowActionsBean entries. Each of those entries has an id, a job number and an ActionsBean.
 * ActionsBean adds nothing to BaseActionsBean, so its fields and behavior come entirely from that
 * class. All access is through plain getters and setters, and the list and nested objects are
 * stored and returned by reference.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class FollowRecord {

    /**
     * Null until set, so callers chaining getRecord() into a field getter must check it first.
     */
    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public void setRecord(RecordBean record) {
        this.record = record;
    }

    public static class RecordBean {

        private String customersId;
        private String customerName;
        private String creator;
        private String visit;
        private String trackType;
        private String content;
        private String result;
        private String status;
        private String url;
        private String time;
        /**
         * notifier and notifierId are set independently, and nothing here keeps the name and the
         * id matched.
         */
        private String notifier;
        private String notifierId;
        /**
         * Null until set; the getter returns the same list, so edits through it change this
         * record.
         */
        private List<FollowActionsBean> followActions;

        public String getCustomersId() {
            return customersId;
        }

        public void setCustomersId(String customersId) {
            this.customersId = customersId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getVisit() {
            return visit;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }

        public String getTrackType() {
            return trackType;
        }

        public void setTrackType(String trackType) {
            this.trackType = trackType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNotifier() {
            return notifier;
        }

        public void setNotifier(String notifier) {
            this.notifier = notifier;
        }

        public String getNotifierId() {
            return notifierId;
        }

        public void setNotifierId(String notifierId) {
            this.notifierId = notifierId;
        }

        public List<FollowActionsBean> getFollowActions() {
            return followActions;
        }

        public void setFollowActions(List<FollowActionsBean> followActions) {
            this.followActions = followActions;
        }

        public static class FollowActionsBean {

            /**
             * A boxed Integer, unlike job, so it is null when never set, while job reads as 0.
             * Unboxing a null id into an int throws NullPointerException.
             */
            private Integer id;
            private int job;
            /**
             * Null until set.
             */
            private ActionsBean actions;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public int getJob() {
                return job;
            }

            public void setJob(int job) {
                this.job = job;
            }

            public ActionsBean getActions() {
                return actions;
            }

            public void setActions(ActionsBean actions) {
                this.actions = actions;
            }

            /**
             * Makes the type nameable as FollowRecord.RecordBean.FollowActionsBean.ActionsBean
             * while reusing every member of BaseActionsBean unchanged.
             */
            public static class ActionsBean extends BaseActionsBean {
            }
        }
    }
}
