/*
 * Holds a list of PlanModel.PlanBean entries as a Serializable container, plus a nested ValuesBean
 * of int fields that link one plan id to another. The outer list and the nested bean are
 * independent: values is typed to PlanBean, not ValuesBean.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

public class ExclusionModel implements Serializable {
    /**
     * Stays null until setValues is called; the getter hands back the same list reference it was
     * given.
     */
    private List<PlanModel.PlanBean> values;

    public List<PlanModel.PlanBean> getValues() {
        return values;
    }

    public void setValues(List<PlanModel.PlanBean> values) {
        this.values = values;
    }

    /**
     * All six fields are primitive ints, so a missing value reads as 0 and cannot be told apart
     * from a real 0.
     */
    public static class ValuesBean implements Serializable{

        private int id;
        private int planId;
        private int otherPlanId;
        private int type;
        private int createMan;
        private int createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getOtherPlanId() {
            return otherPlanId;
        }

        public void setOtherPlanId(int otherPlanId) {
            this.otherPlanId = otherPlanId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCreateMan() {
            return createMan;
        }

        public void setCreateMan(int createMan) {
            this.createMan = createMan;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }
    }
}
