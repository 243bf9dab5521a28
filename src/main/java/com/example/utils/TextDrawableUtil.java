/*
 * Puts a drawable resource, at its own minimum size, on the left side of a TextView.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * TextView 图标工具类
 */
public class TextDrawableUtil {

    /**
     * 给TextView设置左侧图标，替换原有的四周图标
     */
    public static void setleftIcon(Context context, TextView textView, @DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size. Passing null for the other three sides clears any top, right or
        // bottom icon.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
