/*
 * Holds the full detail of one scheme as plain fields with getters and setters and no logic
 * between them: ids, descriptive text, city coordinates, three timestamps, point counts and int
 * flags, plus an OrderInfoBean, a PlanRecordBean and a list of PremisesBean. Neither this class
 * nor its nested beans implement Serializable. The nested objects and the premises list stay null
 * unless set, so reads through getOrderInfo(), getPlanRecord() or getPremises() need a null check
 * first.
 */
package com.example.boleme.model.home;

import java.util.List;

/**
 * Details of one scheme with its order, its latest approval record and its buildings.
 */
public class SchemePointInfoModel {
    /**
     * id and orderId are ints that read 0 when unset, so an absent value can't be told apart from
     * a real 0.
     */
    private int id;
    private int orderId;
    /**
     * name is the scheme's own name; OrderInfoBean and PlanRecordBean each carry a separate name
     * field, so the three are set and read independently.
     */
    private String name;
    private String planNum;
    /**
     * status is text while reject and phtoStatus are ints, so tests on status use equals and tests
     * on the other two compare numbers.
     */
    private String status;
    private String type;
    /**
     * type and typeCode are two independent strings; setting one doesn't update the other.
     */
    private String typeCode;
    private String saleType;
    private String deliveryModeName;
    /**
     * seconds, numbers and singlePrice are text, so arithmetic needs a parse first. For example,
     * new BigDecimal("2.5") times 4 gives 10.0, and non-numeric text throws NumberFormatException.
     */
    private String seconds;
    private String numbers;
    private String singlePrice;
    private String shareUrl;
    /**
     * city and cityName are separate strings; neither is derived from the other or from the
     * coordinates below.
     */
    private String city;
    private String cityName;
    /**
     * The coordinates default to 0.0, which is itself a valid point, so an unset city centre reads
     * as latitude 0, longitude 0 rather than as missing.
     */
    private double cityLatitude;
    private double cityLongitude;
    /**
     * beginTime, endTime and nowTime are independent longs that read 0 when unset; nothing here
     * orders them or checks that nowTime falls between the other two.
     */
    private long beginTime;
    private long endTime;
    private long nowTime;
    /**
     * These are independent counts with no derived total; any sum or difference has to be computed
     * from the two getters by the reader.
     */
    private int selectPointNum;
    private int kickedPointNum;
    private int reject;
    private int phtoStatus;
    private OrderInfoBean orderInfo;
    private PlanRecordBean planRecord;
    private List<PremisesBean> premises;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getDeliveryModeName() {
        return deliveryModeName;
    }

    public void setDeliveryModeName(String deliveryModeName) {
        this.deliveryModeName = deliveryModeName;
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

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getCityLatitude() {
        return cityLatitude;
    }

    public void setCityLatitude(double cityLatitude) {
        this.cityLatitude = cityLatitude;
    }

    public double getCityLongitude() {
        return cityLongitude;
    }

    public void setCityLongitude(double cityLongitude) {
        this.cityLongitude = cityLongitude;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public int getSelectPointNum() {
        return selectPointNum;
    }

    public void setSelectPointNum(int selectPointNum) {
        this.selectPointNum = selectPointNum;
    }

    public int getKickedPointNum() {
        return kickedPointNum;
    }

    public void setKickedPointNum(int kickedPointNum) {
        this.kickedPointNum = kickedPointNum;
    }

    public int getReject() {
        return reject;
    }

    public void setReject(int reject) {
        this.reject = reject;
    }

    public int getPhtoStatus() {
        return phtoStatus;
    }

    public void setPhtoStatus(int phtoStatus) {
        this.phtoStatus = phtoStatus;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PlanRecordBean getPlanRecord() {
        return planRecord;
    }

    public void setPlanRecord(PlanRecordBean planRecord) {
        this.planRecord = planRecord;
    }

    public List<PremisesBean> getPremises() {
        return premises;
    }

    public void setPremises(List<PremisesBean> premises) {
        this.premises = premises;
    }

    /**
     * Order fields nested in the scheme; they don't repeat the outer orderId, which lives only on
     * SchemePointInfoModel.
     */
    public static class OrderInfoBean {
        private String name;
        private String orderNum;
        /**
         * createTime here is an int, capped at 2147483647, while the outer beginTime, endTime and
         * nowTime are longs.
         */
        private int createTime;
        private String caseNum;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public String getCaseNum() {
            return caseNum;
        }

        public void setCaseNum(String caseNum) {
            this.caseNum = caseNum;
        }
    }

    /**
     * The approval record is three strings; its status is separate from the outer status, and
     * changing one leaves the other as it was.
     */
    public static class PlanRecordBean {
        private String name;
        private String status;
        private String info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * A building entry whose coordinates are text. Double.parseDouble("31.2") gives 31.2, and
     * non-numeric text throws NumberFormatException.
     */
    public static class PremisesBean {
        private String pid;
        private String pname;
        private String lat;
        private String lng;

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

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
