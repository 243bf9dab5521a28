/*
 * Carries either a new reminder for a customer or a paged lookup of one customer's reminders. The
 * four-argument constructor fills the add case in one step. The no-argument constructor leaves
 * every field null, to be filled by the setters, for example customerId with pageNum and pageSize.
 */
package com.example.boleme.model.request;

/**
 * Request body for adding a reminder (four-value constructor) or listing a customer's reminders.
 */
public class RemindRequest {
    private String customerId;
    private String brandName;
    private String content;
    /**
     * time is plain text, and no format is checked here.
     */
    private String time;
    private String pageNum;
    private String pageSize;

    public RemindRequest() {
    }

    /**
     * pageNum and pageSize stay null on this path, since only the four reminder values are set.
     */
    public RemindRequest(String customerId, String brandName, String content, String time) {
        this.customerId = customerId;
        this.brandName = brandName;
        this.content = content;
        this.time = time;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
