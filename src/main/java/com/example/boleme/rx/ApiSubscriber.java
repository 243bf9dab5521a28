/*
 * Lets callers handle failures as a code and a message instead of a Throwable. It maps known
 * exception types to fixed codes and leaves only onNext and the two-argument onError to implement.
 */
package com.example.boleme.rx;

import com.google.gson.JsonSyntaxException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Subscriber of the API calls: turns every failure into onError(code, message). The code is the
 * server's (ApiException) or one of "noNetwork", "timeOut", "syntaxError", "error".
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    protected abstract void onError(String errorCode, String errorMsg);

    /**
     * Checks are in order: ApiException comes first so the server's code wins; for example,
     * ApiException("101", "x") becomes onError("101", "x").
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onError("noNetwork", "网络异常，请检查网络!");
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            onError("timeOut", "连接超时，请稍后再试！");
        } else if (e instanceof JsonSyntaxException) {
            onError("syntaxError", "数据解析异常!");
        } else {
            // Only unrecognised failures print a stack trace, while the known kinds are reported
            // quietly.
            e.printStackTrace();
            onError("error", "请求失败，请稍后再试!");
        }
    }

    /**
     * Completion needs no action, since results arrive through onNext.
     */
    @Override
    public void onComplete() {

    }
}
