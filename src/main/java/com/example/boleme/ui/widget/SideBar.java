/*
 * Letters are split into one-character strings, and the height inside the padding is divided
 * equally among them. onDraw and onTouchEvent use the same slot arithmetic, so the touched letter
 * is the drawn one. mTouching adds a tint behind the letters while a finger is down. The listener
 * fires only when the slot changes, and mChoose is reset on up, so a new touch reports again even
 * on the same letter.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.boleme.R;
import com.example.boleme.utils.Utils;

/**
 * Vertical index bar: each character of the letters string gets an equal slot, and touching or
 * sliding over a slot reports its letter and index.
 */
public class SideBar extends View {

    private static final int TOUCH_COLOR = Color.parseColor("#22000000");

    private String[] mLetters = new String[0];
    /**
     * -1 means no letter is highlighted. Touches set it, and it is cleared on up, on cancel and in
     * setLetters.
     */
    private int mChoose = -1;
    private Paint mPaint;
    private OnLetterChangedListener mListener;
    private boolean mTouching;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(Utils.dp2px(getContext(), 12));
    }

    /**
     * Every character becomes one index entry, in order; "ABC" gives A, B and C.
     */
    public void setLetters(String letters) {
        mLetters = new String[letters.length()];
        for (int i = 0; i < letters.length(); i++) {
            mLetters[i] = String.valueOf(letters.charAt(i));
        }
        mChoose = -1;
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTouching) {
            canvas.drawColor(TOUCH_COLOR);
        }
        if (mLetters.length == 0) {
            return;
        }
        // For example, 540 px of height with 10 px padding top and bottom and 26 letters gives 20
        // px slots.
        float slot = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mChoose ? ContextCompat.getColor(getContext(), R.color.c_red) : ContextCompat.getColor(getContext(), R.color.c_666));
            // Subtracting half of ascent plus descent puts the text's vertical centre on the
            // slot's centre line.
            float y = getPaddingTop() + slot * i + slot / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(mLetters[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.length == 0) {
            // With no letters the bar declines the gesture, so touches pass to views under it.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!mTouching) {
                    mTouching = true;
                    invalidate();
                }
                float slot = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.length;
                // Touches above or below the letters clamp to the first or last one. For example,
                // with 20 px slots and 10 px top padding, y = 105 gives (105 - 10) / 20 = 4.75,
                // which is slot 4, the fifth letter.
                int index = (int) ((event.getY() - getPaddingTop()) / slot);
                index = Math.max(0, Math.min(mLetters.length - 1, index));
                if (index != mChoose) {
                    mChoose = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onChanged(mLetters[index], index);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mChoose = -1;
                invalidate();
                break;
        }
        return true;
    }

    public interface OnLetterChangedListener {
        void onChanged(String s, int position);
    }
}
