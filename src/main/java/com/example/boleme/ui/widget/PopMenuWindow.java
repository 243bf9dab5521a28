/*
 * Shows the same menu layout as a simpler popup with a style-based animation, and reports taps on
 * the new-info, new-customer and record items to a PickCallback. The constructor builds the whole
 * window. Every tap on a wired view, including the cancel row and the backdrop, dismisses it.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;

public class PopMenuWindow extends PopupWindow implements View.OnClickListener {

    private PickCallback listener;

    public PopMenuWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.PopAnim);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_photo_picker, null);

        view.findViewById(R.id.tv_new_customer).setOnClickListener(this);
        view.findViewById(R.id.tv_record).setOnClickListener(this);
        view.findViewById(R.id.tv_new_info).setOnClickListener(this);

        view.findViewById(R.id.rl_cancel).setOnClickListener(this);
        view.findViewById(R.id.view_bg).setOnClickListener(this);

        // The size comes from the application context's display metrics, so the popup covers the
        // full screen whatever context is passed in.
        DisplayMetrics dm2 = BoLeMeApp.AppContext.getResources().getDisplayMetrics();
        setContentView(view);
        setWidth(dm2.widthPixels);
        setHeight(dm2.heightPixels);
        setFocusable(true);
        // A colour of 0x00 is fully transparent, so only the layout's own backdrop is visible.
        ColorDrawable dw = new ColorDrawable(0x00);
        this.setBackgroundDrawable(dw);

    }

    @Override
    public void onClick(View view) {
        // Cancel and the backdrop fall through to default and only reach the dismiss below. The
        // listener must be set before an item is tapped.
        switch (view.getId()) {
            case R.id.tv_new_info:
                listener.onInfoClick();
                break;
            case R.id.tv_new_customer:
                listener.onCustomerClick();
                break;
            case R.id.tv_record:
                listener.onRecordClick();
                break;
            default:
                break;

        }
        dismiss();
    }

    public void setPickCallback(PickCallback listener) {
        this.listener = listener;
    }

    public interface PickCallback {
        void onInfoClick();

        void onCustomerClick();

        void onRecordClick();
    }
}
