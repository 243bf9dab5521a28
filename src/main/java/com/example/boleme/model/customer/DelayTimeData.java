/*
 * Serializable wrapper around a list of time items, each pairing a view name with a day-time
 * string.
 */
package com.example.boleme.model.customer;

import java.io.Serializable;
import java.util.List;

public class DelayTimeData implements Serializable {
    /**
     * Package-private rather than private, so classes in this package can read and set it without
     * the accessors.
     */
    List<TimeItem> data;

    public List<TimeItem> getData() {
        return data;
    }

    public void setData(List<TimeItem> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so items can be serialized on their own or inside the outer
     * list.
     */
    public static class TimeItem implements Serializable {
        String viewName;
        String dayTime;

        public String getViewName() {
            return viewName;
        }

        public void setViewName(String viewName) {
            this.viewName = viewName;
        }

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }
    }
}
