/*
 * One page of follow-up records for a list adapter that shows several row layouts. Each row
 * reports its view type by parsing its type String and nests a RecordActionsBean plus a list of
 * url Strings. The outer page, each row and the nested actions object are all Serializable, so the
 * whole page can be written through Java serialization when the lists assigned are serializable
 * implementations. Apart from getItemType, every method only stores or returns a field.
 */
package com.example.boleme.model.customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CustomerRecord implements Serializable {

    private List<ListBean> list;
    /**
     * totalPage is an int and reads 0 when never set.
     */
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * The item type is the record type read as a number: 0 remark, 1 record with actions,
     * 2 older record.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        private String id;
        /**
         * type is the only field with a format rule: getItemType parses it on every call, so it
         * must hold a plain decimal integer such as "1"; a null, empty or space-padded value
         * throws NumberFormatException when the adapter asks for the view type.
         */
        private String type;
        private String userName;
        private String customerName;
        /**
         * createTime and time are separate raw Strings; nothing here fills or compares them.
         */
        private String createTime;
        private String time;
        private String visit;
        private String trackType;
        private String content;
        private String result;
        private String notifier;
        private String remark;
        /**
         * isEdit is a String, not a boolean, so any check on it is a string comparison made by the
         * caller.
         */
        private String isEdit;
        /**
         * recordActions stays null until set, so callers reading its fields must check it first.
         */
        private RecordActionsBean recordActions;
        /**
         * url holds the row's strings as a list reference; an empty list and null are both stored
         * unchanged.
         */
        private List<String> url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getNotifier() {
            return notifier;
        }

        public void setNotifier(String notifier) {
            this.notifier = notifier;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(String isEdit) {
            this.isEdit = isEdit;
        }

        public RecordActionsBean getRecordActions() {
            return recordActions;
        }

        public void setRecordActions(RecordActionsBean recordActions) {
            this.recordActions = recordActions;
        }

        public List<String> getUrl() {
            return url;
        }

        /**
         * Stores the list reference without copying.
         */
        public void setUrl(List<String> url) {
            this.url = url;
        }

        /**
         * Parses type afresh on each call instead of caching, so changing type through setType
         * immediately changes the reported view type; e.g. setType("2") makes this return 2.
         * MultiItemEntity requires this int, and the adapter matches it against the layouts it
         * registered.
         */
        @Override
        public int getItemType() {
            return Integer.parseInt(type);
        }

        /**
         * Every action field is a String, so each holds whatever text was set rather than a
         * boolean; nothing here converts or validates them.
         */
        public static class RecordActionsBean implements Serializable {

            /**
             * Each field is independent and starts null; setters accept any value, including null.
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
}
