package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Stand-in for MPAndroidChart's Chart (not served): a plain view that keeps the data,
 * description, legend, marker and options the code sets. Nothing is drawn by a chart engine;
 * onDraw paints a solid background and the number of values as text.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;
    private int mAnimationDurationX;
    private int mAnimationDurationY;
    private Paint mPlaceholderPaint;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Hook run by every constructor; subclasses may override it.
     */
    protected void init() {
        setWillNotDraw(false);
    }

    public void setData(T data) {
        // The data is only stored before the redraw, whereas the library's setData also sets up
        // default value formatters and recalculates the chart.
        this.mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(Description desc) {
        this.mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        this.mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    /**
     * Null clears the highlight.
     */
    public void highlightValues(Highlight[] highs) {
        this.mIndicesToHighlight = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void setTouchEnabled(boolean enabled) {
        this.mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // Offsets are stored as given, whereas the library converts each one from dp to pixels, so
        // the getters here return the raw values.
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    /**
     * No animation runs; the duration is only recorded.
     */
    public void animateX(int durationMillis) {
        mAnimationDurationX = durationMillis;
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        // The easing argument is ignored here, whereas the library passes it to its animator.
        animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimationDurationY = durationMillis;
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        // The easing argument is ignored here, whereas the library passes it to its animator.
        animateY(durationMillis);
    }

    public int getAnimationDurationX() {
        return mAnimationDurationX;
    }

    public int getAnimationDurationY() {
        return mAnimationDurationY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getBackground() == null) {
            canvas.drawColor(Color.rgb(245, 245, 245));
        }
        if (mPlaceholderPaint == null) {
            mPlaceholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPlaceholderPaint.setColor(Color.DKGRAY);
            mPlaceholderPaint.setTextAlign(Paint.Align.CENTER);
            mPlaceholderPaint.setTextSize(30f);
        }
        // The library draws the chart through its renderers; this stub only fills a grey
        // background when none is set and writes the total entry count, or a fixed message when
        // there is no data.
        String text = mData == null ? "No chart data available." : mData.getEntryCount() + " values";
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, mPlaceholderPaint);
    }
}
