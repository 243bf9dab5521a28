/*
 * Wraps the result of one page request: an int pages and a list of ListBean rows. Each row is a
 * plain bean of ids, a state code, a creation time and five text fields. Neither class implements
 * Serializable, unlike several neighbouring models, so instances can't go through Java
 * serialization as they are.
 */
package com.example.boleme.model.home;

import java.util.List;

/**
 * One page of personal messages.
 */
public class MessageModel {
    /**
     * pages is 0 and list is null until the setters run, so iterating getList() needs a null check
     * first.
     */
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each row carries its own id besides userId, belongUserId and customerId; all four are ints
     * that read 0 when absent.
     */
    public static class ListBean {
        private int id;
        private int userId;
        private int belongUserId;
        private int customerId;
        /**
         * state is 0 until set, so an unset row and a row whose state really is 0 look the same.
         */
        private int state;
        /**
         * createTime is a long, so it can hold values beyond an int's limit of 2147483647.
         */
        private long createTime;
        private String type;
        private String title;
        private String content;
        private String turnpage;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getBelongUserId() {
            return belongUserId;
        }

        public void setBelongUserId(int belongUserId) {
            this.belongUserId = belongUserId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTurnpage() {
            return turnpage;
        }

        public void setTurnpage(String turnpage) {
            this.turnpage = turnpage;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
