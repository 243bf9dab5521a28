/*
 * Forwards the standard player's lifecycle hooks to one optional listener, always after the parent
 * class has run, so the listener sees the player already in its new state. Every callback is
 * skipped while no listener is set, and setting a new listener replaces the old one.
 */
package com.example.boleme.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * Standard JiaoZi player that reports its playback to a screen drawing its own controls: each
 * start of a play, the current and total time on every progress tick, and pause, play and
 * completion.
 */
public class JzVideoPlayerStandCustom extends JZVideoPlayerStandard {

    private onPlayerStateLisenler mLisenler;

    public JzVideoPlayerStandCustom(Context context) {
        super(context);
    }

    public JzVideoPlayerStandCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayerStateLisenler(onPlayerStateLisenler lisenler) {
        mLisenler = lisenler;
    }

    @Override
    public void startVideo() {
        // Reported after the parent starts the video, so onNumsaddPlayer fires once per startVideo
        // call.
        super.startVideo();
        if (mLisenler != null) {
            mLisenler.onNumsaddPlayer();
        }
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        // Runs on every progress update. Both times are formatted by JZUtils.stringForTime, and
        // the current position is sent before the total duration.
        super.setProgressAndText(progress, position, duration);
        if (mLisenler != null) {
            mLisenler.onPercentTime(JZUtils.stringForTime(position));
            mLisenler.onEndTime(JZUtils.stringForTime(duration));
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (mLisenler != null) {
            mLisenler.onStatePlaying();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (mLisenler != null) {
            mLisenler.onStatePause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        // onPlayComplete is reported only from onStateAutoComplete, the one completion hook
        // overridden here.
        super.onStateAutoComplete();
        if (mLisenler != null) {
            mLisenler.onPlayComplete();
        }
    }

    public interface onPlayerStateLisenler {

        /**
         * A play has started and should be counted.
         */
        void onNumsaddPlayer();

        void onEndTime(String endTime);

        void onPercentTime(String percentTime);

        void onStatePause();

        void onStatePlaying();

        void onPlayComplete();
    }
}
