/*
 * Reserves a strip below each row of a RecyclerView and paints it in the c_line colour.
 * getItemOffsets pushes the next row down by mDividerHeight, and onDraw fills exactly that gap
 * under each laid-out child, between the parent's left and right padding.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.R;
import com.example.boleme.utils.Utils;

/**
 * One-pixel c_line divider drawn under every row of a vertical list.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mDividerHeight;

    public SimpleItemDecoration(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.c_line));
        // The height is half of one dp in pixels but never less than 1 px; e.g. on a screen where
        // dp2px gives 1, 1 / 2 is 0 by integer division and max raises it back to 1.
        mDividerHeight = Math.max(1, Utils.dp2px(context, 1) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin so it falls in the space the item
            // offset added; its left and right come from the parent's padding, not from the child.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
