/*
 * Holds the paging, search condition and filters of a report list query as a plain bean with no
 * checking or defaults.
 */
package com.example.boleme.model.request;

/**
 * Request body for the report list to examine.
 */
public class ReportRequest {
    /**
     * Paging is int here, unlike the String paging of the other request beans, so an unset page or
     * size reads 0 rather than null.
     */
    private int pageNum;
    private int pageSize;
    /**
     * The String filters stay null when they are not set.
     */
    private String condition;
    private String industryApp;
    private String statusExamine;
    private String type;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getIndustryApp() {
        return industryApp;
    }

    public void setIndustryApp(String industryApp) {
        this.industryApp = industryApp;
    }

    public String getStatusExamine() {
        return statusExamine;
    }

    public void setStatusExamine(String statusExamine) {
        this.statusExamine = statusExamine;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
