/*
 * Returning true from onTouchEvent claims each gesture that reaches this view, so touches never
 * pass to views lying under the full-screen video.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black container for a web video shown full screen; it takes every touch so nothing under it
 * reacts while the video covers the window.
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
