/*
 * setContent parses the text as a BigDecimal, cancels any roll in progress, and animates a
 * decelerating fraction from 0 to 1 over one second. Each frame prints from + (target - from) ×
 * fraction, cut to the target's scale. mLastValue holds the last parsed target, not the text on
 * screen.
 */
package com.example.boleme.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.math.BigDecimal;

/**
 * TextView that rolls its number from the last value set to the new one. Text that is not a
 * number is shown at once, without rolling.
 */
public class NumberRollingView extends AppCompatTextView {

    private static final long DURATION = 1000;

    private BigDecimal mLastValue = BigDecimal.ZERO;
    private ValueAnimator mAnimator;

    public NumberRollingView(Context context) {
        super(context);
    }

    public NumberRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal target;
        try {
            target = new BigDecimal(content.trim());
        } catch (Exception e) {
            setText(content);
            return;
        }
        final BigDecimal from = mLastValue;
        // Negative scales, such as that of 1E+3, become 0, so whole numbers print without an
        // exponent. For example, rolling from 0 to 12.50, the frame at fraction 0.5 prints 6.25.
        final int scale = Math.max(0, target.scale());
        // Updated before the animation starts, so a roll cut short by a new call restarts from
        // this target, not from the number on screen.
        mLastValue = target;
        if (from.compareTo(target) == 0) {
            setText(target.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString());
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                BigDecimal value = from.add(target.subtract(from).multiply(new BigDecimal(fraction)));
                setText(value.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString());
            }
        });
        mAnimator.start();
    }
}
