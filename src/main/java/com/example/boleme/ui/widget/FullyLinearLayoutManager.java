/*
 * Adds no behaviour of its own: its one constructor passes the context to LinearLayoutManager,
 * whose defaults give a vertical layout that is not reversed.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a wrap_content RecyclerView inside a scrolling parent. The
 * support library's auto-measure lays out every row when the height is unbounded, so the list
 * shows all of its items at full height.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
