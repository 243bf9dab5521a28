/*
 * One page of brands to choose from: the item list plus the total page count. Each item has an int
 * id, a name and a choose flag.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class BrandChoose {

    /**
     * Null until set, like the lists of the other paged beans.
     */
    private List<ListBean> list;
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

    public static class ListBean {

        /**
         * An int, unlike the String ids of the attachment items.
         */
        private int id;
        private String name;
        /**
         * Starts false on every new item; the flag stays on the item, so it goes wherever the item
         * goes.
         */
        private boolean choose;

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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
