/*
 * Runs once per process to start the database, logger, map and push libraries, and stores the
 * application context in a static field. It also keeps the signed-in user in memory, falling back
 * to preferences, and reads and writes the last shown version through preferences.
 */
package com.example.boleme.base;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.example.boleme.model.home.DinDinModel;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orm.SugarContext;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: keeps the app context and the signed-in user, and starts the libraries.
 */
public class BoLeMeApp extends Application {

    /**
     * Assigned first in onCreate, so the static helpers below depend on it having run.
     */
    public static Context AppContext;

    /**
     * An in-memory cache filled by setUser or lazily from preferences.
     */
    private static DinDinModel sUser;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext = getApplicationContext();
        SugarContext.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        SDKInitializer.initialize(this);
        JPushInterface.init(this);
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }

    /**
     * The signed-in user: the one set last, else the one saved under "login"; null when nobody
     * has signed in.
     */
    public static DinDinModel getUser_2() {
        if (sUser == null) {
            // Gson returns null for an empty string, so with nothing saved sUser stays null and
            // preferences are read again on the next call.
            sUser = new Gson().fromJson(PreferencesUtils.getString(AppContext, "login", ""), DinDinModel.class);
        }
        return sUser;
    }

    public static void setUser(DinDinModel user) {
        // Only the memory copy changes; nothing is written to preferences here, so after a restart
        // getUser_2 returns what is saved under "login".
        sUser = user;
    }

    /**
     * Version whose notes were last shown; "" before the first check.
     */
    public static String getLastVersion() {
        return PreferencesUtils.getString(AppContext, "lastVersion", "");
    }

    public static void setLastVersion(String version) {
        // A value saved here is what getLastVersion returns later, including after a restart.
        PreferencesUtils.putString(AppContext, "lastVersion", version);
    }
}
