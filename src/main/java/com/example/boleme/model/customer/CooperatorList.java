/*
 * Carries one page of cooperator rows plus two counters, totalCooperate and totalPage, and each
 * row is a flat set of String fields with no logic. Both counters are plain ints, so they read 0
 * when never set, which cannot be told apart from a real zero.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class CooperatorList {

    private List<ListBean> list;
    private int totalCooperate;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getList.
        this.list = list;
    }

    public int getTotalCooperate() {
        return totalCooperate;
    }

    public void setTotalCooperate(int totalCooperate) {
        this.totalCooperate = totalCooperate;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class ListBean {

        private String id;
        /**
         * Every identifier here is a String, including customers_id and cooperate_id, so comparing
         * them is string comparison: compareTo puts "10" before "9".
         */
        private String customers_id;
        private String cooperate_id;
        private String cooperate_Name;
        private String department;
        private String photo_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomers_id() {
            return customers_id;
        }

        public void setCustomers_id(String customers_id) {
            this.customers_id = customers_id;
        }

        public String getCooperate_id() {
            return cooperate_id;
        }

        public void setCooperate_id(String cooperate_id) {
            this.cooperate_id = cooperate_id;
        }

        public String getCooperate_Name() {
            return cooperate_Name;
        }

        public void setCooperate_Name(String cooperate_Name) {
            this.cooperate_Name = cooperate_Name;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }
    }
}
