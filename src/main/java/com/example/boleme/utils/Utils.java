/*
 * Shared helpers for resources and unit conversion, view touch handling, logout cleanup, network
 * and wake-lock state, APK install, version checking and week-based dates, plus an instance method
 * that builds two-button confirmation dialogs. checkVersion starts the update flow. It requests
 * version data, hands the result to a new UpdateManager for any dialog, and reports back to the
 * BaseVersionCheck. Static state is limited to lastClickTime for isFastClick, wakeLock for
 * keepScreenOnAlive, and a lazily created shared instance.
 */
package com.example.boleme.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.boleme.base.BaseVersionCheck;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.VersionModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.home.SignInActivity;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.utils.PreferencesUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

public class Utils {

    /**
     * 获取drawable
     */
    public static Drawable getDrawble(Context context, @DrawableRes int drawRes) {
        return ContextCompat.getDrawable(context, drawRes);
    }

    /**
     * 获取color
     */
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context,@StringRes int strRes) {
        return context.getResources().getString(strRes);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; for example, 14 sp at scaled
     * density 3 gives 42.5, which becomes 42.
     */
    public static int sp2px(Context context, float spVal) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spVal * scale + 0.5f);
    }

    /**
     * Same rounding with plain density, so the result ignores the user's font scale.
     */
    public static int dp2px(Context context, int dpVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }

    public static <T extends View> T findViewById(View v, int id) {
        return v.findViewById(id);
    }

    /**
     * 退出登录  清除通知及本地登录数据
     */
    public static void logout() {
        // Order: clear notifications and the push alias, move to sign-in and finish the current
        // screen, clear the in-memory token and dingId, then remove the stored preference keys and
        // stop push.
        NotificationManager nm = (NotificationManager) BoLeMeApp.AppContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        JPushInterface.deleteAlias(BoLeMeApp.AppContext, 0);
        AppManager.jumpAndFinish(SignInActivity.class);
        Constant.token = "";
        Constant.dingId = "";
        PreferencesUtils.remove(AppManager.appContext(), "customer");//注销时清除共享首选项数据
        PreferencesUtils.remove(AppManager.appContext(), "localCustomer");
        PreferencesUtils.remove(AppManager.appContext(), "token");
        PreferencesUtils.remove(AppManager.appContext(), "uid");
        PreferencesUtils.remove(AppManager.appContext(), "dingId");
        PreferencesUtils.remove(AppManager.appContext(), "login");
        PreferencesUtils.remove(AppManager.appContext(), "customerFullName");
        PreferencesUtils.remove(AppManager.appContext(), "photoUrl");
        PreferencesUtils.remove(AppManager.appContext(), "customerFullNameLocal");
        PreferencesUtils.remove(AppManager.appContext(), "photoUrlLocal");

        JPushInterface.setAlias(BoLeMeApp.AppContext, 0, null);
        JPushInterface.stopPush(BoLeMeApp.AppContext);

        //清除添加编辑品牌关系全局变量数据
        PreferencesUtils.remove(BoLeMeApp.AppContext, "addEditBrand");
        PreferencesUtils.remove(BoLeMeApp.AppContext, "addLocalEditBrand");
        //清除添加编辑公司关系全局变量数据
        PreferencesUtils.remove(BoLeMeApp.AppContext, "addEditCompany");
        PreferencesUtils.remove(BoLeMeApp.AppContext, "addLocalEditCompany");
        //清除添加商圈子公司 负责人关系全局变量数据
        PreferencesUtils.remove(BoLeMeApp.AppContext, "childCompany");
        //清除添加商圈前联系人关系全局变量数据
        PreferencesUtils.remove(BoLeMeApp.AppContext, "preCustomer");
        //清除弹窗显示记录
        PreferencesUtils.remove(AppManager.appContext(), "addProcess");
        PreferencesUtils.remove(AppManager.appContext(), "delayReason");
    }

    /**
     * 解决InputMethodManager内存泄露
     */
    public static void releaseInputMethodManagerFocus(Activity activity) {
        // Calls windowDismissed with the decor view's window token, then clears the private
        // mLastSrvView field by reflection. Any missing method or field, or a failed call, is
        // caught and printed.
        try {
            if (activity == null) return;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return;
            Method windowDismissed = InputMethodManager.class.getMethod("windowDismissed", IBinder.class);
            if (windowDismissed != null) {
                windowDismissed.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
            }
            Field mLastSrvView = InputMethodManager.class.getDeclaredField("mLastSrvView");
            if (mLastSrvView != null) {
                mLastSrvView.setAccessible(true);
                mLastSrvView.set(imm, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扩大view点击区域
     *
     * @param view 要操作的view
     */
    public static void expandViewTouchDelegate(final View view, final int top,
                                               final int bottom, final int left, final int right) {

        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                // Runs in a post on the parent so the hit rect is read after layout. For example,
                // a rect of 100,100,140,140 grown by 20 on every side becomes 80,80,160,160.
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);// 获取view的可点击区域 (bounds)
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(
                        bounds, view);// 创建一个触摸代表对象

                // A parent holds one TouchDelegate, so expanding a second child of the same parent
                // replaces the first.
                if (View.class.isInstance(view.getParent())) { // 判断view的父控件是否为View
                    ((View) view.getParent()).setTouchDelegate(touchDelegate); // 设置view的父控件的TouchDelegate
                }
            }
        });
    }

    /**
     * MIN_CLICK_DELAY_TIME and lastClickTime are shared by every caller of isFastClick.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 判断是否是连续快速点击
     */
    public static boolean isFastClick() {
        // Returns true when under 1000 ms have passed since the previous call, and every call
        // updates the timestamp. For example, calls at 0 and 600 ms make the second return true.
        // The very first call compares against 0, so it returns false.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return !flag;
    }

    /**
     * 安装应用
     */
    public static void installApk(File apkFile, Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because callers may pass an application context, which cannot start
        // an activity in an existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a file URI cannot be shared, so a content URI is built with the
            // package name plus .provider as authority and read permission is granted. That
            // authority must match a FileProvider declared by the app.
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * 给楼盘，点位信息 拼接颜色字体
     */
    public static void setTextView(TextView textView, AddPointKeyModel entity) {
        // Wraps the premises count and the point count in colored font tags; the text between them
        // is shown as plain text.
        textView.setText(Html.fromHtml("<font color=\"#fb4a46\">" + entity.getTotalPremisesNum()
                + "</font>个楼盘      <font color=\"#fb4a46\">" + entity.getTotalPointNum() + "</font>个点位"));
    }

    /**
     * 判断是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        // Uses the application context so the service lookup does not depend on the caller's
        // context.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network != null && network.isAvailable()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Holds only the lock from the latest on call. Turning off releases it and clears the field,
     * so a second off call does nothing.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * 屏幕保持唤醒状态
     */
    public static void keepScreenOnAlive(Context context, boolean on) {
        if (on) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "==KeepScreenOn==");
            wakeLock.acquire();
        } else {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    /**
     * 检查版本
     */
    @SuppressLint("CheckResult")
    public static void checkVersion(BaseVersionCheck view) {
        // Header parameters plus type 1 are sent with the version request.
        Map<String, String> params = HomeMapParameter.getHeader();
        params.put("type", "1");

        final RetrofitUtils retrofitUtils = new RetrofitUtils("http://app-server.example/api/");

        // bindToLife ties the request to the view's lifecycle. The result of subscribeWith is
        // ignored, which is what the CheckResult suppression covers.
        retrofitUtils.createService(HomeApiService.class).getUpVersionData(params)
                .compose(view.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<VersionModel>() {
                    @Override
                    protected void onError(String errCode, String errMsg) {
                        view.checkFailed(errCode, errMsg);
                    }

                    @Override
                    public void onNext(VersionModel data) {
                        // The boolean tells the view whether the update dialog was shown.
                        boolean hasUpdate = UpdateManager.newInstance().parseVersionCheckResult(data, view); //弹窗
                        view.checkSuccessful(data,hasUpdate);
                    }
                });
    }

    /**
     * Both dialog overloads store the new dialog here, and the button handlers dismiss whatever
     * dialog this field holds when clicked.
     */
    private CustomDialog customdialog;

    /**
     * Lazily creates one shared instance on first call. The public constructor still allows
     * separate instances.
     */
    public static Utils newInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    private static Utils instance;

    public Utils() {
    }

    /**
     * 抽取出来弹出操作框
     */
    public CustomDialog createCustomeDialog(Context mContext, String title, String message, @NonNull final CustomDialogListener listener) {
        customdialog = new CustomDialog.Builder(mContext).setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener runs before the dialog is dismissed; the cancel button only
                        // dismisses.
                        listener.onPositiveClick();
                        customdialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customdialog.dismiss();
                    }
                }).create();
        customdialog.show();
        return customdialog;
    }

    public CustomDialog createCustomeDialog(Context mContext, String title, String message, String conform,String cancel, @NonNull final CustomDialogListener listener) {
        customdialog = new CustomDialog.Builder(mContext).setTitle(title)
                .setMessage(message)
                .setPositiveButton(conform.isEmpty() ? "确定" : conform, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick();
                        customdialog.dismiss();
                    }
                })
                .setNegativeButton(cancel.isEmpty() ? "取消" : cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customdialog.dismiss();
                    }
                }).create();
        customdialog.show();
        return customdialog;
    }

    /**
     * 获取日程截止时间
     */
    public static Date getDate(boolean isBegin) {
        // Keeps the current time of day and moves only the date.
        Calendar calendar;
        Date nowDate = new Date(System.currentTimeMillis());
        calendar = Calendar.getInstance();
        calendar.setTime(nowDate);

        //2：星期一，3：星期二，4：星期三，5：星期四，6：星期五，7：星期六，1：星期日
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For isBegin the result is this week's
        // Saturday; for example, Monday (2) plus 5 days. On a Saturday it is the next Saturday, 7
        // days on.
        if (isBegin) {
            if (day < 1 + 6) {
                calendar.add(Calendar.DAY_OF_MONTH, 1 + 6 - day);
            } else
                calendar.add(Calendar.DAY_OF_MONTH, 1 + 6);
        } else {
            // Otherwise the result is Friday of the following week; for example, Monday (2) plus
            // 11 days. On a Saturday (7) it adds 13 days.
            if (day <= 6) {
                calendar.add(Calendar.DAY_OF_MONTH, 6 - day + 7);
            } else if (day > 6) {
                calendar.add(Calendar.DAY_OF_MONTH, 6 + 7);
            }
        }
        return calendar.getTime();
    }

    //从一个String中截取数字
    static Pattern pattern = Pattern.compile("[^0-9]");

    public static int getIntfrom(String temp) {
        // Removes every non-digit, including a minus sign; for example, A12b3 gives 123 and -5
        // gives 5. A string with no digits, or one whose digits exceed int range, throws
        // NumberFormatException, and null input throws NullPointerException.
        String reaNum = pattern.matcher(temp).replaceAll("");
        return Integer.parseInt(reaNum);
    }

    /**
     * 检查地址内容是否需要展示
     */
    public static void checkContentVisible(String content, View rootView, TextView detailView) {
        // TextUtils.isEmpty treats null and an empty string alike. Whitespace-only content still
        // shows the row, with the text trimmed to empty.
        if (TextUtils.isEmpty(content)) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            detailView.setText(content.trim());
        }
    }

    /**
     * 两个数组合并
     */
    public static <T> T[] arrayConcat(T[] first, T[] second) {
        // copyOf keeps the runtime type of the first array, sized for both; for example, a,b and c
        // give a,b,c. Elements of the second array that do not fit that type throw
        // ArrayStoreException.
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

}
