/*
 * One bean serves several replies, so in any given reply the fields that reply doesn't carry keep
 * their defaults: null for strings, 0 for ints. Reading id, name or orderNum after such a call
 * gives those defaults, not an error.
 */
package com.example.boleme.model.home;

/**
 * Generic result of several calls: a message, a status, and for new orders the order fields.
 */
public class SucessModel {
    private String msg;
    private String status;
    /**
     * pushStatus is an int kept apart from the text status; each is set on its own.
     */
    private int pushStatus;
    private int id;
    private String name;
    private String orderNum;
    /**
     * createTime is an int, so it holds at most 2147483647, unlike the long time fields in other
     * models.
     */
    private int createTime;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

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
}
