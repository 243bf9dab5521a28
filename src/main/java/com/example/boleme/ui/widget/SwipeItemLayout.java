/*
 * ViewDragHelper drives the row. Touches pass through onInterceptTouchEvent and onTouchEvent into
 * the helper, DragCallback keeps the top view moving only sideways between the left padding and
 * the left padding minus the bottom view's width, and computeScroll keeps each settle animation
 * running. mStatus is the shared record of open or closed: open() and close() set it directly,
 * DragCallback sets it only when the helper goes idle, and onLayout reapplies the open offset
 * after every layout. Children are picked up in onFinishInflate, so until inflation both views are
 * null and touches and opening are ignored.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * List row that slides left to uncover an action view. It holds two children: the first is the
 * bottom (action) view, which stays in place, and the last is the top (content) view, which is
 * dragged left by up to the width of the bottom view.
 * <p>
 * open() and close() jump straight to a state and do not call the delegate; dragging and
 * closeWithAnim() report through the delegate once the row settles.
 */
public class SwipeItemLayout extends RelativeLayout {

    private static final int STATUS_CLOSED = 0;
    private static final int STATUS_OPENED = 1;

    private ViewDragHelper mDragHelper;
    private View mTopView;
    private View mBottomView;
    private boolean mSwipeAble = true;
    /**
     * Only open(), close() and onViewDragStateChanged change this; closeWithAnim leaves it as it
     * is until the slide comes to rest.
     */
    private int mStatus = STATUS_CLOSED;
    private SwipeItemLayoutDelegate mDelegate;
    /**
     * These record where the current gesture started and whether it has since moved sideways past
     * the touch slop; both reset on every ACTION_DOWN.
     */
    private float mDownX;
    private boolean mMoved;

    public SwipeItemLayout(Context context) {
        super(context);
        init();
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With a single child, the bottom and top views are the same view, getDragRange returns 0,
        // and the row cannot open.
        mBottomView = getChildAt(0);
        mTopView = getChildAt(getChildCount() - 1);
    }

    public void setSwipeAble(boolean swipeAble) {
        mSwipeAble = swipeAble;
    }

    public void setDelegate(SwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Shows the action view at once.
     */
    public void open() {
        mStatus = STATUS_OPENED;
        placeTopView();
    }

    /**
     * Hides the action view at once.
     */
    public void close() {
        mStatus = STATUS_CLOSED;
        placeTopView();
    }

    /**
     * Slides the top view back over the action view.
     */
    public void closeWithAnim() {
        if (mTopView == null) {
            return;
        }
        // smoothSlideViewTo returns true while there is still distance to travel, and
        // computeScroll then carries the slide on frame by frame.
        if (mDragHelper.smoothSlideViewTo(mTopView, getPaddingLeft(), mTopView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    boolean isOpened() {
        return mStatus == STATUS_OPENED;
    }

    private int getDragRange() {
        // A range of 0 pins the top view at the left padding, in both the clamp and the settle.
        return mBottomView == null || mBottomView == mTopView ? 0 : mBottomView.getWidth();
    }

    private void placeTopView() {
        if (mTopView == null) {
            return;
        }
        // Stopping any drag or settle first keeps the helper from moving the view again on the
        // next frame.
        mDragHelper.abort();
        int left = mStatus == STATUS_OPENED ? getPaddingLeft() - getDragRange() : getPaddingLeft();
        // offsetLeftAndRight moves by a delta, so the current left is subtracted; e.g. with
        // padding 0, an action view 120 wide and the top view at -30, the offset is -90 and the
        // view ends at -120.
        ViewCompat.offsetLeftAndRight(mTopView, left - mTopView.getLeft());
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // super.onLayout puts the top view back at its closed place, so an open row is shifted out
        // by the drag range again.
        if (mTopView != null && mStatus == STATUS_OPENED) {
            ViewCompat.offsetLeftAndRight(mTopView, getPaddingLeft() - getDragRange() - mTopView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeAble || mTopView == null) {
            return false;
        }
        // The helper uses the touch slop and tryCaptureView to decide whether to take the gesture
        // away from the children.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeAble || mTopView == null) {
            return super.onTouchEvent(event);
        }
        // Every event reaches the helper first, so it tracks dragging and release speed whatever
        // happens below.
        mDragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mMoved = false;
        } else if (Math.abs(event.getX() - mDownX) > mDragHelper.getTouchSlop()) {
            mMoved = true;
        }
        if (mMoved) {
            // A horizontal drag is this row's own; the list must not scroll and no click fires.
            getParent().requestDisallowInterceptTouchEvent(true);
            // The copy keeps the coordinates but becomes ACTION_CANCEL, so the superclass clears
            // any pressed state and no click fires.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        // The row always consumes the event so the rest of the gesture comes back here.
        return true;
    }

    @Override
    public void computeScroll() {
        // This repeats each frame until the settle ends; the helper then goes idle, which reaches
        // onViewDragStateChanged.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mTopView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The left edge stays between the left padding (closed) and the left padding minus the
            // range (fully open); e.g. with padding 0 and range 120, a left of -150 becomes -120
            // and a left of 10 becomes 0.
            int min = getPaddingLeft() - getDragRange();
            return Math.max(min, Math.min(getPaddingLeft(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top blocks any vertical movement.
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Only a capture from the closed state counts as starting to open.
            if (mStatus == STATUS_CLOSED && mDelegate != null) {
                mDelegate.onSwipeItemLayoutStartOpen(SwipeItemLayout.this);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = getDragRange();
            boolean open;
            // Any leftward fling opens the row and any rightward fling closes it; with no speed,
            // it opens when dragged past half the range, e.g. range 120 with the top view at -70
            // gives 70 > 60, so it opens.
            if (xvel < 0) {
                open = true;
            } else if (xvel > 0) {
                open = false;
            } else {
                open = getPaddingLeft() - releasedChild.getLeft() > range / 2;
            }
            mDragHelper.settleCapturedViewAt(open ? getPaddingLeft() - range : getPaddingLeft(), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeItemLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE || mTopView == null) {
                return;
            }
            // Any resting left other than the left padding counts as open.
            int newStatus = mTopView.getLeft() == getPaddingLeft() ? STATUS_CLOSED : STATUS_OPENED;
            // The delegate fires only on a real change, so a drag that ends where it began reports
            // nothing.
            if (newStatus == mStatus) {
                return;
            }
            mStatus = newStatus;
            if (mDelegate != null) {
                if (mStatus == STATUS_OPENED) {
                    mDelegate.onSwipeItemLayoutOpened(SwipeItemLayout.this);
                } else {
                    mDelegate.onSwipeItemLayoutClosed(SwipeItemLayout.this);
                }
            }
        }
    }

    public interface SwipeItemLayoutDelegate {

        void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout);
    }
}
