/*
 * Adds no behaviour of its own: it only passes the context and span count to GridLayoutManager, so
 * all measuring comes from the parent class.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for a wrap_content RecyclerView inside a scrolling parent. The support
 * library's auto-measure lays out every row when the height is unbounded, so the grid shows all of
 * its items at full height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
