/*
 * mOffsetY is the only scroll state: row i is centred when mOffsetY equals i * mItemHeight, and
 * the offset ranges from 0 to (size - 1) * mItemHeight. Finger moves change it directly, while
 * flings, taps and releases hand it to an OverScroller that computeScroll reads back each frame.
 * When the scroller finishes, snap starts one more short scroll to the nearest row. onDraw places
 * and fades every row relative to the view's centre using this offset, and the selection is always
 * worked out from the offset by rounding, never stored.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.example.boleme.R;
import com.example.boleme.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker showing five rows of WheelBean names. It scrolls and flings with the finger, always
 * comes to rest with one row centred between the two lines, and a tap on another row turns the
 * wheel to it. The centred row is the selection.
 */
public class WheelView extends View {

    private static final int VISIBLE_COUNT = 5;

    /**
     * The list is kept as given, not copied, so later changes to the caller's list show on the
     * next draw.
     */
    private List<WheelBean> mItems = new ArrayList<>();
    private int mItemHeight;
    private float mOffsetY;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private float mDownY;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    /**
     * This is set once the finger moves past the touch slop from mDownY, and it decides between a
     * tap and a drag on ACTION_UP.
     */
    private boolean mDragged;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mItemHeight = Utils.dp2px(context, 44);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.c_line));
        mLinePaint.setStrokeWidth(Math.max(1, Utils.dp2px(context, 1) / 2));
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setItems(List<WheelBean> items) {
        // New items always start at the first row, and a null list becomes an empty one.
        mItems = items == null ? new ArrayList<WheelBean>() : items;
        mScroller.forceFinished(true);
        mOffsetY = 0;
        invalidate();
    }

    public void setSelection(int index) {
        mScroller.forceFinished(true);
        // An index out of range lands on the first or the last row; with no items clampIndex gives
        // 0.
        mOffsetY = clampIndex(index) * mItemHeight;
        invalidate();
    }

    public int getSelectedIndex() {
        // The offset is rounded to the nearest row; e.g. with rows 100 px high, an offset of 160
        // gives round(1.6) = 2.
        return clampIndex(Math.round(mOffsetY / mItemHeight));
    }

    /**
     * The centred item, or null when the wheel is empty.
     */
    public WheelBean getSelectedItem() {
        return mItems.isEmpty() ? null : mItems.get(getSelectedIndex());
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(mItems.size() - 1, index));
    }

    private float getMaxOffset() {
        // The max with 0 keeps an empty list from giving a negative range.
        return Math.max(0, (mItems.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows plus padding is the height asked for; resolveSize lets the parent's spec cap
        // or override it.
        int height = mItemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines frame the centre row, one row height apart.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        int normalColor = ContextCompat.getColor(getContext(), R.color.c_999);
        int selectedColor = ContextCompat.getColor(getContext(), R.color.c_333);
        float selectedSize = Utils.dp2px(getContext(), 18);
        float normalSize = Utils.dp2px(getContext(), 15);
        for (int i = 0; i < mItems.size(); i++) {
            // Row i sits i rows below the centre, less the scroll; e.g. with 100 px rows and an
            // offset of 150, row 2 is 50 px below the centre.
            float itemCenter = centerY + i * mItemHeight - mOffsetY;
            float distance = Math.abs(itemCenter - centerY);
            // Rows more than one row beyond the view's edge are skipped.
            if (distance > getHeight() / 2f + mItemHeight) {
                continue;
            }
            // Only the row within half a row of the centre gets the larger, darker text.
            boolean selected = distance < mItemHeight / 2f;
            mTextPaint.setColor(selected ? selectedColor : normalColor);
            mTextPaint.setTextSize(selected ? selectedSize : normalSize);
            // Alpha falls from 255 at the centre by 195 over half the view height and never goes
            // below 60; e.g. a row a quarter of the height away gets 255 - 97 = 158.
            mTextPaint.setAlpha(Math.max(60, 255 - (int) (distance / (getHeight() / 2f) * 195)));
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // The baseline is shifted so the text's ascent-to-descent box is centred on
            // itemCenter.
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
            String name = mItems.get(i).getmItemName();
            canvas.drawText(name == null ? "" : name, centerX, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty wheel lets the touch pass to other views.
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                mDownY = event.getY();
                mDragged = false;
                // This keeps the parent from taking the gesture over as its own scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                // Moving the finger down lowers the offset and shows earlier rows; the offset is
                // clamped to the row range with no overscroll.
                mOffsetY = Math.max(0, Math.min(getMaxOffset(), mOffsetY - (event.getY() - mLastY)));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The velocity is measured in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                if (!mDragged) {
                    // A tap turns the wheel to the tapped row.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    // rows counts whole rows from the centre; e.g. a tap 100 px below the centre
                    // with 44 px rows gives round(2.27) = 2, so the wheel moves two rows past the
                    // current one.
                    scrollToOffset(clampIndex(getSelectedIndex() + rows) * mItemHeight);
                } else if (Math.abs(velocity) > mMinFlingVelocity) {
                    // The velocity is negated because a downward finger lowers the offset; the
                    // fling stays within the row range, and snap aligns it once it stops.
                    mScroller.fling(0, (int) mOffsetY, 0, (int) -velocity, 0, 0, 0, (int) getMaxOffset());
                    invalidate();
                } else {
                    // A slow release settles on the nearest row.
                    scrollToOffset(getSelectedIndex() * mItemHeight);
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also settles on the nearest row.
                scrollToOffset(getSelectedIndex() * mItemHeight);
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void scrollToOffset(float target) {
        mScroller.forceFinished(true);
        // startScroll takes ints, so the current offset is cut to a whole pixel; computeScroll
        // reads the 200 ms scroll back each frame.
        mScroller.startScroll(0, (int) mOffsetY, 0, (int) (target - mOffsetY), 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffsetY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                // After a fling that stops between rows, snap starts one more scroll; after a
                // scroll that already ends on a row it does nothing, which ends the loop.
                snap();
            }
            invalidate();
        }
    }

    /**
     * Brings the nearest row exactly to the centre once scrolling stops.
     */
    private void snap() {
        float target = getSelectedIndex() * mItemHeight;
        // Here the offset comes from the scroller's whole-pixel positions and the target is a
        // multiple of the row height, so the exact comparison stops the snapping once the wheel is
        // aligned.
        if (mOffsetY != target) {
            scrollToOffset(target);
        }
    }

    /**
     * One wheel entry: the org id is the value, the item name the label shown.
     */
    public static class WheelBean {

        private String org_id;
        private String mItemName;
        private boolean checked;
        private String ulevel;
        private String data_type;

        /**
         * Only the id and the name are set here; checked starts false and the other fields stay
         * null until their setters are called.
         */
        public WheelBean(String orgId, String itemName) {
            this.org_id = orgId;
            this.mItemName = itemName;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getmItemName() {
            return mItemName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setUlevel(String ulevel) {
            this.ulevel = ulevel;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }
    }
}
