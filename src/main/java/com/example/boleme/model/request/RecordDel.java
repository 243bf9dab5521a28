/*
 * Holds just the string id of the follow record to delete; it reads null until set.
 */
package com.example.boleme.model.request;

/**
 * Request body for deleting a follow record.
 */
public class RecordDel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
