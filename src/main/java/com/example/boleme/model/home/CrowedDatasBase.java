/*
 * Holds a describes text with a checked flag. checked reads false until setChecked runs, so a
 * freshly built option counts as unchecked.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

/**
 * One option of a crowd filter group; checked options are sent back to the server as JSON.
 */
public class CrowedDatasBase implements Serializable {
    private String describes;
    private boolean checked;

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
