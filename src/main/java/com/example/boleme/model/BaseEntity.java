/*
 * Generic envelope wrapping every server response: a string status code, a message and a payload
 * of type T.
 */
package com.example.boleme.model;

/**
 * Envelope of every server answer: code "000" means success, msg is the text to show, data is
 * the payload.
 */
public class BaseEntity<T> {

    /**
     * A string, so success is tested by comparing text with "000", not a number.
     */
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
