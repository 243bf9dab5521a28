package com.example.boleme.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Taps on list rows, laying the list out first (the test looper draws no frames by itself). */
final class Lists {
    private Lists() {
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}
