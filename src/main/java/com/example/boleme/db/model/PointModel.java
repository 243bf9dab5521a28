/*
 * Stores map points in point_table through Sugar ORM, keyed by a unique pid, and converts lists of
 * them to and from MapDetailModel.ValuesBean. Each of its 24 fields has its own @Column, and
 * modelConvert copies all of them in whichever direction its flag picks, replacing the target
 * list's contents. Unlike the message conversion, no key is derived: pid travels unchanged both
 * ways. Only four column names have constants; the rest appear only as literals in the
 * annotations.
 */
package com.example.boleme.db.model;

import com.example.boleme.model.home.MapDetailModel;
import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.util.List;

@Table(name = "point_table")
public class PointModel extends SugarRecord {

    public final static String MAIN_KRY_PID = "pid";

    public final static String POINT_NAME = "point_name";
    public final static String POINT_TYPE = "point_type";
    public final static String SKU_PIC = "pic_url";

    /**
     * The unique column; modelConvert copies pid unchanged in both directions, so records built
     * from beans keep the bean's pid.
     */
    @Column(name = "pid", unique = true)
    private String pid;
    /**
     * Field and column names differ here (skupic is stored as pic_url), so a query needs the
     * SKU_PIC constant, not the field name.
     */
    @Column(name = "pic_url")
    private String skupic;
    @Column(name = "point_name")
    private String pname;
    @Column(name = "point_type")
    private String type;

    /**
     * From here on no constant names the column, so a query on these must spell the literal
     * exactly, including spellings such as totle_owner.
     */
    @Column(name = "address")
    private String address;

    /**
     * Building, unit, sign and sale point counts are ints; the other figures, floor and parking
     * counts included, are stored as text.
     */
    @Column(name = "build_num")
    private int buildNum;
    @Column(name = "unit_num")
    private int unitNum;
    /**
     * As text, floor counts compare as strings in a query, so "10" sorts before "9".
     */
    @Column(name = "high_floor_num")
    private String highFloorNum;
    @Column(name = "less_floor_num")
    private String lessFloorNum;
    @Column(name = "parking_num")
    private String parkingNum;
    @Column(name = "sign_num")
    private int signNum;
    @Column(name = "finished_time")
    private String finishedTime;
    @Column(name = "household_type")
    private String householdType;
    @Column(name = "totle_owner")
    private String totleOwner;
    @Column(name = "avg_sale_fee")
    private String avgSaleFee;
    @Column(name = "avg_rent")
    private String avgRent;
    @Column(name = "occupancy_rate")
    private String occupancyRate;
    @Column(name = "property_rent")
    private String propertyRent;
    @Column(name = "week_for_people")
    private String weekForPeople;
    @Column(name = "sale_point_num")
    private int salePointNum;
    @Column(name = "main_trade")
    private String mainTrade;
    @Column(name = "main_industry")
    private String mainIndustry;
    @Column(name = "no_trade")
    private String noTrade;
    @Column(name = "taboo")
    private String taboo;

    /**
     * Sugar needs this no-argument constructor to build records from rows.
     */
    public PointModel() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSkupic() {
        return skupic;
    }

