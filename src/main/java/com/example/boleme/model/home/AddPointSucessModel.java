/*
 * Holds a single key string, which stays null until setKey stores the value.
 */
package com.example.boleme.model.home;

/**
 * Key returned by the save-point and export-file calls; later calls poll with it.
 */
public class AddPointSucessModel {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
