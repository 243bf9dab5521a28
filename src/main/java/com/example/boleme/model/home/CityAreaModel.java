/*
 * Holds a list of ValueBean districts, each with an ID, a Name and a checked flag.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Districts of a city for the map filter; cached with ACache.
 */
public class CityAreaModel implements Serializable {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * Inner (not static): callers build entries with new CityAreaModel().new ValueBean(). The keys
     * are ID and Name, as in CityModel.
     */
    public class ValueBean implements Serializable {
        /**
         * Because ValueBean is an inner class, each entry keeps a hidden reference to the
         * CityAreaModel that created it. Java serialization writes that outer object along with
         * the entry.
         */
        private String ID;
        private String Name;
        /**
         * checked reads false until setChecked runs.
         */
        private boolean checked;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
