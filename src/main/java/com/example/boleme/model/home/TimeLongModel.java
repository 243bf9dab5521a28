/*
 * Wraps a list of code-name pairs. The wrapper and ValuesBean both implement Serializable, so the
 * list can be written whole if its List instance is serializable.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Ad seconds or frequency options; cached with ACache.
 */
public class TimeLongModel implements Serializable {
    private List<ValuesBean> values;

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * Has the same two fields as ScreenConditionModel.SecondsBean but is a distinct type, so one
     * can't be cast to the other.
     */
    public static class ValuesBean implements Serializable {
        private String code;
        private String name;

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
    }
}
