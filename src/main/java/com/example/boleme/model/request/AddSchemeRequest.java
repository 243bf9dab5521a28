/*
 * Plain holder of scheme submission fields, all public with no accessors, so callers assign them
 * directly.
 */
package com.example.boleme.model.request;

public class AddSchemeRequest {
    public int orderId;

    public String token;

    public String trade;//交易类型
    public String deliveryMode;//交货形式
    public String saleType;//购货方式
    public String type;
    public String singlePrice;
    public String city;
    public String numbers;
    public String productPrice;
    public String remark;
    public String seconds;

    /**
     * orderType defaults to 1, not 0, so a request built without setting it still reports type 1.
     */
    public int orderType = 1;
    public int planId;

    public long beginTime;
    public long endTime;


}
