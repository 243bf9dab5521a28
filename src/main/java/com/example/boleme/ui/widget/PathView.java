/*
 * Touch events build mPath. A down resets and starts it, each move adds a quadratic curve for a
 * smooth line, and an up adds a straight segment and calls finishPath. finishPath decides whether
 * the gesture counts, closes the path, builds the circle and passes both shapes to the listener as
 * Regions. onDraw strokes the live line while drawing and, once finished, fills and strokes
 * whichever shape getStatus selects.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.boleme.R;
import com.example.boleme.utils.Utils;

/**
 * Transparent surface over the map on which the user circles an area with a finger. When the
 * finger lifts, the listener gets two regions in view coordinates: the area inside the drawn line
 * and the circle around it (centred on the line's bounds, radius half their longer side).
 * getStatus() is true when the line ends near its start, so the drawn outline itself is meant,
 * and false when the circle stands for it. The shape that is meant stays drawn until reset().
 */
public class PathView extends View {

    private Paint mLinePaint;
    private Paint mFillPaint;
    private Path mPath = new Path();
    private Path mCirclePath = new Path();
    private PointF mStart = new PointF();
    private PointF mLast = new PointF();
    /**
     * mDrawing is true only between a down and its up or cancel, and mFinished only after a stroke
     * was accepted; reset() clears both.
     */
    private boolean mDrawing;
    private boolean mFinished;
    private boolean mStatus;
    private OnFinishListener mOnFinishListener;

    public PathView(Context context) {
        super(context);
        init();
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int color = ContextCompat.getColor(getContext(), R.color.c_red);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(Utils.dp2px(getContext(), 2));
        mLinePaint.setColor(color);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(color);
        // The fill uses the line colour at low alpha, so the map stays visible under the chosen
        // area.
        mFillPaint.setAlpha(40);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    /**
     * True when the last drawn line was closed, so its own outline is the chosen area.
     */
    public boolean getStatus() {
        return mStatus;
    }

    /**
     * Clears the drawing so a new area can be drawn.
     */
    public void reset() {
        mPath.reset();
        mCirclePath.reset();
        mDrawing = false;
        mFinished = false;
        mStatus = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawing) {
            canvas.drawPath(mPath, mLinePaint);
        } else if (mFinished) {
            Path shape = mStatus ? mPath : mCirclePath;
            canvas.drawPath(shape, mFillPaint);
            canvas.drawPath(shape, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                mDrawing = true;
                mPath.moveTo(x, y);
                mStart.set(x, y);
                mLast.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    // The last raw point becomes the control point and the midpoint becomes the
                    // end. So the curve runs through midpoints and trails one point behind the
                    // finger until the up.
                    mPath.quadTo(mLast.x, mLast.y, (x + mLast.x) / 2f, (y + mLast.y) / 2f);
                    mLast.set(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    mPath.lineTo(x, y);
                    finishPath(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        // Always true, so this view keeps the whole gesture and views underneath it get none of
        // it.
        return true;
    }

    private void finishPath(float endX, float endY) {
        mDrawing = false;
        RectF bounds = new RectF();
        mPath.computeBounds(bounds, true);
        // The longer side of the bounds, which also serves as the circle's diameter.
        float size = Math.max(bounds.width(), bounds.height());
        // A tap or a tiny scribble does not mark out an area.
        if (size < Utils.dp2px(getContext(), 20)) {
            reset();
            return;
        }
        // Closing joins the end back to the start, so even an open line encloses an area for the
        // region.
        mPath.close();
        float gap = (float) Math.hypot(endX - mStart.x, endY - mStart.y);
        // For example, bounds of 300 × 200 px give size 300; an end 90 px from the start is within
        // 100, so the line counts as closed.
        mStatus = gap <= size / 3f;
        mCirclePath.addCircle(bounds.centerX(), bounds.centerY(), size / 2f, Path.Direction.CW);
        mFinished = true;
        invalidate();

        // Both regions are clipped to the view, so parts of either shape outside it are dropped.
        // The circle is built and reported even when the outline is the shape that is meant.
        Region clip = new Region(0, 0, getWidth(), getHeight());
        Region pathRegion = new Region();
        pathRegion.setPath(mPath, clip);
        Region circleRegion = new Region();
        circleRegion.setPath(mCirclePath, clip);
        if (mOnFinishListener != null) {
            mOnFinishListener.onFinish(pathRegion, circleRegion);
        }
    }

    public interface OnFinishListener {
        void onFinish(Region path, Region circle);
    }
}
