/*
 * Holds a list of ValueBean options, each with a code, a describes text and a checked flag.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Building type options of the map filter; cached with ACache.
 */
public class BuidingTypeModel implements Serializable {
    private List<ValueBean> values;

    public List<ValueBean> getValues() {
        return values;
    }

    public void setValues(List<ValueBean> values) {
        this.values = values;
    }

    /**
     * Static and Serializable, so the values list serializes without any outer object; checked
     * reads false until setChecked runs.
     */
    public static class ValueBean implements Serializable {
        private String code;
        private String describes;
        /**
         * checked is an ordinary non-transient field, so a serialized copy keeps each option's
         * selection as well.
         */
        private boolean checked;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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
}