    public void setSkupic(String skupic) {
        this.skupic = skupic;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public String getAvgSaleFee() {
        return avgSaleFee;
    }

    public void setAvgSaleFee(String avgSaleFee) {
        this.avgSaleFee = avgSaleFee;
    }

    public String getAvgRent() {
        return avgRent;
    }

    public void setAvgRent(String avgRent) {
        this.avgRent = avgRent;
    }

    public String getOccupancyRate() {
        return occupancyRate;
    }

    public void setOccupancyRate(String occupancyRate) {
        this.occupancyRate = occupancyRate;
    }

    public String getPropertyRent() {
        return propertyRent;
    }

    public void setPropertyRent(String propertyRent) {
        this.propertyRent = propertyRent;
    }

    public String getLessFloorNum() {
        return lessFloorNum;
    }

    public void setLessFloorNum(String lessFloorNum) {
        this.lessFloorNum = lessFloorNum;
    }

    public String getHighFloorNum() {
        return highFloorNum;
    }

    public void setHighFloorNum(String highFloorNum) {
        this.highFloorNum = highFloorNum;
    }

    public String getParkingNum() {
        return parkingNum;
    }

    public void setParkingNum(String parkingNum) {
        this.parkingNum = parkingNum;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public void setHouseholdType(String householdType) {
        this.householdType = householdType;
    }

    public String getTotleOwner() {
        return totleOwner;
    }

    public void setTotleOwner(String totleOwner) {
        this.totleOwner = totleOwner;
    }

    public String getWeekForPeople() {
        return weekForPeople;
    }

    public void setWeekForPeople(String weekForPeople) {
        this.weekForPeople = weekForPeople;
    }

    public String getMainIndustry() {
        return mainIndustry;
    }

    public void setMainIndustry(String mainIndustry) {
        this.mainIndustry = mainIndustry;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public int getSalePointNum() {
        return salePointNum;
    }

    public void setSalePointNum(int salePointNum) {
        this.salePointNum = salePointNum;
    }

    public String getNoTrade() {
        return noTrade;
    }

    public void setNoTrade(String noTrade) {
        this.noTrade = noTrade;
    }

    public String getMainTrade() {
        return mainTrade;
    }

    public void setMainTrade(String mainTrade) {
        this.mainTrade = mainTrade;
    }

    /**
     * isLeftToRight true turns records into beans in modelList; false turns beans into records in
     * pointModelList. A null or empty source returns at once and leaves the target as it was,
     * while a non-empty source clears the target first, so the target must then be non-null. Three
     * beans converted over a list of five old points leave exactly three new points.
     */
    public static void modelConvert(List<PointModel> pointModelList, List<MapDetailModel.ValuesBean> modelList, boolean isLeftToRight) {
        if (isLeftToRight) {
            if (pointModelList == null || pointModelList.isEmpty()) {
                return;
            } else {
                modelList.clear();
            }
        } else {
            if (modelList == null || modelList.isEmpty()) {
                return;
            } else {
                pointModelList.clear();
            }
        }

        // The source size bounds the loop, so the target ends with one entry per source item, in
        // source order.
        int length;
        if (isLeftToRight) {
            length = pointModelList.size();
        } else {
            length = modelList.size();
        }

        for (int i = 0; i < length; i++) {

            if (isLeftToRight) {
                // All 24 stored fields are copied, matching the field list above; a new column has
                // to be added here and in the other branch, or it is lost in one direction.
                PointModel bean = pointModelList.get(i);
                MapDetailModel.ValuesBean temp = new MapDetailModel.ValuesBean();
                temp.setBuildNum(bean.getBuildNum());
                // The bean's accessors use different capitalisation, such as Notrade and
                // AvgsaleFee, so pairs are matched by meaning rather than by identical names.
                temp.setNotrade(bean.getNoTrade());
                temp.setMaintrade(bean.getMainTrade());
                temp.setAddress(bean.getAddress());
                temp.setAvgRent(bean.getAvgRent());
                temp.setAvgsaleFee(bean.getAvgSaleFee());
                temp.setFinishedTime(bean.getFinishedTime());
                temp.setHighfloorNum(bean.getHighFloorNum());
                temp.setLessfloorNum(bean.getLessFloorNum());
                temp.setWeekforpeople(bean.getWeekForPeople());
                temp.setType(bean.getType());
                temp.setParkingNum(bean.getParkingNum());
                temp.setPid(bean.getPid());
                temp.setUnitNum(bean.getUnitNum());
                temp.setTotleOwner(bean.getTotleOwner());
                temp.setTaboo(bean.getTaboo());
                temp.setHouseholdType(bean.getHouseholdType());
                temp.setPname(bean.getPname());
                temp.setSkupic(bean.getSkupic());
                temp.setMainIndustry(bean.getMainIndustry());
                temp.setOccupancyRate(bean.getOccupancyRate());
                temp.setSalePointNum(bean.getSalePointNum());
                temp.setPropertyRent(bean.getPropertyRent());
                temp.setSignNum(bean.getSignNum());
                modelList.add(temp);
            } else {
                // A fresh record has no Sugar row id, so these points exist only in memory until a
                // caller saves them.
                PointModel temp = new PointModel();
                MapDetailModel.ValuesBean bean = modelList.get(i);

                // Same 24 fields as the other branch in a slightly different order; order does not
                // matter, as each setter writes one field.
                temp.setBuildNum(bean.getBuildNum());
                temp.setNoTrade(bean.getNotrade());
                temp.setMainTrade(bean.getMaintrade());
                temp.setAddress(bean.getAddress());
                temp.setAvgRent(bean.getAvgRent());
                temp.setAvgSaleFee(bean.getAvgsaleFee());
                temp.setFinishedTime(bean.getFinishedTime());
                temp.setHighFloorNum(bean.getHighfloorNum());
                temp.setLessFloorNum(bean.getLessfloorNum());
                temp.setOccupancyRate(bean.getOccupancyRate());
                temp.setWeekForPeople(bean.getWeekforpeople());
                temp.setType(bean.getType());
                temp.setParkingNum(bean.getParkingNum());
                temp.setPid(bean.getPid());
                temp.setUnitNum(bean.getUnitNum());
                temp.setTotleOwner(bean.getTotleOwner());
                temp.setTaboo(bean.getTaboo());
                temp.setHouseholdType(bean.getHouseholdType());
                temp.setPname(bean.getPname());
                temp.setSkupic(bean.getSkupic());
                temp.setMainIndustry(bean.getMainIndustry());
                temp.setSalePointNum(bean.getSalePointNum());
                temp.setPropertyRent(bean.getPropertyRent());
                temp.setSignNum(bean.getSignNum());
                pointModelList.add(temp);
            }
        }
    }
}
