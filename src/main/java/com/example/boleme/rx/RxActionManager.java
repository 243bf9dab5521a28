/*
 * Contract for keeping subscribers under a tag so they can be disposed one by one or all together.
 */
package com.example.boleme.rx;

import io.reactivex.subscribers.ResourceSubscriber;

public interface RxActionManager<T> {

   void add(T tag, ResourceSubscriber subscription);

   void remove(T tag);

   void cancel(T tag);

   void cancelAll();

}
