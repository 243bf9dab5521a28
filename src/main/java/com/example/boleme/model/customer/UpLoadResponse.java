/*
 * Holds a list of url strings; the list is null until setUrl stores one.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class UpLoadResponse {

    private List<String> url;

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
