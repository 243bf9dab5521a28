/*
 * Builds a full-screen popup menu over an activity that slides a flexbox of actions up from the
 * bottom and forwards item taps to a PickCallback. init measures the display and the status bar
 * and must run before showMoreWindow. showMoreWindow inflates the layout, wires the clicks, hides
 * items the current user lacks permission for, starts the entry animation and shows the window.
 * Tapping the backdrop or the cancel row runs the exit animation, and the window is dismissed only
 * when that animation ends.
 */
package com.example.boleme.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.google.android.flexbox.FlexboxLayout;

public class MoreWindow  extends PopupWindow implements View.OnClickListener {

    private String TAG = MoreWindow.class.getSimpleName();

    /**
     * Activity that supplies the inflater, the window frame and the display metrics; it is held
     * for the popup's lifetime.
     */
    Activity mContext;

    private TextView tvInfo, tvNewCustomer,tvLocalCustomer;

    private PickCallback listener;

    /**
     * Top of the visible display frame, read in init and passed as the y offset when the window is
     * shown.
     */
    private int statusBarHeight;

    private int mWidth;
    private int mHeight;

    private Bitmap mBitmap = null;
    private Bitmap overlay = null;

    public MoreWindow(Activity context) {
        this.mContext = context;
    }

    public void init() {
        // The decor view's visible frame starts below the status bar, so its top edge gives the
        // status-bar height in pixels.
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        statusBarHeight = frame.top;
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);


        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;

        // Sizes the popup to the full display so its backdrop covers the whole screen.
        setWidth(mWidth);
        setHeight(mHeight);

    }

    public void showMoreWindow(View view) {
        // A new view tree is inflated on each call, so the text view fields always point at the
        // content shown most recently.
        final View rootView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_photo_picker, null);
        setContentView(rootView);
        RelativeLayout rlCancel = (RelativeLayout) rootView.findViewById(R.id.rl_cancel);
        final FlexboxLayout flMenu = (FlexboxLayout) rootView.findViewById(R.id.fl_menu);
        rootView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing guard keeps a tap after dismissal from starting another exit
                // animation.
                if(isShowing())
                    closeAnimation(flMenu,rootView);
            }
        });
        tvInfo = (TextView) rootView.findViewById(R.id.tv_new_info);
        tvNewCustomer = (TextView) rootView.findViewById(R.id.tv_new_customer);

        tvInfo.setOnClickListener(this);
        tvNewCustomer.setOnClickListener(this);

        rootView.findViewById(R.id.tv_record).setOnClickListener(this);

        rootView.findViewById(R.id.tv_new_order).setOnClickListener(this);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing())
                    closeAnimation(flMenu,rootView);
            }
        });

        // The item is hidden when the user has no roles or the permission list lacks this entry.
        // The null and empty checks short-circuit, so getPermission is read only when at least one
        // role exists.
        if (BoLeMeApp.getUser_2().getRole() == null || BoLeMeApp.getUser_2().getRole().size() == 0|| !BoLeMeApp.getUser_2().getPermission().contains("/clew/add")){
            haveNoInfoPermission();
        }

        if (BoLeMeApp.getUser_2().getRole() == null || BoLeMeApp.getUser_2().getRole().size() == 0|| !BoLeMeApp.getUser_2().getPermission().contains("/preCustomer/add")){
            haveNoPreCustomerPermission();
        }

        // The animation starts before showAtLocation, so the content fades in from transparent as
        // soon as it is on screen.
        showAnimation(flMenu,rootView);
        setOutsideTouchable(true);
        setFocusable(true);

        // Anchored with Gravity.BOTTOM and the status-bar height as the y offset; view supplies
        // the parent window.
        showAtLocation(view, Gravity.BOTTOM, 0, statusBarHeight);

    }

    private void showAnimation(ViewGroup layout,View view) {
        // The menu rises from 800 px below its resting place while both the menu and the whole
        // backdrop fade in, all over 500 ms.
        ObjectAnimator transY = ObjectAnimator.ofFloat(layout,"translationY",800f,0);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f);

        ObjectAnimator alphaWindow =ObjectAnimator.ofFloat(view,"alpha",0f,1f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(transY).with(alpha).with(alphaWindow);
        animSet.setDuration(500);
        animSet.start();
    }

    public void haveNoInfoPermission() {
        // clearAnimation stops any view animation attached to the item, so it is removed at once.
        tvInfo.clearAnimation();
        tvInfo.setVisibility(View.GONE);
    }

    public void haveNoPreCustomerPermission(){
        tvNewCustomer.clearAnimation();
        tvNewCustomer.setVisibility(View.GONE);
    }

    private void closeAnimation(ViewGroup layout, View view) {
        // The exit mirrors the entry but travels 1200 px over 600 ms. dismiss runs from the end
        // listener, so the window stays up until the slide has finished.
        ObjectAnimator transY = ObjectAnimator.ofFloat(layout, "translationY", 0f, 1200f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
        ObjectAnimator alphaWindow = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(transY).with(alpha).with(alphaWindow);
        animSet.setDuration(600);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The listener must be set through setPickCallback before any item
        // is tapped, because it is called without a null check. Unlike the backdrop and cancel
        // handlers, item taps leave the window open.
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
            case R.id.tv_new_order:
                listener.onNewOrderClick();
                break;
            default:
                break;
        }
    }

    public void setPickCallback(PickCallback listener) {
        this.listener = listener;
    }

    /**
     * onClick calls the first four methods, one for each wired menu item id.
     */
    public interface PickCallback {
        void onInfoClick();

        void onCustomerClick();

        void onRecordClick();

        void onNewOrderClick();

        void onLocalCustomer();
    }


    /**
     * Recycles whichever of the two bitmaps is set and nulls its field, so a second call does
     * nothing. System.gc follows each recycle.
     */
    public void destroy() {
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
            System.gc();
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
    }
}
