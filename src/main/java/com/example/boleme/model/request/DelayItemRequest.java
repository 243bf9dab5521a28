/*
 * Wraps a single package-private string id with a public getter and setter.
 */
package com.example.boleme.model.request;

public class DelayItemRequest {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
