/*
 * Base class for Robolectric tests. Before each test it resets static app and library state and
 * starts a StubServer, and after each test it stops the server. The helpers drive the app as a
 * user would: signIn writes a saved login into preferences, start builds and resumes an activity,
 * next follows the intent a screen fired, waitFor turns the main looper until a network reply has
 * arrived, and tapTitleBarLeft dispatches a real touch.
 */
package com.example.boleme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.download.DownloadUtil;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * Runs each test against a fresh stand-in server that RetrofitUtils points at, with the app's static
 * session state cleared, as on a fresh start of the app.
 */
public abstract class AppTestCase {
    /**
     * Created in startServer and stopped in stopServer, so it is valid only during a test;
     * subclasses read its db for fixture records.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's debounce flag is static and is set back by a posted runnable that a test may not run
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver is null, and setting it to true lets this test's
        // first click through.
        enabled.set(null, true);
        // screens of earlier tests stay registered on the default EventBus (with its sticky events): start a new one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance cleared, the next EventBus.getDefault() call builds a fresh
        // bus.
        bus.set(null, null);
        server = StubServer.start();
        System.setProperty("boleme.location", "39.9087,116.3975,北京市");
        // These Constant fields are static and would otherwise carry values from one test to the
        // next in the same JVM, so they are set to empty strings and true here.
        Constant.token = "";
        Constant.dingId = "";
        Constant.mIsNeedCheckVersion = true;
        BoLeMeApp.setUser(null);
        // DownloadUtil's static Handler belongs to the main looper of the test that loaded the class
        java.lang.reflect.Field deliver = DownloadUtil.class.getDeclaredField("mdeliver");
        deliver.setAccessible(true);
        // The field is static and private, so reflection is the only way to replace the Handler.
        deliver.set(null, new android.os.Handler(Looper.getMainLooper()));
        // the activity stack is static too: an earlier test's screens must not start this test's jumps
        AppManager.exitApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Saves the user as the app does after a sign-in, with a token the stand-in server accepts. */
    protected DinDinModel signIn(String userId) {
        JsonObject user = server.db.find("users", "id", userId);
        // The same token-<id> string goes into the login JSON and into the separate "token" key,
        // so both hold the same value; for user "7" it is "token-7".
        user.addProperty("token", "token-" + userId);
        // PreferencesUtils.putString uses commit, so the values are already stored when the caller
        // starts an activity.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "login", user.toString());
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "uid", userId);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "token-" + userId);
        return new Gson().fromJson(user, DinDinModel.class);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 60 s from now. Each pass idles the main looper so that posted replies
        // run, then tests the condition, then sleeps 20 ms so network threads can make progress.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // The looper is idled before the condition is read, so callbacks that background
            // threads have already posted are handled first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 60 s");
            }
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start, post-create, resume and visible, and the idle afterwards runs
        // the work those callbacks posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** The next activity that the given one (or the app) started, started for real; permission requests are passed over. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent;
        do {
            // The activity's own queue is read before the application's, since a screen may start
            // the next one through the application context.
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } while (intent != null && intent.getComponent() == null);
        org.junit.Assert.assertNotNull("no activity was started", intent);
        // A mismatch fails here, so start never builds the wrong class.
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Taps the title bar's left end, where its back arrow shows, as a finger does (the view there takes it). */
    protected static void tapTitleBarLeft(Activity screen) {
        View bar = (View) screen.findViewById(R.id.tv_title).getParent();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The point lies 20 dp in from the bar's left edge, converted to pixels, and halfway down
        // the bar; at density 2, a bar at x 0 gives x = 40.
        float x = at[0] + 20 * screen.getResources().getDisplayMetrics().density;
        float y = at[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = screen.getWindow().getDecorView();
        // Dispatching through the decor view lets normal touch routing choose the view under the
        // point, unlike calling performClick on a chosen view.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
