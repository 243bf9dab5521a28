/*
 * Plain bean with two strings, flag and describes, and a checked mark; it implements Serializable,
 * and all three field types can be serialized.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

/**
 * One option of a "more" map filter group; checked options are sent to the server as JSON.
 */
public class MapMoreChilde implements Serializable {
    private String flag;
    private String describes;
    /**
     * checked starts false, so a new option is unchecked until setChecked(true) runs.
     */
    private boolean checked;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
