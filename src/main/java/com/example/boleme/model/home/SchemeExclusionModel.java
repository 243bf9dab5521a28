/*
 * The outer class has no fields and only groups ValuesBean, which pairs an int planId with an int
 * type.
 */
package com.example.boleme.model.home;

/**
 * Scheme exclusions; a list of ValuesBean is sent as JSON when saving.
 */
public class SchemeExclusionModel {

    public static class ValuesBean {
        private int planId;
        /**
         * Both ints read 0 when unset.
         */
        private int type;

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
