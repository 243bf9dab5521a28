/*
 * Holds one url string, which stays null until setUrl stores one.
 */
package com.example.boleme.model.customer;

public class ReportUrl {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
