/*
 * Saves a delay as an int customer id, an int day count and a list of AttachmentInfo entries, each
 * a name and url pair. The list is kept by reference, so entries added to the caller's list after
 * setCustomerDelayAttachmentList also show up here.
 */
package com.example.boleme.model.request;

import java.util.List;

/**
 * Request body for saving a delay application with its attachments.
 */
public class DelaySaveRequest {
    private int customerId;
    /**
     * dayNumber is an int, so an unset count reads 0, and negative values are stored as given.
     */
    private int dayNumber;
    private List<AttachmentInfo> customerDelayAttachmentList;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public List<AttachmentInfo> getCustomerDelayAttachmentList() {
        return customerDelayAttachmentList;
    }

    public void setCustomerDelayAttachmentList(List<AttachmentInfo> customerDelayAttachmentList) {
        this.customerDelayAttachmentList = customerDelayAttachmentList;
    }

    /**
     * One attachment as two strings. Neither is checked, so a url with no name is stored as is.
     */
    public static class AttachmentInfo {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
