/*
 * Builds the whole view tree in code in the constructor, so setLoadingMassage works before or
 * after the dialog is shown. Sizes are written in dp and scaled by the display density. The window
 * background is made transparent, so only the rounded dark panel is visible.
 */
package com.example.boleme.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pages' loading dialog: a spinner over a short text, which a page may change while it waits
 * (setLoadingMassage).
 */
public class LoadingDialog extends Dialog {

    private TextView mMessage;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels; at density 2 this gives 40 px of padding on every side.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        // The plain setTextSize overload takes scaled pixels, so this is 14 sp.
        mMessage.setTextSize(14);
        mMessage.setPadding(0, (int) (10 * density), 0, 0);
        mMessage.setText("加载中...");
        layout.addView(mMessage);

        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setLoadingMassage(String message) {
        mMessage.setText(message);
    }
}
