/*
 * Holds one scheme record as a flat Serializable bean: ids, a city code, int begin and end times,
 * and pricing text. It also holds pairs of fields in which a name ending in Code sits beside a
 * same-named field without the suffix, such as tradeCode and trade. A list of ExcludeBean entries
 * names other plans by otherPlanId. Apart from toString, which renders every field into one line,
 * the class is getters and setters only. Nothing keeps paired fields consistent or checks ranges;
 * whatever populates the object decides what the values mean.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

public class SchemeInfoModel implements Serializable {

    /**
     * id, orderId, cityCode, the two times, moreTwo and continuation are primitive ints, so an
     * unset one reads as 0 rather than null.
     */
    private int id;
    private String name;
    private int orderId;
    /**
     * typeCode is a String while cityCode is an int, so the Code fields do not share one type;
     * compare typeCode with equals.
     */
    private String typeCode;
    private int cityCode;
    /**
     * Nothing checks that beginTime is not after endTime; both are stored exactly as set and both
     * are limited to the int range.
     */
    private int beginTime;
    private int endTime;
    /**
     * moreTwo and continuation are plain ints with no range check; any int value is kept.
     */
    private int moreTwo;
    private int continuation;
    private String saleTypeCode;
    private String secondsCode;
    private String numbersCode;
    /**
     * Both prices are Strings, so they keep whatever formatting they were given and need parsing
     * before any calculation.
     */
    private String singlePrice;
    private String productPrice;
    private String deliveryModeCode;
    private String tradeCode;
    /**
     * The five photo Code fields have matching label fields further down, photoRequire through
     * photoPack, which share their names with the five fields of SchemeReportModel. Setting a Code
     * does not update its label.
     */
    private String photoRequireCode;
    private String photoReportCode;
    private String photoUpCode;
    private String photoDownCode;
    private String photoPackCode;
    private String remark;
    /**
     * upLevelTradeCode and upLevelTrade form one more code and label pair, separate from tradeCode
     * and trade.
     */
    private String upLevelTradeCode;
    private String upLevelTrade;
    /**
     * From here the fields hold the counterparts of the Code fields above, such as type for
     * typeCode and city for cityCode; each one is set on its own.
     */
    private String type;
    private String city;
    private String saleType;
    private String seconds;
    private String numbers;
    private String deliveryMode;
    private String trade;
    private String photoRequire;
    private String photoReport;
    private String photoUp;
    private String photoDown;
    private String photoPack;
    /**
     * Null until setExclude is called; toString prints it as null in that case.
     */
    private List<ExcludeBean> exclude;

    /**
     * Builds the text by concatenation in declaration order. String values sit inside single
     * quotes and ints do not, so a null String prints as 'null' inside the quotes. For id=5, name
     * "A" and the rest unset, the text begins SchemeInfoModel{id=5, name='A', orderId=0,
     * typeCode='null'. Quotes inside a value are not escaped, and exclude is printed through the
     * list's own toString.
     */
    @Override
    public String toString() {
        return "SchemeInfoModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", orderId=" + orderId +
                ", typeCode='" + typeCode + '\'' +
                ", cityCode=" + cityCode +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", moreTwo=" + moreTwo +
                ", continuation=" + continuation +
                ", saleTypeCode='" + saleTypeCode + '\'' +
                ", secondsCode='" + secondsCode + '\'' +
                ", numbersCode='" + numbersCode + '\'' +
                ", singlePrice='" + singlePrice + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", deliveryModeCode='" + deliveryModeCode + '\'' +
                ", tradeCode='" + tradeCode + '\'' +
                ", photoRequireCode='" + photoRequireCode + '\'' +
                ", photoReportCode='" + photoReportCode + '\'' +
                ", photoUpCode='" + photoUpCode + '\'' +
                ", photoDownCode='" + photoDownCode + '\'' +
                ", photoPackCode='" + photoPackCode + '\'' +
                ", remark='" + remark + '\'' +
                ", upLevelTradeCode='" + upLevelTradeCode + '\'' +
                ", upLevelTrade='" + upLevelTrade + '\'' +
                ", type='" + type + '\'' +
                ", city='" + city + '\'' +
                ", saleType='" + saleType + '\'' +
                ", seconds='" + seconds + '\'' +
                ", numbers='" + numbers + '\'' +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", trade='" + trade + '\'' +
                ", photoRequire='" + photoRequire + '\'' +
                ", photoReport='" + photoReport + '\'' +
                ", photoUp='" + photoUp + '\'' +
                ", photoDown='" + photoDown + '\'' +
                ", photoPack='" + photoPack + '\'' +
                ", exclude=" + exclude +
                '}';
    }

    /**
     * The accessors below read and store fields directly with no checks, so a null String or an
     * out-of-range int passes through unchanged.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getMoreTwo() {
        return moreTwo;
    }

    public void setMoreTwo(int moreTwo) {
        this.moreTwo = moreTwo;
    }

    public int getContinuation() {
        return continuation;
    }

    public void setContinuation(int continuation) {
        this.continuation = continuation;
    }

    public String getSaleTypeCode() {
        return saleTypeCode;
    }

    public void setSaleTypeCode(String saleTypeCode) {
        this.saleTypeCode = saleTypeCode;
    }

    public String getSecondsCode() {
        return secondsCode;
    }

    public void setSecondsCode(String secondsCode) {
        this.secondsCode = secondsCode;
    }

    public String getNumbersCode() {
        return numbersCode;
    }

    public void setNumbersCode(String numbersCode) {
        this.numbersCode = numbersCode;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getDeliveryModeCode() {
        return deliveryModeCode;
    }

    public void setDeliveryModeCode(String deliveryModeCode) {
        this.deliveryModeCode = deliveryModeCode;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getPhotoRequireCode() {
        return photoRequireCode;
    }

    public void setPhotoRequireCode(String photoRequireCode) {
        this.photoRequireCode = photoRequireCode;
    }

    public String getPhotoReportCode() {
        return photoReportCode;
    }

    public void setPhotoReportCode(String photoReportCode) {
        this.photoReportCode = photoReportCode;
    }

    public String getPhotoUpCode() {
        return photoUpCode;
    }

    public void setPhotoUpCode(String photoUpCode) {
        this.photoUpCode = photoUpCode;
    }

    public String getPhotoDownCode() {
        return photoDownCode;
    }

    public void setPhotoDownCode(String photoDownCode) {
        this.photoDownCode = photoDownCode;
    }

    public String getPhotoPackCode() {
        return photoPackCode;
    }

    public void setPhotoPackCode(String photoPackCode) {
        this.photoPackCode = photoPackCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpLevelTradeCode() {
        return upLevelTradeCode;
    }

    public void setUpLevelTradeCode(String upLevelTradeCode) {
        this.upLevelTradeCode = upLevelTradeCode;
    }

    public String getUpLevelTrade() {
        return upLevelTrade;
    }

    public void setUpLevelTrade(String upLevelTrade) {
        this.upLevelTrade = upLevelTrade;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getPhotoRequire() {
        return photoRequire;
    }

    public void setPhotoRequire(String photoRequire) {
        this.photoRequire = photoRequire;
    }

    public String getPhotoReport() {
        return photoReport;
    }

    public void setPhotoReport(String photoReport) {
        this.photoReport = photoReport;
    }

    public String getPhotoUp() {
        return photoUp;
    }

    public void setPhotoUp(String photoUp) {
        this.photoUp = photoUp;
    }

    public String getPhotoDown() {
        return photoDown;
    }

    public void setPhotoDown(String photoDown) {
        this.photoDown = photoDown;
    }

    public String getPhotoPack() {
        return photoPack;
    }

    public void setPhotoPack(String photoPack) {
        this.photoPack = photoPack;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public List<ExcludeBean> getExclude() {
        return exclude;
    }

    public void setExclude(List<ExcludeBean> exclude) {
        this.exclude = exclude;
    }

    /**
     * One excluded plan: a display name, the other plan's int id and a String type. Unlike
     * ExclusionModel.ValuesBean, whose type is an int, type here is text. It does not override
     * toString, so SchemeInfoModel.toString shows each entry as its class name and hash code.
     */
    public static class ExcludeBean implements Serializable{

        private String name;
        /**
         * An int, so a missing id reads as 0.
         */
        private int otherPlanId;
        private String type;

        public int getOtherPlanId() {
            return otherPlanId;
        }

        public void setOtherPlanId(int otherPlanId) {
            this.otherPlanId = otherPlanId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
