/*
 * Holds four string fields shared by requests: page number and page size, an ocean flag and a
 * record id. Every value is text and unchecked, so a page number is held as "1" rather than 1, and
 * unset fields read null.
 */
package com.example.boleme.model.request;

/**
 * Common request body: paging and the few flags several calls share. Subclasses add their own
 * fields.
 */
public class BaseRequest {
    private String pageNum;
    private String pageSize;
    private String isOcean;
    private String recordId;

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

    public String getIsOcean() {
        return isOcean;
    }

    public void setIsOcean(String isOcean) {
        this.isOcean = isOcean;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
