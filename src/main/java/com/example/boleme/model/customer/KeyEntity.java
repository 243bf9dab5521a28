/*
 * Holds a single key string, which is null until setKey is called.
 */
package com.example.boleme.model.customer;

public class KeyEntity {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
