/*
 * Holds a defaultCode string and a list of ValueBean options, each with a code, a name and a
 * checked flag.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Distance options of the map filter; cached with ACache.
 */
public class DistanceModel implements Serializable {
    /**
     * defaultCode is not tied to any entry here; nothing checks that it matches a code in values
     * or sets that entry's checked flag.
     */
    private String defaultCode;
    private List<ValueBean> values;

    public String getDefaultCode() {
        return defaultCode;
    }

    public void setDefaultCode(String defaultCode) {
        this.defaultCode = defaultCode;
    }

    public List<ValueBean> getValues() {
        return values;
    }

    public void setValues(List<ValueBean> values) {
        this.values = values;
    }

    /**
     * Static and Serializable, like its outer class, so the list goes through Java serialization
     * without an outer reference.
     */
    public static class ValueBean implements Serializable {
        private String code;
        private String name;
        private boolean checked;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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
    }
}
