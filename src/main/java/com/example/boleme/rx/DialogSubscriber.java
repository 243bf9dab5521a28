/*
 * Base subscriber for Flowable requests that shows a centered toast for network, timeout and
 * JSON-parse failures and prints every error's stack trace. onComplete does nothing, and
 * subclasses must supply onNext.
 */
package com.example.boleme.rx;

import android.content.Context;
import android.support.annotation.NonNull;

import com.example.boleme.ui.widget.CenterToast;
import com.google.gson.JsonSyntaxException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class DialogSubscriber<T> extends ResourceSubscriber<T> {
    public DialogSubscriber() {
    }

    public DialogSubscriber(@NonNull Context context) {
    }

    @Override
    public void onStart() {
        // Keeping this super call preserves ResourceSubscriber's default request of
        // Long.MAX_VALUE; without it, upstream gets no demand and no item arrives.
        super.onStart();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // ApiException and any unmatched error type get no toast here, only the printed trace.
        if (!(e instanceof ApiException)) {
            if (e instanceof ConnectException || e instanceof UnknownHostException) {
                CenterToast.show("网络异常，请检查网络!");
            } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                CenterToast.show("连接超时，请稍后再试！");
            } else if (e instanceof JsonSyntaxException) {
                CenterToast.show("数据解析异常!");
            }
        }
        e.printStackTrace();
    }
}
