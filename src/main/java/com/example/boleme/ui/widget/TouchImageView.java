/*
 * Keeps one Matrix as the image matrix. fitImage resets it to the fitted, centred 1x state
 * whenever the drawable or the view size changes, while zoom and single-finger drags post extra
 * scale and translation onto it, each followed by keepInBounds. mScale is the zoom relative to
 * that fitted state, and mBaseScale is the fit factor itself. onTouchEvent hands every event to
 * both the pinch detector and the tap detector, then handles panning itself.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView whose picture can be pinched to zoom (1x to 4x, fitted to the view at 1x) and dragged
 * while zoomed. A double tap switches between 1x and 2x; a single tap is passed on to the click
 * listener.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * Field initialisers run after the superclass constructor, so if setImageDrawable is called
     * from there this is still null, which fitImage checks for.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * This is the zoom over the fitted picture, kept within MIN_SCALE and MAX_SCALE by zoom.
     */
    private float mScale = 1f;
    private float mBaseScale = 1f;
    private PointF mLast = new PointF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // MATRIX makes the view draw with whatever setImageMatrix gives it instead of scaling on
        // its own.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The factor is relative to the current scale: when zoomed in it goes back to 1x
                // (e.g. from 3x the factor is 1/3), otherwise it goes to 2x around the tapped
                // point.
                zoom((mScale > MIN_SCALE ? MIN_SCALE : 2f) / mScale, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Centres the picture and scales it to fit the view, which is the 1x state.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (mMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole picture fit; e.g. a 1000x500 picture in a 500x500 view
        // gives min(0.5, 1) = 0.5, and the translate then centres it vertically with (500 - 250) /
        // 2 = 125.
        mBaseScale = Math.min(getWidth() / dw, getHeight() / dh);
        mScale = 1f;
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - dw * mBaseScale) / 2f, (getHeight() - dh * mBaseScale) / 2f);
        setImageMatrix(mMatrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        // The requested factor is clamped by way of the scale it would produce and then
        // recomputed, so e.g. at 3x a pinch factor of 2 becomes 4/3 and stops at 4x.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * factor));
        factor = target / mScale;
        mScale = target;
        // Scaling about the focus point keeps the spot under the fingers in place, and
        // keepInBounds then corrects the edges.
        mMatrix.postScale(factor, factor, focusX, focusY);
        keepInBounds();
    }

    /**
     * Centres the picture on an axis where it is smaller than the view, and otherwise stops it
     * from leaving a gap at either edge.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The picture's own bounds are mapped through the matrix to find where it now sits in the
        // view.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            // For example, a picture 400 wide in a view 500 wide is moved so that its left edge
            // sits at 50.
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning runs only with one finger, outside a pinch, and while zoomed in, since
                // at 1x the picture already fits.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1 && mScale > MIN_SCALE) {
                    mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    keepInBounds();
                }
                // This is updated on every move, even when not panning, so a pan that starts later
                // does not jump.
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the other finger becomes the reference point: index 1 if
                // index 0 lifted, otherwise index 0.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                mLast.set(event.getX(index), event.getY(index));
                break;
        }
        // Every event is consumed so the detectors see the whole gesture; clicks come only through
        // onSingleTapConfirmed.
        return true;
    }
}
