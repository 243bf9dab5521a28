/*
 * Shows a short toast in the middle of the screen. It uses the application's static context, so
 * this works only once BoLeMeApp.AppContext has been set.
 */
package com.example.boleme.ui.widget;

import android.view.Gravity;
import android.widget.Toast;

import com.example.boleme.base.BoLeMeApp;

/**
 * Short toast shown in the middle of the screen, built on the application context so callers
 * need no Context of their own.
 */
public class CenterToast {

    public static void show(String msg) {
        Toast toast = Toast.makeText(BoLeMeApp.AppContext, msg, Toast.LENGTH_SHORT);
        // The zero offsets keep the toast exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
