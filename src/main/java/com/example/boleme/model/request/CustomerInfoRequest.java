/*
 * Holds the paging, type, free-text condition, sort key and the area, industry and source filters
 * for the lead list, all as strings. Nothing is checked or defaulted: any filter that is not set
 * reads null, and values such as sort are passed on exactly as written. The class extends nothing,
 * so pageNum and pageSize are its own fields and not those of BaseRequest.
 */
package com.example.boleme.model.request;

/**
 * Request body for the lead (customer info) list.
 */
public class CustomerInfoRequest {
    private String pageNum;
    private String pageSize;
    private String type;
    /**
     * condition is stored verbatim; an empty string and null are different stored values here.
     */
    private String condition;
    private String sort;
    private String area;
    private String industry;
    private String source;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
