/*
 * Holds helpers shared by the home-screen tests for tapping RecyclerView rows by adapter position
 * and any view by its shown text.
 */
package com.example.boleme.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Taps on list rows, laying the list out first (the test looper draws no frames by itself), and on texts. */
final class Lists {
    private Lists() {
    }

    /**
     * Measures and lays the list out at exactly 1080 by 1920 so view holders exist; a position
     * whose row does not fit that area has no holder.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Positions are adapter positions, so they count data items regardless of scrolling.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Clicks the first view under root that shows the text (e.g. a dialog button). */
    static boolean clickText(View root, String text) {
        // Any TextView subclass matches, buttons included, and only an exact match of the whole
        // text counts.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // The search is depth-first in child order, and it returns at the first match even if
            // more views show the same text.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when no view under root shows the text, letting callers assert that the tap
        // happened.
        return false;
    }
}
