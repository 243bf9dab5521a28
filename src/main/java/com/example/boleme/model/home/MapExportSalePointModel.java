/*
 * Holds one url string, which stays null until setUrl stores a value.
 */
package com.example.boleme.model.home;

/**
 * Download address of an exported point file.
 */
public class MapExportSalePointModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
