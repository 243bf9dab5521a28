/*
 * Shows a bottom sheet with text choices and a cancel row. BottomListSheetBuilder collects the
 * choices and an optional highlighted index, then build creates the dialog and its views in code.
 * Each choice passes the dialog and its own text to the listener, and the listener decides whether
 * to dismiss. Only the cancel row, or a touch outside the sheet, closes the dialog on its own.
 * show() stretches the window to full width at the bottom of the screen.
 */
package com.example.boleme.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-width sheet at the bottom of the screen listing text choices, with a cancel row under
 * them. Built through BottomListSheetBuilder; tapping a choice hands its text to the listener,
 * which decides when to dismiss.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context, R.style.BottomSheet);
        // Requested in the constructor because a window feature must be set before setContentView,
        // which build calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // The window is placed at the bottom and stretched to full width each time the dialog
            // is shown.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public static class BottomListSheetBuilder {

        private Context mContext;
        /**
         * Keeps the choices in the order added, which is also the order of the rows.
         */
        private List<String> mItems = new ArrayList<>();
        /**
         * -1 means no choice is highlighted.
         */
        private int mSelectedIndex = -1;
        private OnSheetSelectListener mOnSheetSelectListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        /**
         * Adds a choice; a defaultSelected choice is shown highlighted (the last one given wins).
         */
        public BottomListSheetBuilder addItem(String text, boolean defaultSelected) {
            if (defaultSelected) {
                // The index is the list size before the add. For example, the third choice added
                // with true gets index 2.
                mSelectedIndex = mItems.size();
            }
            mItems.add(text);
            return this;
        }

        public BottomListSheetBuilder setOnSheetSelectListener(OnSheetSelectListener listener) {
            mOnSheetSelectListener = listener;
            return this;
        }

        public BottomDialog build() {
            final BottomDialog dialog = new BottomDialog(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_color));

            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < mItems.size(); i++) {
                final String item = mItems.get(i);
                // The highlighted choice uses red text and the others dark grey. An index that
                // matches no row highlights nothing.
                TextView row = createRow(item, i == mSelectedIndex ? R.color.c_red : R.color.c_333);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, tapping a choice does nothing and the sheet stays
                        // open.
                        if (mOnSheetSelectListener != null) {
                            mOnSheetSelectListener.onSelect(dialog, item);
                        }
                    }
                });
                // Dividers go only between rows, so n choices get n − 1 lines.
                if (i > 0) {
                    list.addView(createDivider());
                }
                list.addView(row);
            }
            // The rows sit in a ScrollView so a long list can scroll instead of pushing the cancel
            // row away.
            ScrollView scrollView = new ScrollView(mContext);
            scrollView.addView(list);
            root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The cancel row always closes the dialog and never calls the listener.
            TextView cancel = createRow("取消", R.color.c_666);
            cancel.setBackgroundColor(Color.WHITE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 50));
            // The 8dp top margin lets the root's background show as a gap between the choices and
            // cancel.
            cancelParams.topMargin = Utils.dp2px(mContext, 8);
            root.addView(cancel, cancelParams);

            dialog.setContentView(root);
            // A touch outside the sheet closes it without calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        private TextView createRow(String text, int colorRes) {
            TextView row = new TextView(mContext);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(ContextCompat.getColor(mContext, colorRes));
            // Each row is 50dp tall and fills the width, like the cancel row.
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 50)));
            return row;
        }

        private View createDivider() {
            View divider = new View(mContext);
            divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_line));
            // A one-pixel line, whatever the screen density.
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return divider;
        }

        public interface OnSheetSelectListener {
            /**
             * tag is the text of the chosen row, as it was passed to addItem.
             */
            void onSelect(BottomDialog dialog, String tag);
        }
    }
}
