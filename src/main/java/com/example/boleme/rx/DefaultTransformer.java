/*
 * Moves a call onto the io pool, delivers on the main thread and unwraps the BaseEntity envelope.
 * Success becomes the bare data item, and every other answer becomes an ApiException error.
 * ApiSubscriber then turns that error into onError(code, msg) with the server's own code and
 * message.
 */
package com.example.boleme.rx;

import com.example.boleme.model.BaseEntity;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the call on io, answers on the main thread and unwraps the envelope: code "000" with data
 * gives the data; any other code, or "000" without data, fails with ApiException(code, msg).
 */
public class DefaultTransformer {

    /**
     * Only this exact code counts as success, and the comparison starts from the constant, so a
     * null code fails instead of throwing.
     */
    private static final String SUCCESS = "000";

    public static <T> FlowableTransformer<BaseEntity<T>, T> transform() {
        return new FlowableTransformer<BaseEntity<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<BaseEntity<T>> upstream) {
                // flatMap comes after observeOn, so the envelope check also runs on the main
                // thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<BaseEntity<T>, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(BaseEntity<T> entity) {
                                // Both conditions must hold; for example, code "000" with null
                                // data still fails, as ApiException("000", msg), so onNext never
                                // receives null.
                                if (SUCCESS.equals(entity.getCode()) && entity.getData() != null) {
                                    return Flowable.just(entity.getData());
                                }
                                // The server's code and msg are kept as they are, so a screen's
                                // onError receives exactly what the server sent.
                                return Flowable.error(new ApiException(entity.getCode(), entity.getMsg()));
                            }
                        });
            }
        };
    }
}
