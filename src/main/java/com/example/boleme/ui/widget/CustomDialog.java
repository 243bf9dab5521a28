/*
 * Shows a dialog with no title bar over a transparent window background, so only the views placed
 * in it are seen. Builder holds the title, message, content view and up to two button texts with
 * their listeners. create lays these out in code as a rounded white column, adding only the parts
 * that were set. A button's click either calls its listener with the dialog and its BUTTON_
 * constant or, when it has no listener, dismisses the dialog.
 */
package com.example.boleme.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.utils.Utils;

/**
 * Plain dialog without a title bar. Either fill it through setContentView, or build an alert
 * through Builder: optional title, message and/or content view, and up to two buttons in a row.
 * A button with a listener leaves dismissing to the listener; a button without one dismisses.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        init();
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        // Requested before any content is set, since window features must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window lets the rounded corners of the content show, with no square
            // frame around them.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {

        private Context mContext;
        private String mTitle;
        private String mMessage;
        private View mContentView;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * The resource versions resolve the string at once through the builder's Context.
         */
        public Builder setTitle(int title) {
            return setTitle(mContext.getString(title));
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(mContext.getString(message));
        }

        /**
         * Shown between the message and the buttons.
         */
        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        /**
         * A null text leaves the button out.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getString(text), listener);
        }

        /**
         * A button that only closes the dialog.
         */
        public Builder setNegativeButton(String text) {
            // A null listener makes the button dismiss the dialog when tapped.
            return setNegativeButton(text, null);
        }

        public Builder setNegativeButton(int text) {
            return setNegativeButton(mContext.getString(text), null);
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mContext);
            // 20dp of padding is used around the title and the message.
            int padding = Utils.dp2px(mContext, 20);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(Utils.dp2px(mContext, 8));
            root.setBackground(background);
            // Sets the width to at least four fifths of the screen. For example, a screen 1080px
            // wide gives a width of at least 864px.
            root.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5);

            // Empty or null titles and messages are left out entirely.
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                title.getPaint().setFakeBoldText(true);
                // The title has no bottom padding, because the message's top padding spaces the
                // two apart.
                title.setPadding(padding, padding, padding, 0);
                root.addView(title, matchWrap());
            }
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setGravity(Gravity.CENTER);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                message.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                message.setPadding(padding, padding, padding, padding);
                root.addView(message, matchWrap());
            }
            if (mContentView != null) {
                // A view can have only one parent, so the content is taken out of any earlier
                // parent before it is added here.
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                root.addView(mContentView, matchWrap());
            }

            // The separator line and the button row appear only if at least one button text is
            // set. An empty, non-null text still gives an empty button.
            if (mPositiveText != null || mNegativeText != null) {
                View line = new View(mContext);
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_line));
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                LinearLayout buttons = new LinearLayout(mContext);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                // The negative button goes on the left and the positive on the right, with a
                // divider only when both are present.
                if (mNegativeText != null) {
                    buttons.addView(createButton(dialog, mNegativeText, R.color.c_666, mNegativeListener, DialogInterface.BUTTON_NEGATIVE));
                }
                if (mPositiveText != null && mNegativeText != null) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_line));
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (mPositiveText != null) {
                    buttons.addView(createButton(dialog, mPositiveText, R.color.c_red, mPositiveListener, DialogInterface.BUTTON_POSITIVE));
                }
                // The button row is fixed at 48dp high.
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 48)));
            }

            dialog.setContentView(root);
            return dialog;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private TextView createButton(final CustomDialog dialog, String text, int colorRes,
                                      final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(mContext);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(ContextCompat.getColor(mContext, colorRes));
            // A width of zero with weight 1 splits the row equally, so two buttons each take half.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog stays open until the listener dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
