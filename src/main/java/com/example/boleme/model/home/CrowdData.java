/*
 * Serializable holder for crowd-profile breakdowns in fifteen lists. Fourteen lists hold CrowdBase
 * entries, covering sex, occupation, age, company and home areas, house and car ownership,
 * markets, entertainment venues, property level, phone brand, company type, marriage and children.
 * One list holds U_educationEntity rows for education. Each list has only a plain setter and
 * getter, so the object is filled field by field and read back the same way.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and so is U_educationEntity, so a CrowdData whose u_education list is filled
 * can be written.
 */
public class CrowdData implements Serializable {

    private List<CrowdBase> u_sex;
    //职业
    private List<CrowdBase> u_occupation;
    //年龄
    private List<CrowdBase> u_age;
    private List<CrowdBase> u_company_aoi;
    //教育程度
    private List<U_educationEntity> u_education;
    private List<CrowdBase> property_has_house;
    private List<CrowdBase> poi_market;
    //目标人群--婚否
    private List<CrowdBase> u_married;
    //有无小孩
    private List<CrowdBase> u_have_children;
    //私家车占比
    private List<CrowdBase> property_has_car;
    //居住区域
    private List<CrowdBase> u_home_aoi;
    //娱乐场所
    private List<CrowdBase> poi_entertainment_type;
    //房产占比
    private List<CrowdBase> property_level;
    //手机品牌
    private List<CrowdBase> type_brand_level1;
    //行业占比
    private List<CrowdBase> u_company_type;


    /**
     * Setters store the caller's list reference, not a copy, so later changes to that list show up
     * here.
     */
    public void setU_sex(List<CrowdBase> u_sex) {
        this.u_sex = u_sex;
    }

    public void setU_occupation(List<CrowdBase> u_occupation) {
        this.u_occupation = u_occupation;
    }

    public void setU_age(List<CrowdBase> u_age) {
        this.u_age = u_age;
    }

    public void setU_company_aoi(List<CrowdBase> u_company_aoi) {
        this.u_company_aoi = u_company_aoi;
    }

    /**
     * Education is the only list not of CrowdBase, since its rows carry their own count and two
     * scale values. Code that handles the other lists generically cannot treat this one the same
     * way.
     */
    public void setU_education(List<U_educationEntity> u_education) {
        this.u_education = u_education;
    }

    public void setProperty_has_house(List<CrowdBase> property_has_house) {
        this.property_has_house = property_has_house;
    }

    public void setPoi_market(List<CrowdBase> poi_market) {
        this.poi_market = poi_market;
    }

    public void setU_married(List<CrowdBase> u_married) {
        this.u_married = u_married;
    }

    public void setProperty_has_car(List<CrowdBase> property_has_car) {
        this.property_has_car = property_has_car;
    }

    public void setU_home_aoi(List<CrowdBase> u_home_aoi) {
        this.u_home_aoi = u_home_aoi;
    }

    public void setPoi_entertainment_type(List<CrowdBase> poi_entertainment_type) {
        this.poi_entertainment_type = poi_entertainment_type;
    }

    public void setProperty_level(List<CrowdBase> property_level) {
        this.property_level = property_level;
    }

    /**
     * The trailing digit of type_brand_level1 carries into both accessor names.
     */
    public void setType_brand_level1(List<CrowdBase> type_brand_level1) {
        this.type_brand_level1 = type_brand_level1;
    }

    public void setU_company_type(List<CrowdBase> u_company_type) {
        this.u_company_type = u_company_type;
    }

    public void setU_have_children(List<CrowdBase> u_have_children) {
        this.u_have_children = u_have_children;
    }

    /**
     * Getters return the stored list object itself, so callers can change this model's data
     * through it. Each getter returns null if its setter was never called.
     */
    public List<CrowdBase> getU_sex() {
        return u_sex;
    }

    public List<CrowdBase> getU_occupation() {
        return u_occupation;
    }

    public List<CrowdBase> getU_age() {
        return u_age;
    }

    public List<CrowdBase> getU_company_aoi() {
        return u_company_aoi;
    }

    public List<U_educationEntity> getU_education() {
        return u_education;
    }

    public List<CrowdBase> getProperty_has_house() {
        return property_has_house;
    }

    public List<CrowdBase> getPoi_market() {
        return poi_market;
    }

    public List<CrowdBase> getU_married() {
        return u_married;
    }

    public List<CrowdBase> getProperty_has_car() {
        return property_has_car;
    }

    public List<CrowdBase> getU_home_aoi() {
        return u_home_aoi;
    }

    public List<CrowdBase> getPoi_entertainment_type() {
        return poi_entertainment_type;
    }

    public List<CrowdBase> getProperty_level() {
        return property_level;
    }

    public List<CrowdBase> getType_brand_level1() {
        return type_brand_level1;
    }

    public List<CrowdBase> getU_company_type() {
        return u_company_type;
    }

    public List<CrowdBase> getU_have_children() {
        return u_have_children;
    }

    /**
     * Static nested, so rows can be built without a CrowdData. A row with number 120,
     * premisesScale 0.3 and cityScale 0.25 keeps all three values exactly as set, because nothing
     * here derives a scale from number.
     */
    public  static class U_educationEntity implements Serializable {
        private String name;
        private int number;
        /**
         * No range is enforced on either scale, so whether they hold fractions like 0.3 or
         * percents like 30 is up to whoever fills them.
         */
        private double premisesScale;
        private double cityScale;

        public void setCityScale(double cityScale) {
            this.cityScale = cityScale;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPremisesScale(double premisesScale) {
            this.premisesScale = premisesScale;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getCityScale() {
            return cityScale;
        }

        public int getNumber() {
            return number;
        }

        public double getPremisesScale() {
            return premisesScale;
        }

        public String getName() {
            return name;
        }
    }

}
