/*
 * Moves a call onto the io pool and delivers its items on the Android main thread. Unlike
 * DefaultTransformer, it leaves the envelope whole, so the subscriber must check its code itself.
 */
package com.example.boleme.rx;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the call on io and answers on the main thread; the envelope is passed on whole.
 */
public class ApiTransformer {

    public static <T> FlowableTransformer<T, T> create() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn starts the request off the main thread, and observeOn lets
                // subscribers touch views safely.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
