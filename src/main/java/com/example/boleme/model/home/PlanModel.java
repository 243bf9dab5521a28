/*
 * Holds an int page count and a list of PlanBean rows. Both classes implement Serializable, so a
 * page or a single row can go through Java serialization, as long as the List instance held in
 * plan is serializable too.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * One page of schemes.
 */
public class PlanModel implements Serializable {
    private int pages;
    private List<PlanBean> plan;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    /**
     * Passed between screens as a Serializable extra ("model").
     */
    public static class PlanBean implements Serializable {
        /**
         * PlanBean declares no serialVersionUID, so Java derives one from the class shape. Adding
         * or removing a field changes it, and bytes written before the change no longer read back.
         */
        private int id;
        private String name;
        private String type;
        private String saleUser;
        /**
         * beginTime and endTime are longs that read 0 when unset; nothing here checks that
         * beginTime comes before endTime.
         */
        private long beginTime;
        private long endTime;
        /**
         * schemetype is an int kept apart from the text field type; setting one leaves the other
         * unchanged.
         */
        private int schemetype;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSaleUser() {
            return saleUser;
        }

        public void setSaleUser(String saleUser) {
            this.saleUser = saleUser;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getSchemetype() {
            return schemetype;
        }

        public void setSchemetype(int schemetype) {
            this.schemetype = schemetype;
        }
    }
}
