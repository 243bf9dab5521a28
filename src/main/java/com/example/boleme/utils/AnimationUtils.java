/*
 * Creates an ObjectAnimator that fades a view's alpha from 0 to 1.
 */
package com.example.boleme.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {
    public static void  showanimation(View view,long drution){
        ObjectAnimator ob2 = ObjectAnimator.ofFloat(view,"alpha",0,1);
    }
}
