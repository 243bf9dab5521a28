/*
 * Mutable bundle of five filter models: city, city area, distance, building type and more-options.
 * Each setter returns this, so a cache can be filled in one chain such as new
 * ConditionCache().setCityModel(c).setDistanceModel(d).
 */
package com.example.boleme.model.home;

public class ConditionCache {
    /**
     * The fields are public, so callers can also read and write them directly without the setters.
     */
    public CityModel cityModel;
    public CityAreaModel cityAreaModel;
    public DistanceModel distanceModel;
    public BuidingTypeModel buidingTypeModel;
    public MapMoreModel mapMoreModel;
    
    public ConditionCache setCityModel(CityModel cityModel) {
        this.cityModel = cityModel;
        return this;
    }

    public ConditionCache setCityAreaModel(CityAreaModel cityAreaModel) {
        this.cityAreaModel = cityAreaModel;
        return this;
    }

    public ConditionCache setDistanceModel(DistanceModel distanceModel) {
        this.distanceModel = distanceModel;
        return this;
    }

    public ConditionCache setBuidingTypeModel(BuidingTypeModel buidingTypeModel) {
        this.buidingTypeModel = buidingTypeModel;
        return this;
    }

    public ConditionCache setMapMoreModel(MapMoreModel mapMoreModel) {
        this.mapMoreModel = mapMoreModel;
        return this;
    }
}
