/*
 * Colors the status bar or makes it see-through, choosing a path by API level. From API 21 the
 * window draws the bar background itself and gets the color directly. On API 19 and 20 the bar is
 * made translucent, and a colored view of the bar's height is added to the decor view. Whether the
 * content root's children fit system windows decides if content starts below the bar or runs under
 * it. Views pushed down by the bar height are tagged, so the margin is added only once. Below API
 * 19 the color methods return without change.
 */
package com.example.boleme.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 状态栏工具类(4.4 及以上生效；5.0 以上直接设置状态栏颜色，4.4 用一个假的状态栏 View 着色)
 */
public class StatusBarUtils {

    private static final String TAG_FAKE_STATUS_BAR = "StatusBarUtils.fakeStatusBar";
    /**
     * Used with setTag(int, Object) to mark views whose top margin already includes the status bar
     * height.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = 0x7f5a0002;

    /**
     * 设置状态栏颜色
     *
     * @param statusBarAlpha 叠加在颜色上的黑色透明度 0 - 255，0 为原色
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        int statusColor = calculateStatusColor(color, statusBarAlpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status is cleared because it stops setStatusBarColor from taking effect,
            // and drawing system bar backgrounds must be on for the color to show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            showFakeStatusBar(activity, statusColor);
            // 内容让出状态栏的位置
            setContentFitsSystemWindows(activity, true);
        }
    }

    /**
     * 状态栏透明，内容(通常是顶部图片)延伸到状态栏下面
     *
     * @param statusBarAlpha   状态栏上黑色遮罩的透明度 0 - 255
     * @param needOffsetView   需要下移一个状态栏高度的 View，可为 null
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        // Pure black at the given alpha: 0 is fully clear and 255 is solid black.
        int statusColor = Color.argb(statusBarAlpha, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content start at the very top, under the bar; LAYOUT_STABLE
            // keeps the insets steady when system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(statusColor);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            showFakeStatusBar(activity, statusColor);
        }
        // The tag check stops repeated calls from adding the bar height to the same view again.
        // The layout params must be MarginLayoutParams.
        if (needOffsetView != null && needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET) == null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    /**
     * 页面由多个 Fragment 组成时使用：同 {@link #setTranslucentForImageView}，
     * 且内容不让出状态栏位置(由各个 Fragment 自己处理顶部留白)
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sets every ViewGroup child of the content root to not fit system windows, so content
            // runs under the bar even if an earlier setColor call on API 19 or 20 turned fitting
            // on.
            setContentFitsSystemWindows(activity, false);
        }
    }

    /**
     * 状态栏高度(像素)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; 0 comes back when the resource is not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 在 DecorView 顶部加(或复用)一个状态栏高度的着色 View
     */
    private static void showFakeStatusBar(Activity activity, @ColorInt int color) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Found by tag, so repeated calls recolor one view instead of stacking new ones.
        View fakeStatusBar = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR);
        if (fakeStatusBar == null) {
            fakeStatusBar = new View(activity);
            // Full width and one bar height tall, added after the decor view's existing children.
            fakeStatusBar.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            fakeStatusBar.setTag(TAG_FAKE_STATUS_BAR);
            decorView.addView(fakeStatusBar);
        }
        fakeStatusBar.setVisibility(View.VISIBLE);
        fakeStatusBar.setBackgroundColor(color);
    }

    private static void setContentFitsSystemWindows(Activity activity, boolean fits) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Only ViewGroup children change, and clipToPadding follows the same value, so
                // content is clipped to the padding while fitting and may draw into it otherwise.
                child.setFitsSystemWindows(fits);
                ((ViewGroup) child).setClipToPadding(fits);
            }
        }
    }

    /**
     * 在颜色上叠加一层 alpha 透明度的黑色
     */
    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        // Alpha 0 returns the color unchanged, including its own alpha; any other alpha gives a
        // fully opaque result.
        if (alpha == 0) {
            return color;
        }
        // Example: alpha 51 gives a = 0.8, so red 200 becomes (int)(160 + 0.5) = 160; the + 0.5
        // rounds to the nearest value instead of truncating.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
