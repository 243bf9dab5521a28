/*
 * On each ACTION_DOWN it walks the attached children, searches each one's view tree for a
 * SwipeItemLayout, and animates closed those that report open, skipping the child under the
 * finger. The event then goes on to the normal RecyclerView interception, so scrolling and row
 * touches work as usual.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView for rows built on SwipeItemLayout: touching the list closes, with animation, every
 * open row other than the one touched.
 */
public class TouchableRecyclerView extends RecyclerView {

    public TouchableRecyclerView(Context context) {
        super(context);
    }

    public TouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // This is null when the touch lands outside every row, and then every open row is
            // closed.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == touched) {
                    continue;
                }
                SwipeItemLayout swipeItemLayout = findSwipeItemLayout(child);
                if (swipeItemLayout != null && swipeItemLayout.isOpened()) {
                    // The animated close is used because it reports to the row's delegate once the
                    // row settles.
                    swipeItemLayout.closeWithAnim();
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private SwipeItemLayout findSwipeItemLayout(View view) {
        // The search is depth-first, checks the view itself first and returns the first match, or
        // null when there is none.
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findSwipeItemLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
