/*
 * Wraps a list of ValueBean entries, each with an id, a name, an address, a source and two
 * coordinate pairs. Both classes implement Serializable, so one entry or a whole result can go
 * through Java serialization.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Search results; tapped entries are cached with ACache. Map points (ismap) carry lat/lng as
 * numbers, server entries carry latitude/longitude as text.
 */
public class SearchModel implements Serializable {
    private List<ValueBean> values;

    public List<ValueBean> getValues() {
        return values;
    }

    public void setValues(List<ValueBean> values) {
        this.values = values;
    }

    public static class ValueBean implements Serializable {
        private String pid;
        private String pname;
        private String address;
        private String dataSource;
        /**
         * The text coordinates need parsing before use: Double.parseDouble("121.5") gives 121.5,
         * and non-numeric text throws NumberFormatException.
         */
        private String latitude;
        private String longitude;
        /**
         * lat and lng read 0.0 unless set, so an entry that only has text coordinates reports the
         * point 0, 0 through these getters.
         */
        private double lat;
        private double lng;
        /**
         * ismap starts false, so an entry counts as a server entry unless setIsmap(true) runs; the
         * accessors for this boolean are named isIsmap and setIsmap.
         */
        private boolean ismap;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public boolean isIsmap() {
            return ismap;
        }

        public void setIsmap(boolean ismap) {
            this.ismap = ismap;
        }
    }
}
