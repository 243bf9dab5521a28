/*
 * Plays a media file from a path onto a given Surface on its own thread and receives the player's
 * events itself. run creates and configures the player, then prepares it synchronously. The
 * prepared callback starts playback and keeps the screen on. pausePlay and playAgain toggle
 * playback together with that keep-screen-on flag, and the thumbnail image is hidden once
 * buffering reaches 100 percent. The player field stays null until run has executed, so the
 * control methods need the thread to be started first.
 */
package com.example.boleme.receiver;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.utils.Utils;

public class MediaPlay extends Thread implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener {

    private MediaPlayer mMediaPlayer;
    private String path = "";
    private Surface surface;
    private ImageView playImgThum;

    public MediaPlay(String path, Surface surface, ImageView playImgThum) {
        this.path = path;
        this.surface = surface;
        this.playImgThum = playImgThum;
    }

    public void setSuface(Surface suface) {
        this.surface = suface;
    }

    public MediaPlayer getMediaPlay() {
        return mMediaPlayer;
    }

    /**
     * prepare blocks this thread until the source is ready, and onPrepared then starts playback.
     * Any failure while setting the source or preparing is only printed, so playback never starts
     * and no error reaches the caller.
     */
    public void run() {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setSurface(surface);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isPlay() {
        return mMediaPlayer.isPlaying();
    }

    public void pausePlay() {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }

        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer = new MediaPlayer();
        }
        Utils.keepScreenOnAlive(BoLeMeApp.AppContext, false);
    }

    public void playAgain() {
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
        Utils.keepScreenOnAlive(BoLeMeApp.AppContext, true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mMediaPlayer.start();
        Utils.keepScreenOnAlive(BoLeMeApp.AppContext, true);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The thumbnail is hidden only when the whole stream has buffered; lower percentages leave
        // it visible.
        if (percent == 100) {
            playImgThum.setVisibility(View.INVISIBLE);
        }

    }

}
