/*
 * Builder.create() makes every instance, since the constructor is private, and copies its
 * settings, including the dim level, straight into the new popup. Both show overrides call the
 * platform first and then dim; dismiss() restores full opacity, so each show must be paired with a
 * dismiss for the activity window to come back. The dim changes the activity window's attributes,
 * so it only acts when the popup was built with an Activity context.
 */
package com.example.boleme.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built through Builder from a layout id or a ready view. The ViewInterface gets the
 * content view once, at create(), to look up and wire its children. A background level below 1
 * dims the hosting activity while the popup shows; the dim is undone in dismiss(), so it holds
 * even when callers replace the OnDismissListener.
 */
public class CustomPopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * Set only by Builder.create(). 1 means no dimming, and any lower value becomes the activity
     * window's alpha while the popup shows.
     */
    private float mBackGroundLevel = 1f;

    private CustomPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        applyBackGroundLevel(mBackGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        applyBackGroundLevel(mBackGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        applyBackGroundLevel(1f);
    }

    /**
     * Returns early whenever the popup's own level is 1 or more, so dismiss() never writes alpha 1
     * over a window it did not dim. For example, level 0.5 sets alpha 0.5 on show and 1 on
     * dismiss.
     */
    private void applyBackGroundLevel(float level) {
        if (mBackGroundLevel >= 1f || !(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = level;
        window.setAttributes(lp);
    }

    /**
     * Called once from create() with the content view and the layout id, which is 0 when a ready
     * view was given.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {

        private Context mContext;
        private int mLayoutResId;
        private View mView;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no style was chosen, so create() keeps the platform's default animation.
         */
        private int mAnimationStyle = -1;
        private float mBackGroundLevel = 1f;
        private boolean mOutsideTouchable;
        private ViewInterface mViewInterface;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Each setView overload clears the other's value, so the last one called decides the
         * content.
         */
        public Builder setView(int layoutResId) {
            mView = null;
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            mLayoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * Alpha of the activity window while the popup shows, e.g. 0.5f; 1 leaves it as is.
         */
        public Builder setBackGroundLevel(float level) {
            mBackGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            mViewInterface = listener;
            return this;
        }

        public CustomPopupWindow create() {
            CustomPopupWindow popupWindow = new CustomPopupWindow(mContext);
            // Inflated with no parent, so the popup's own width and height size it, not the layout
            // root's params.
            View view = mView != null ? mView : LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(mWidth);
            popupWindow.setHeight(mHeight);
            if (mAnimationStyle != -1) {
                popupWindow.setAnimationStyle(mAnimationStyle);
            }
            popupWindow.mBackGroundLevel = mBackGroundLevel;
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            // Focusable lets the popup take key input, so the Back key dismisses it.
            popupWindow.setFocusable(true);
            // Runs after every setting is applied, so the callback wires up the final content view
            // before anything is shown.
            if (mViewInterface != null) {
                mViewInterface.getChildView(view, mLayoutResId);
            }
            return popupWindow;
        }
    }
}
