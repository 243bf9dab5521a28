/*
 * Serializable result holder for adding premises to a scheme. It carries a values string, selected
 * premise and point counts, a failure count, totals for premises, points and joins, and a
 * submitted-premise count. Beyond plain accessors it has only a toString for logging.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

public class AddHousesSchemeModel implements Serializable{
    private String values;
    private int selectPremiseNum;
    private int selectPointNum;
    /**
     * Nothing here keeps failCount consistent with the selected or submitted counts. For example,
     * selecting 5 and submitting 3 does not set failCount to 2.
     */
    private int failCount;
    private int totalPremisesNum;
    private int totalPointNum;
    private int totalJoinNum;
    private int submitPremiseNum;

    public int getTotalJoinNum() {
        return totalJoinNum;
    }

    public void setTotalJoinNum(int totalJoinNum) {
        this.totalJoinNum = totalJoinNum;
    }

    /**
     * Prints every field except totalJoinNum, so that total does not appear in the output.
     */
    @Override
    public String toString() {
        // Example: values "a", selectPremiseNum 2 and every other field 0 gives
        // AddHousesSchemeModel{values='a', selectPremiseNum=2, selectPointNum=0, ...}.
        return "AddHousesSchemeModel{" +
                "values='" + values + '\'' +
                ", selectPremiseNum=" + selectPremiseNum +
                ", selectPointNum=" + selectPointNum +
                ", failCount=" + failCount +
                ", totalPremisesNum=" + totalPremisesNum +
                ", totalPointNum=" + totalPointNum +
                ", submitPremiseNum=" + submitPremiseNum +
                '}';
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public int getSelectPremiseNum() {
        return selectPremiseNum;
    }

    public void setSelectPremiseNum(int selectPremiseNum) {
        this.selectPremiseNum = selectPremiseNum;
    }

    public int getSelectPointNum() {
        return selectPointNum;
    }

    public void setSelectPointNum(int selectPointNum) {
        this.selectPointNum = selectPointNum;
    }

    /**
     * The accessor names use the singular TotalPremise while the field is totalPremisesNum, so
     * callers must use getTotalPremiseNum and setTotalPremiseNum.
     */
    public int getTotalPremiseNum() {
        return totalPremisesNum;
    }

    public void setTotalPremiseNum(int totalPremiseNum) {
        this.totalPremisesNum = totalPremiseNum;
    }

    public int getTotalPointNum() {
        return totalPointNum;
    }

    public void setTotalPointNum(int totalPointNum) {
        this.totalPointNum = totalPointNum;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public int getSubmitPremiseNum() {
        return submitPremiseNum;
    }

    public void setSubmitPremiseNum(int submitPremiseNum) {
        this.submitPremiseNum = submitPremiseNum;
    }
}
