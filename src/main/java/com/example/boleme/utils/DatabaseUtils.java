/*
 * Wraps SugarORM saving and querying in synchronous and RxJava asynchronous forms. The async
 * variants run the database work on the io scheduler and deliver results on the Android main
 * thread. They turn failures into a false result or an empty list, so a non-null listener receives
 * exactly one result per call. Both query paths go through queryData, which turns ContentValues
 * into an AND-joined equality where clause, or lists every row when no criteria are given. Bulk
 * saves use saveInTx and do nothing for a null class, a null list or an empty list.
 */
package com.example.boleme.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;

import com.example.boleme.callbacks.cachecallback.onCacheListener;
import com.orm.SugarRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class DatabaseUtils {

    //将SugarORM模型添加到本地数据库 同步
    public static <T extends SugarRecord> boolean addToDatabaseSync(T model) {
        // Treats a save result of -1 as failure; any other returned id counts as stored.
        return model.save() != -1;
    }

    // Database insertion of SugarORM model asynchronously
    public static <T extends SugarRecord> void addToDatabaseAsync(final T model,
                                                                  final onCacheListener<Boolean> onCacheListener) {
        // just emits the model at subscribe time. The first observeOn moves map, and with it the
        // save, onto the io scheduler. The second observeOn brings the result back to the main
        // thread for the listener.
        Observable.just(model)
                .observeOn(Schedulers.io())
                .map(new Function<T, Long>() {
                    @Override
                    public Long apply(T sugarRecord) throws Exception {
                        return sugarRecord.save();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long saveResult) throws Exception {
                                   // With a null listener the save still runs; only the report is
                                   // skipped.
                                   if (onCacheListener != null) {
                                       onCacheListener.onCacheResult(saveResult != -1);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An exception thrown by save ends up here and is reported as
                                // false, the same as a -1 result.
                                if (onCacheListener != null) {
                                    onCacheListener.onCacheResult(false);
                                }
                            }
                        });
    }

    // Get data from local database of SugarORM model Synchronously
    public static <T extends SugarRecord> List<T> getModelDataSync(final Class<T> clzz,
                                                                   final ContentValues contentValues) {
        // Runs on the caller's thread, so calling it from the main thread blocks that thread for
        // the whole query.
        return queryData(clzz, contentValues);
    }

    // Get data from local database of SugarORM model Asynchronously
    public static <T extends SugarRecord> void getModelDataAsync(final Class<T> clzz,
                                                                 final onCacheListener<List<T>> onCacheListener,
                                                                 final ContentValues contentValues) {
        // Uses the same threading as addToDatabaseAsync: the query inside map runs on io, and the
        // list is handed to the listener on the main thread.
        Observable.just(clzz)
                .observeOn(Schedulers.io())
                .map(new Function<Class<T>, List<T>>() {
                    @Override
                    public List<T> apply(Class<T> tClass) throws Exception {
                        return queryData(tClass, contentValues);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                               @Override
                               public void accept(List<T> resultList) throws Exception {
                                   if (onCacheListener != null) {
                                       onCacheListener.onCacheResult(resultList);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed query is logged and reported as an empty list, so the
                                // listener gets the same value for an error as for no matching
                                // rows.
                                throwable.printStackTrace();
                                if (onCacheListener != null) {
                                    onCacheListener.onCacheResult(new ArrayList<T>());
                                }
                            }
                        });
    }

    // Query data from database with respect to given key-values
    private static <T extends SugarRecord> List<T> queryData(final Class<T> clazz,
                                                             final ContentValues contentValues) {

        List<T> list;
        // Null or empty criteria fall back to listing every row of the table.
        if (contentValues != null && contentValues.size() != 0) {

            String whereClause = "";
            String[] whereArgs = new String[contentValues.size()];
            int i = 0;
            // Builds one "key= ?" term per entry and joins all but the last with " and ". For keys
            // name and city this gives "name= ? and city= ?", with whereArgs filled in the same
            // key order.
            for (String key : contentValues.keySet()) {
                if (i != contentValues.size() - 1) {
                    whereClause += key + "= ? and ";
                } else {
                    whereClause += key + "= ?";
                }
                // Each value is cast to String, so every ContentValues entry must hold a String or
                // null; any other type throws ClassCastException.
                whereArgs[i] = (String) contentValues.get(key);
                i++;
            }
            // Arguments bind to the placeholders by position, which is why whereArgs is filled in
            // the same loop that writes the placeholders.
            list = SugarRecord.find(clazz, whereClause, whereArgs);
        } else {
            list = SugarRecord.listAll(clazz);
        }
        return list;
    }

    public static <T extends SugarRecord> void addDataSetToDatabaseSync(final Class<T> clzz,
                                                                        final List<T> modelList) {
        // A null class, a null list or an empty list makes this a no-op. Otherwise saveInTx writes
        // the whole list in one transaction on the caller's thread.
        if (clzz != null && modelList != null && !modelList.isEmpty()) {
            SugarRecord.saveInTx(modelList);
        }
    }

    public static <T extends SugarRecord> void addDataSetToDatabaseAsync(final Class<T> clzz,
                                                                         final List<T> modelList) {
        if (clzz != null && modelList != null && !modelList.isEmpty()) {
            // subscribeOn(io) runs the create body, and so the transaction, off the caller's
            // thread. Any exception the body throws is routed to the error consumer below, which
            // prints it.
            Observable.create(new ObservableOnSubscribe<List<T>>() {
                @Override
                public void subscribe(ObservableEmitter<List<T>> emitter) throws Exception {
                    SugarRecord.saveInTx(modelList);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<T>>() {
                                   @Override
                                   public void accept(List<T> models) throws Exception {
                                       //do nothing
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            },
                            new Action() {
                                @Override
                                public void run() throws Exception {
                                    //OnComplete do nothing
                                }
                            });
        }
    }

}
