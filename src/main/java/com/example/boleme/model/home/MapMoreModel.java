/*
 * Carries six lists of MapMoreChilde entries, one per category: building type, average fee,
 * occupancy rate, building age, parking count and property rent. It is a Serializable holder with
 * getter and setter pairs only. No list is created by default, so each getter returns null until
 * its setter runs.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

public class MapMoreModel implements Serializable  {

    /**
     * Field names start with an uppercase letter while the accessors use the getBuildingType
     * style, so the bean property is buildingType even though the field is BuildingType.
     */
    private List<MapMoreChilde> BuildingType;
    private List<MapMoreChilde> PremiseAvgFee;
    private List<MapMoreChilde> OccupancyRate;
    private List<MapMoreChilde> BuildingAge;
    private List<MapMoreChilde> ParkingNum;
    private List<MapMoreChilde> PropertyRent;



    public List<MapMoreChilde> getBuildingType() {
        return BuildingType;
    }

    public void setBuildingType(List<MapMoreChilde> buidingType) {
        this.BuildingType = buidingType;
    }

    public List<MapMoreChilde> getPremiseAvgFee() {
        return PremiseAvgFee;
    }

    public void setPremiseAvgFee(List<MapMoreChilde> premiseAvgFee) {
        this.PremiseAvgFee = premiseAvgFee;
    }

    public List<MapMoreChilde> getOccupancyRate() {
        return OccupancyRate;
    }

    public void setOccupancyRate(List<MapMoreChilde> occupancyRate) {
        this.OccupancyRate = occupancyRate;
    }

    public List<MapMoreChilde> getBuildingAge() {
        return BuildingAge;
    }

    public void setBuildingAge(List<MapMoreChilde> buildingAge) {
        this.BuildingAge = buildingAge;
    }

    public List<MapMoreChilde> getParkingNum() {
        return ParkingNum;
    }

    public void setParkingNum(List<MapMoreChilde> parkingNum) {
        this.ParkingNum = parkingNum;
    }

    public List<MapMoreChilde> getPropertyRent() {
        return PropertyRent;
    }

    public void setPropertyRent(List<MapMoreChilde> propertyRent) {
        this.PropertyRent = propertyRent;
    }




}
