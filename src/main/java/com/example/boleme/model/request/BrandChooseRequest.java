/*
 * Bundles an industry, a name filter and paging for the brand list into four string fields with
 * plain accessors. It does not extend BaseRequest, so it declares its own pageNum and pageSize;
 * both are text and read null until set.
 */
package com.example.boleme.model.request;

/**
 * Request body for the brand list, filtered by industry and name.
 */
public class BrandChooseRequest {
    private String industry;
    private String name;
    private String pageNum;
    private String pageSize;

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
