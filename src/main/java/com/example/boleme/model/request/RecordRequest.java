/*
 * Holds the filters and paging of a follow record list query as plain bean fields. Callers fill it
 * through the setters and read it back through the getters. Nothing is checked or defaulted, so
 * any field left unset stays null.
 */
package com.example.boleme.model.request;

/**
 * Request body for the follow record list.
 */
public class RecordRequest {
    private String id;
    private String type;
    private String dateType;
    private String departmentId;
    /**
     * Page number and size are text, like every field here, so a numeric page must be turned into
     * a String before it is set.
     */
    private String pageNum;
    private String pageSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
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
}
