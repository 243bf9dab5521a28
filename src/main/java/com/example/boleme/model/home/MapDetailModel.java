/*
 * Describes the detail record for one premises as a nested Serializable bean tree. The outer
 * object wraps a single ValuesBean, which carries identity, address, building counts, price and
 * rent text, sales counts and an optional BaiduLabel. BaiduLabel in turn groups eight lists of
 * BaiduLabelItem tag/value pairs plus a building and city name. Every type is a plain holder with
 * getters and setters and no logic, so nothing validates, converts or links the values. Whatever
 * fills the outer values field decides what readers see, and any level may be null if never set.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

public class MapDetailModel implements Serializable{

    /**
     * Null until setValues is called, so callers reading getValues().getPname() and the like must
     * check it first.
     */
    private ValuesBean values;

    public ValuesBean getValues() {
        return values;
    }

    public void setValues(ValuesBean values) {
        this.values = values;
    }

    /**
     * Fields are declared in several places throughout the class; Java lets a method refer to an
     * instance field declared further down, so the order of declarations has no effect on
     * behaviour.
     */
    public static class ValuesBean implements Serializable{
        private String pid;
        private String pname;
        private String type;
        private String address;
        /**
         * The three counts below are primitive ints: an unset count reads as 0, the same as a real
         * zero.
         */
        private int buildNum;
        private int unitNum;
        private int signNum;
        /**
         * From here many figures such as fees, rates, rent, floor and parking counts are kept as
         * Strings, so they come back exactly as stored. The caller must parse them before any
         * arithmetic, and a null or non-numeric value makes that parsing fail.
         */
        private String finishedTime;
        private String avgsaleFee;
        private String occupancyRate;
        private String propertyRent;
        private String lessfloorNum;
        private String highfloorNum;
        private String parkingNum;
        private String householdType;
        private String totleOwner;
        private String weekforpeople;
        private String mainIndustry;
        private String taboo;
        private String avgRent;
        /**
         * salePointNum is an int alongside saleInsideNum, saleOutsideNum and saleSignNum; the
         * class does not relate them, so no total of the others is computed here.
         */
        private int salePointNum;
        private String buildingArea;

        /**
         * Reads saleInsideNum, whose declaration comes further down in the class.
         */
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

        /**
         * Declared after its accessors above; moving it would not change behaviour.
         */
        private int saleInsideNum;
        //外场数量
        private int saleOutsideNum;
        /**
         * Optional nested label block that stays null unless setBaiduLabel is called, so code
         * reading its lists needs a null check at both levels.
         */
        private BaiduLabel baiduLabel;
        //几层广告数量
        private int  saleSignNum;
        //价格
        private String  priceText;

        public int getSaleSignNum() {
            return saleSignNum;
        }

        public void setSaleSignNum(int saleSignNum) {
            this.saleSignNum = saleSignNum;
        }

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public String getNotrade() {
            return notrade;
        }

        public void setNotrade(String notrade) {
            this.notrade = notrade;
        }

        public String getMaintrade() {
            return maintrade;
        }

        public void setMaintrade(String maintrade) {
            this.maintrade = maintrade;
        }

        //不可抢行业
        private String notrade;
        //重点抢临行业
        private String maintrade;


        /**
         * Groups the label data into eight parallel category lists of BaiduLabelItem, with one
         * building name and one city name. The class keeps no count or order rule between the
         * lists, so one may be empty or null while the others are filled.
         */
        public static class BaiduLabel implements Serializable {

            private String buildName;
            private String cityName;

            private List<BaiduLabelItem> sex;
            private List<BaiduLabelItem> education;
            private List<BaiduLabelItem> age;
            private List<BaiduLabelItem> income;
            private List<BaiduLabelItem> consumption;
            private List<BaiduLabelItem> marriage;
            /**
             * The underscore is kept in both the field and the accessor names, so the bean
             * property seen through getPrivate_car is private_car.
             */
            private List<BaiduLabelItem> private_car;
            private List<BaiduLabelItem> industry;

            public String getBuildName() {
                return buildName;
            }

            public void setBuildName(String buildName) {
                this.buildName = buildName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public List<BaiduLabelItem> getSex() {
                return sex;
            }

            public void setSex(List<BaiduLabelItem> sex) {
                this.sex = sex;
            }

            public List<BaiduLabelItem> getEducation() {
                return education;
            }

            public void setEducation(List<BaiduLabelItem> education) {
                this.education = education;
            }

            public List<BaiduLabelItem> getAge() {
                return age;
            }

            public void setAge(List<BaiduLabelItem> age) {
                this.age = age;
            }

            public List<BaiduLabelItem> getIncome() {
                return income;
            }

            public void setIncome(List<BaiduLabelItem> income) {
                this.income = income;
            }

            public List<BaiduLabelItem> getConsumption() {
                return consumption;
            }

            public void setConsumption(List<BaiduLabelItem> consumption) {
                this.consumption = consumption;
            }

            public List<BaiduLabelItem> getMarriage() {
                return marriage;
            }

            public void setMarriage(List<BaiduLabelItem> marriage) {
                this.marriage = marriage;
            }

            public List<BaiduLabelItem> getPrivate_car() {
                return private_car;
            }

            public void setPrivate_car(List<BaiduLabelItem> private_car) {
                this.private_car = private_car;
            }

            public List<BaiduLabelItem> getIndustry() {
                return industry;
            }

            public void setIndustry(List<BaiduLabelItem> industry) {
                this.industry = industry;
            }
        }

        /**
         * One tag with two boxed Float numbers; using Float rather than float lets each number be
         * null when not set.
         */
        public static class BaiduLabelItem implements Serializable {
            private String tag;
            /**
             * Unboxing a null value into a float, as in float v = item.getValue(), throws
             * NullPointerException, so callers should check for null first.
             */
            private Float value;
            private Float average_value;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public Float getValue() {
                return value;
            }

            public void setValue(Float value) {
                this.value = value;
            }

            /**
             * The accessor pair is named Averagevalue while the field is average_value, so the
             * bean property exposed by these methods is averagevalue, not average_value.
             */
            public Float getAveragevalue() {
                return average_value;
            }

            public void setAveragevalue(Float averagevalue) {
                this.average_value = averagevalue;
            }
        }




        /**
         * pid is a String here, as it is in SchemePointModel.ValuesBean, so ids must be compared
         * with equals rather than ==.
         */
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * buildNum, unitNum and signNum are returned as stored with no bound check, so a negative
         * value set earlier comes back unchanged.
         */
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

        public String getAvgsaleFee() {
            return avgsaleFee;
        }

        public void setAvgsaleFee(String avgsaleFee) {
            this.avgsaleFee = avgsaleFee;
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

        public String getLessfloorNum() {
            return lessfloorNum;
        }

        public void setLessfloorNum(String lessfloorNum) {
            this.lessfloorNum = lessfloorNum;
        }

        public String getHighfloorNum() {
            return highfloorNum;
        }

        public void setHighfloorNum(String highfloorNum) {
            this.highfloorNum = highfloorNum;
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

        public String getWeekforpeople() {
            return weekforpeople;
        }

        public void setWeekforpeople(String weekforpeople) {
            this.weekforpeople = weekforpeople;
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

        public String getAvgRent() {
            return avgRent;
        }

        public void setAvgRent(String avgRent) {
            this.avgRent = avgRent;
        }

        public int getSalePointNum() {
            return salePointNum;
        }

        public void setSalePointNum(int salePointNum) {
            this.salePointNum = salePointNum;
        }

        /**
         * Returns the stored reference, so changes made to the returned BaiduLabel show up in this
         * bean too.
         */
        public BaiduLabel getBaiduLabel() {
            return baiduLabel;
        }

        public void setBaiduLabel(BaiduLabel baiduLabel) {
            this.baiduLabel = baiduLabel;
        }

        /**
         * skupic is declared just below its accessors and, like the other String fields, stays
         * null until set.
         */
        public String getSkupic() {
            return skupic;
        }

        public void setSkupic(String skupic) {
            this.skupic = skupic;
        }

        private String skupic;

        public String getBuildingArea() {
            return buildingArea;
        }

        public void setBuildingArea(String buildingArea) {
            this.buildingArea = buildingArea;
        }
    }
}
