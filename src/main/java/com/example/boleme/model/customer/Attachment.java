/*
 * One page of a customer attachment list: the items on this page plus the total page count. Each
 * item carries an id, name, url and creation time as strings.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class Attachment {

    /**
     * Null until set; an empty page and a missing list are not the same here.
     */
    private List<ListBean> list;
    /**
     * A count of pages, defaulting to 0, which callers can compare with their page number to stop
     * loading.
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
     * Static nested class, so items can be built without an outer Attachment.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String url;
        /**
         * Kept as text; it is not parsed into a date here.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
