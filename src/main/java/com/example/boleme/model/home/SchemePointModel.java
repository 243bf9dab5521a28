/*
 * Holds a scheme's point selection: three int totals and a list of per-premises ValuesBean rows,
 * each with a sale point count, a chosen count and a selection flag. The totals are set
 * independently and are not computed from the list.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

public class SchemePointModel implements Serializable {

    private int totalJoinNum;
    private int totalPremisesNum;
    private int totalPointNum;
    private List<ValuesBean> values;

    public int getTotalJoinNum() {
        return totalJoinNum;
    }

    public void setTotalJoinNum(int totalJoinNum) {
        this.totalJoinNum = totalJoinNum;
    }

    public int getTotalPremisesNum() {
        return totalPremisesNum;
    }

    public void setTotalPremisesNum(int totalPremisesNum) {
        this.totalPremisesNum = totalPremisesNum;
    }

    public int getTotalPointNum() {
        return totalPointNum;
    }

    public void setTotalPointNum(int totalPointNum) {
        this.totalPointNum = totalPointNum;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * A non-static inner class, so each row holds a hidden reference to its SchemePointModel. It
     * can only be built as outer.new ValuesBean(), and Java serialization writes the outer object
     * along with it.
     */
    public class ValuesBean implements Serializable{

        private String pid;
        private String pname;
        private int salePointNum;
        private int choosePointNum;
        //默认没有选择
        private int chooseNowNum=0;
        //默认为没有选择点位
        private boolean ischoose=false;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public int getSalePointNum() {
            return salePointNum;
        }

        public void setSalePointNum(int salePointNum) {
            this.salePointNum = salePointNum;
        }

        public int getChoosePointNum() {
            return choosePointNum;
        }

        public void setChoosePointNum(int choosePointNum) {
            this.choosePointNum = choosePointNum;
        }

        /**
         * A boolean getter named with the is prefix, so the bean property is ischoose.
         */
        public boolean isIschoose() {
            return ischoose;
        }

        /**
         * ischoose and chooseNowNum are separate fields, and setting one leaves the other as it
         * was, so a caller changing the selection must update both.
         */
        public void setIschoose(boolean ischoose) {
            this.ischoose = ischoose;
        }

        public int getChooseNowNum() {
            return chooseNowNum;
        }

        public void setChooseNowNum(int chooseNowNum) {
            this.chooseNowNum = chooseNowNum;
        }
    }
}
