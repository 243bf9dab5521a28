/*
 * Describes one pop-up menu choice: a label, a checked flag and a type value. The constructor sets
 * all three, and each can be changed later. Nothing here unchecks other items, so keeping a single
 * checked choice is up to the caller.
 */
package com.example.boleme.model.customer;

/**
 * name is the label shown; type is the value sent for it (null for no restriction).
 */
public class PopMenuItem {

    private String name;
    private boolean checked;
    private String type;

    public PopMenuItem(String name, boolean checked, String type) {
        this.name = name;
        this.checked = checked;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
