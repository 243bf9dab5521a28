/*
 * Opens PictureActivity to browse an image array starting at a given index, passing both under
 * KEY_IMG and KEY_POSITION. From API 21 it starts the activity with a shared-element transition
 * from the tapped view. On older versions it goes through AppManager.jump without the animation.
 */
package com.example.boleme.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.example.boleme.ui.activity.customer.PictureActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * @描述 图片浏览辅助类
 */

public class PictureUtils {
    public static final String KEY_IMG = "img";
    public static final String KEY_POSITION = "position";

    private static final int LOW_SDK_VERSION = Build.VERSION_CODES.LOLLIPOP; //21
    private static final String SHARED_ELEMENT_NAME = "test"; //转场动画

    public static void transition(Context context, View sharedView,int index,String[] imgs) {
        if (Build.VERSION.SDK_INT < LOW_SDK_VERSION) {
            // A String[] and a boxed int are both Serializable, which lets them share this map.
            Map<String, Serializable> map = new ArrayMap<>();
            map.put(KEY_IMG, imgs);
            map.put(KEY_POSITION, index);
            AppManager.jump(PictureActivity.class, map);
        } else {
            Intent intent = new Intent(context, PictureActivity.class);
            // This path casts context to Activity, so an Activity is required here. sharedView is
            // matched by SHARED_ELEMENT_NAME, and the target view must use the same name for the
            // transition to link them.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedView, SHARED_ELEMENT_NAME);
            intent.putExtra(KEY_IMG, imgs);
            intent.putExtra(KEY_POSITION,index);
            context.startActivity(intent, optionsCompat.toBundle());
        }
    }
}
