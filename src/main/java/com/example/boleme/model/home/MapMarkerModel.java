/*
 * Holds a building count string and a list of ValuesBean entries. Each entry carries a pid and
 * name, a type, coordinates as strings, skupic, source, distance and flag strings, several int
 * counts and two flags. The outer class is Serializable and Cloneable, and clone copies only the
 * outer object. All other methods store or return a field.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Buildings shown as markers on the map.
 */
public class MapMarkerModel implements Serializable, Cloneable {
    /**
     * buildSum is a string and is not kept in step with values.size(); it holds only what was set.
     */
    private String buildSum;
    private List<ValuesBean> values;

    public String getBuildSum() {
        return buildSum;
    }

    public void setBuildSum(String buildSum) {
        this.buildSum = buildSum;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * Shallow copy: the copy shares the values list until setValues gives it another one.
     */
    @Override
    public MapMarkerModel clone() {
        // super.clone copies each field's value, which here is the buildSum reference and the
        // values reference. Say a model's list holds two beans. The copy's getValues() returns
        // that same list, so setIschoose(true) on one of its beans shows in the original too, and
        // so does adding a bean. Giving the copy a new list through setValues detaches the list,
        // but any beans placed in it are still the shared objects unless new ones are built.
        try {
            return (MapMarkerModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // This catch can't run, because the class implements Cloneable. It is needed only
            // because Object.clone declares CloneNotSupportedException, and the AssertionError
            // marks that path as impossible.
            throw new AssertionError(e);
        }
    }

    /**
     * Static and Serializable, so the whole list goes through Java serialization. ValuesBean is
     * not Cloneable, so clone has no way to copy the beans.
     */
    public static class ValuesBean implements Serializable {
        private String pid;
        private String pname;
        private String type;
        /**
         * latitude and longitude are strings, so a numeric position needs a parse such as
         * Double.parseDouble. That throws NumberFormatException on text that is not a number and
         * NullPointerException on null.
         */
        private String latitude;
        private String longitude;
        private String skupic;
        private String dataSource;
        private String distanceNum;
        private String flag;
        /**
         * The counts are ints and read 0 until set; nothing here relates them to one another.
         */
        private int buildNum;
        private int unitNum;
        private int signNum;
        private int salePointNum;
        private int saleInsideNum;
        private int saleOutsideNum;
        /**
         * ischoose and added are separate flags, both false until set, and neither setter changes
         * the other.
         */
        private boolean ischoose;
        private boolean added;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getSkupic() {
            return skupic;
        }

        public void setSkupic(String skupic) {
            this.skupic = skupic;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getDistanceNum() {
            return distanceNum;
        }

        public void setDistanceNum(String distanceNum) {
            this.distanceNum = distanceNum;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getBuildNum() {
            return buildNum;
        }

        public void setBuildNum(int buildNum) {
            this.buildNum = buildNum;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        public int getSalePointNum() {
            return salePointNum;
        }

        public void setSalePointNum(int salePointNum) {
            this.salePointNum = salePointNum;
        }

        public int getSaleInsideNum() {
            return saleInsideNum;
        }

        public void setSaleInsideNum(int saleInsideNum) {
            this.saleInsideNum = saleInsideNum;
        }

        public int getSaleOutsideNum() {
            return saleOutsideNum;
        }

        public void setSaleOutsideNum(int saleOutsideNum) {
            this.saleOutsideNum = saleOutsideNum;
        }

        public boolean isIschoose() {
            return ischoose;
        }

        public void setIschoose(boolean ischoose) {
            this.ischoose = ischoose;
        }

        public boolean isAdded() {
            return added;
        }

        public void setAdded(boolean added) {
            this.added = added;
        }
    }
}
