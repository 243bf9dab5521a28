/*
 * Holds a list of named entries, each carrying a boolean check flag; the outer object only wraps
 * that list and adds no behavior.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class ChildCompany {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        /**
         * Primitive boolean, so an entry whose flag was never set reads as unchecked.
         */
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
