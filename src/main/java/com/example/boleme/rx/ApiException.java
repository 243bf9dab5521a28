/*
 * An unchecked exception that carries the server's failure code next to its message.
 */
package com.example.boleme.rx;

/**
 * An answer whose envelope is not a success: carries the server's code and message.
 */
public class ApiException extends RuntimeException {

    /**
     * The code is kept apart from the message so that ApiSubscriber can pass both on unchanged.
     */
    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
