/*
 * The contract every presenter relies on: lifetime-bound streams, a loading indicator and toasts.
 */
package com.example.boleme.base;

import io.reactivex.FlowableTransformer;

/**
 * What every presenter may ask of its view.
 */
public interface BaseView {

    /**
     * Ends the stream it is composed into when the view goes away. The result is raw on purpose:
     * callers pass either the stream's element type or its payload type as T
     * (`.compose(mView.<X>bindToLife())` on a Flowable&lt;BaseEntity&lt;X&gt;&gt;), so the stream
     * type is left as it was.
     */
    <T> FlowableTransformer bindToLife();

    /**
     * showLoading and dismissLoading may be called repeatedly; the base classes ignore a repeated
     * show or dismiss.
     */
    void showLoading();

    void dismissLoading();

    void showToast(String msg);
}
