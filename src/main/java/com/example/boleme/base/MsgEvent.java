/*
 * Carries an event across EventBus: the request group and event type as two ints, plus an optional
 * payload. The fields are set once in a constructor and are only read after that.
 */
package com.example.boleme.base;

/**
 * EventBus message: request names the sender group, type the event (see MsgConstant), data the
 * payload.
 */
public class MsgEvent<T> {

    private int request;
    private int type;
    private T data;

    /**
     * Used for events without a payload; getData then returns null.
     */
    public MsgEvent(int request, int type) {
        this.request = request;
        this.type = type;
    }

    public MsgEvent(int request, int type, T data) {
        this.request = request;
        this.type = type;
        this.data = data;
    }

    public int getRequest() {
        return request;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
