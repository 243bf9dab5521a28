/*
 * Callback that hands back the result of a local cache or database operation.
 */
package com.example.boleme.callbacks.cachecallback;

/**
 * Delivers the result of a local cache / database read or write.
 */
public interface onCacheListener<T> {

    void onCacheResult(T result);
}
