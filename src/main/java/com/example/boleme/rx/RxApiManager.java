/*
 * Keeps a single, lazily created registry from Long tags to RxJava subscribers. add records a
 * subscriber, remove forgets it without disposing it, cancel disposes it and then forgets it, and
 * cancelAll runs cancel for every tag. removeAll empties the registry without disposing anything.
 */
package com.example.boleme.rx;

import android.annotation.TargetApi;
import android.util.ArrayMap;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashSet;
import java.util.Set;

/***
 * rx请求的管理类
 */
public class RxApiManager implements RxActionManager<Long> {
    public static RxApiManager sInstance;
    private static RxApiManager sInstacne = null;

    /**
     * Holds at most one subscriber per tag.
     */
    private ArrayMap<Long, ResourceSubscriber> maps;

    @TargetApi(19)
    private RxApiManager() {
        maps = new ArrayMap<Long, ResourceSubscriber>();
    }

    /**
     * Checks for null both outside and inside the class lock, so concurrent first calls create
     * only one instance.
     */
    public static RxApiManager instance() {
        if (sInstacne == null) {
            synchronized (RxApiManager.class) {
                if (sInstacne == null) {
                    sInstacne = new RxApiManager();
                }
            }
        }
        return sInstacne;
    }

    // 添加
    @TargetApi(19)
    @Override
    public void add(Long tag, ResourceSubscriber subscription) {
        // Adding under a tag that is already in use replaces the earlier subscriber without
        // disposing it.
        maps.put(tag, subscription);
    }

    // 移除
    @Override
    public void remove(Long tag) {
        if (!maps.isEmpty()) {
            maps.remove(tag);
        }
    }

    // 取消请求
    @Override
    public void cancel(Long tag) {
        // An entry whose subscriber is already disposed is left in the map; only a live subscriber
        // is disposed and then removed.
        if (!maps.isEmpty()) {
            ResourceSubscriber resourceSubscriber = maps.get(tag);
            if ((resourceSubscriber != null) && !resourceSubscriber.isDisposed()) {
                maps.get(tag).dispose();
                maps.remove(tag);
            }
        }
    }

    @Override
    public void cancelAll() {
        if (!maps.isEmpty()) {
            // cancel removes entries, so this loop walks a copy of the key set.
            Set<Long> keys = new HashSet<Long>(maps.keySet());
            for (Long apikey : keys) {
                cancel(apikey);
            }
        }
    }

    @TargetApi(19)
    public void removeAll() {
        if (!maps.isEmpty()) {
            maps.clear();
        }
    }


}
