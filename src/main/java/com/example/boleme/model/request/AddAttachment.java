/*
 * Holds three strings for one attachment: the customer id under customersId plus the attachment's
 * name and url. The setters store values without checks, so any field left unset reads null.
 */
package com.example.boleme.model.request;

/**
 * Request body for adding an attachment to a customer.
 */
public class AddAttachment {
    private String customersId;
    private String name;
    private String url;

    public String getCustomersId() {
        return customersId;
    }

    public void setCustomersId(String customersId) {
        this.customersId = customersId;
    }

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
