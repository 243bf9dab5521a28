/*
 * Filters the delay applications to examine by user, free-text condition, industry, examine status
 * and type, with string paging. Every field is an unchecked string that reads null until set.
 */
package com.example.boleme.model.request;

/**
 * Request body for the delay applications to examine.
 */
public class DelayListRequest {
    private String userId;
    private String pageNum;
    private String pageSize;
    private String condition;
    private String industry;
    /**
     * statusExamine and type are stored verbatim. This class maps neither to a fixed set of
     * values, so any string is accepted.
     */
    private String statusExamine;
    private String type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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
