/*
 * Tracks live activities in a static stack and sends all navigation through the topmost one. Each
 * jump overload builds an Intent through buildIntent, with either a map of extras or a single key
 * and value. It then hands the Intent to start, which chooses between startActivity,
 * startActivityForResult and a new-task launch from the application context. jumpAndFinish also
 * finishes the activity that was on top when it was called, and the shared-element jump adds a
 * scene transition. All of this relies on activities registering and unregistering themselves in
 * lifecycle order.
 */
package com.example.boleme.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.example.boleme.base.BoLeMeApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Activity 栈管理 + 页面跳转。
 * BaseActivity 在 onCreate 里 {@link #addActivity(Activity)}，在 onDestroy 里 {@link #removeActivity(Activity)}；
 * 跳转都从栈顶 Activity 发起，栈空时用 Application 的 Context 以新任务方式启动。
 */
public class AppManager {

    /**
     * 两次返回键的间隔(毫秒)，间隔内第二次按下才退出
     */
    private static final long EXIT_INTERVAL = 2000;
    /**
     * 共享元素转场的名字，目标页面对应的 View 需使用相同的 transitionName
     */
    private static final String SHARED_ELEMENT_NAME = "shared_element";

    /**
     * Kept in addActivity order; lastElement is treated as the screen in front.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    /**
     * Time of the last unconfirmed back press; it is reset to 0 after a confirmed exit, so the
     * next press starts a new pair.
     */
    private static long lastBackPressedTime;

    // ---------------- Activity 栈 ----------------

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the stack is ignored.
        activityStack.remove(activity);
    }

    /**
     * 栈顶(当前显示)的 Activity，栈空时为 null
     */
    public static Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static Context appContext() {
        return BoLeMeApp.AppContext;
    }

    /**
     * 关闭栈里所有该类的 Activity
     */
    public static void finishTargetActivity(Class<? extends Activity> cls) {
        // Iterates a copy because entries are removed from the stack during the loop. equals on
        // the class means subclasses of cls stay open.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有 Activity，退出应用
     */
    public static void exitApp() {
        List<Activity> activities = new ArrayList<>(activityStack);
        // Clearing first means later removeActivity calls from the finishing activities find
        // nothing, and getCurrentActivity returns null at once.
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 返回键双击退出：在 {@link #EXIT_INTERVAL} 内第二次调用时返回 true，否则记下本次时间并返回 false
     */
    public static boolean exitTwice() {
        long now = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms return false and then true. A second press at
        // 12500 instead returns false and starts a new window.
        if (now - lastBackPressedTime < EXIT_INTERVAL) {
            lastBackPressedTime = 0;
            return true;
        }
        lastBackPressedTime = now;
        return false;
    }

    // ---------------- jump ----------------

    public static <T extends Activity> void jump(Class<T> cls) {
        start(buildIntent(cls, null), null);
    }

    public static <T extends Activity> void jump(Class<T> cls, Map<String, ? extends Serializable> extras) {
        start(buildIntent(cls, extras), null);
    }

    public static <T extends Activity> void jump(Class<T> cls, String key, Serializable value) {
        start(buildIntent(cls, key, value), null);
    }

    /**
     * 带共享元素转场的跳转
     */
    public static <T extends Activity> void jump(Class<T> cls, Map<String, ? extends Serializable> extras, View sharedElement) {
        Activity current = getCurrentActivity();
        Intent intent = buildIntent(cls, extras);
        // Falls back to a plain start when there is no activity to animate from or no view to
        // share.
        if (current == null || sharedElement == null) {
            start(intent, null);
            return;
        }
        String name = ViewCompat.getTransitionName(sharedElement);
        // A transition name already set on the view is used as it is; only unnamed views get the
        // default name.
        if (name == null) {
            name = SHARED_ELEMENT_NAME;
            ViewCompat.setTransitionName(sharedElement, name);
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(current, sharedElement, name);
        // This path always uses startActivity on the current activity, so no result comes back.
        current.startActivity(intent, options.toBundle());
    }

    // ---------------- jumpAndFinish：跳转后关闭当前页 ----------------

    public static <T extends Activity> void jumpAndFinish(Class<T> cls) {
        startAndFinish(buildIntent(cls, null));
    }

    public static <T extends Activity> void jumpAndFinish(Class<T> cls, Map<String, ? extends Serializable> extras) {
        startAndFinish(buildIntent(cls, extras));
    }

    public static <T extends Activity> void jumpAndFinish(Class<T> cls, String key, Serializable value) {
        startAndFinish(buildIntent(cls, key, value));
    }

    // ---------------- jumpForResult：结果回到当前 Activity 的 onActivityResult ----------------

    public static <T extends Activity> void jumpForResult(Class<T> cls, int requestCode) {
        start(buildIntent(cls, null), requestCode);
    }

    public static <T extends Activity> void jumpForResult(Class<T> cls, Map<String, ? extends Serializable> extras, int requestCode) {
        start(buildIntent(cls, extras), requestCode);
    }

    public static <T extends Activity> void jumpForResult(Class<T> cls, String key, Serializable value, int requestCode) {
        start(buildIntent(cls, key, value), requestCode);
    }

    // ---------------- 内部 ----------------

    private static Intent buildIntent(Class<? extends Activity> cls, Map<String, ? extends Serializable> extras) {
        // The Intent's context is the top activity when one exists, otherwise the application
        // context; start may launch it from either.
        Intent intent = new Intent(contextForStart(), cls);
        if (extras != null) {
            for (Map.Entry<String, ? extends Serializable> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        return intent;
    }

    private static Intent buildIntent(Class<? extends Activity> cls, String key, Serializable value) {
        Intent intent = new Intent(contextForStart(), cls);
        intent.putExtra(key, value);
        return intent;
    }

    private static Context contextForStart() {
        Activity current = getCurrentActivity();
        return current != null ? current : appContext();
    }

    /**
     * @param requestCode 为 null 时普通启动，否则 startActivityForResult
     */
    private static void start(Intent intent, Integer requestCode) {
        Activity current = getCurrentActivity();
        if (current == null) {
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and any request
            // code is dropped here because no activity can receive the result.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext().startActivity(intent);
        } else if (requestCode == null) {
            current.startActivity(intent);
        } else {
            current.startActivityForResult(intent, requestCode);
        }
    }

    private static void startAndFinish(Intent intent) {
        // Read before the launch, so the activity finished is the one that was on top when this
        // was called.
        Activity current = getCurrentActivity();
        start(intent, null);
        // When no activity is tracked, the launch still happens and nothing is finished.
        if (current != null) {
            current.finish();
        }
    }
}
