/*
 * Serializable model with a list of cities and a separate list of hot cities. Both lists hold
 * ValueBean entries with a name, ID, latitude, longitude and a pingyin key.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityModel implements Serializable {

    /**
     * Exposed through getValue and setValue even though the field is named values.
     */
    private List<ValueBean> values;
    private List<ValueBean> hotCity;

    public List<ValueBean> getValue() {
        return values;
    }

    public void setValue(List<ValueBean> value) {
        this.values = value;
    }

    public List<ValueBean> getHotCity() {
        return hotCity;
    }

    /**
     * The setter takes an ArrayList while the getter returns a List, so a caller holding a plain
     * List must copy it into an ArrayList first.
     */
    public void setHotCity(ArrayList<ValueBean> hotCity) {
        this.hotCity = hotCity;
    }

    /**
     * Inner, non-static class: each ValueBean keeps a hidden reference to its CityModel. It needs
     * an enclosing instance to be created, and serializing it also writes that CityModel.
     */
    public class ValueBean implements Serializable {
        private String Name;
        private String ID;
        private String latitude;
        private String longitude;
        /**
         * Defaults to "热门城市" (hot cities), so getPingyin returns that text for any entry whose
         * pingyin was never set.
         */
        private String pingyin="热门城市";

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        /**
         * Latitude and longitude are kept as Strings, so parse them before any arithmetic.
         */
        public String getLat() {
            return latitude;
        }

        public void setLat(String lat) {
            this.latitude = lat;
        }

        public String getLng() {
            return longitude;
        }

        public void setLng(String lng) {
            this.longitude = lng;
        }

        public String getPingyin() {
            return pingyin;
        }

        public void setPingyin(String pingyin) {
            this.pingyin = pingyin;
        }
    }
}
