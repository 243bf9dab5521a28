/*
 * Holds a list of ListBean entries that carry only a name. The list is null until set and is
 * returned by reference.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class MoreDetail {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
