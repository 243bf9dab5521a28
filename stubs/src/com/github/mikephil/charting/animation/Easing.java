/*
 * Only two easing options exist here, unlike MPAndroidChart's full set.
 */
package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's Easing (not served): only names the easing options; charts
 * record the option and do not animate.
 */
public class Easing {

    public enum EasingOption {
        Linear,
        EaseInOutQuad
    }
}
