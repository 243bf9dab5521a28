/*
 * Plays a case video: the connectivity manager reports a connected Wi-Fi network, and
 * ShadowMediaPlayer is given media info for the video URL. The activity receives a CustomPlayModel
 * through its intent. The test gives the TextureView a surface by calling its listener by hand,
 * since nothing renders one here. It then presses play and taps the video until the play icon
 * comes back.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.CustomPlayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest extends AppTestCase {

    /** On Wi-Fi the play button starts MediaPlay on the video surface; a tap on the playing video pauses it. */
    @Test
    public void playThenPauseOnTap() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String url = server.url() + "/video/case-1.mp4";
        // ShadowMediaPlayer rejects a data source it has no info for; MediaInfo(30000, 0) gives a
        // 30000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        CustomPlayModel model = new CustomPlayModel();
        model.setName("电梯案例");
        model.setVideourl(url);
        model.setVideosize("8");
        model.setVideosc(30);
        MediaPlayActivity media = start(MediaPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaPlayActivity.class).putExtra("model", model));
        // The size "8" from the model is shown with its prefix and unit as 流量约8M.
        assertEquals("流量约8M", ((TextView) media.findViewById(R.id.tv_size)).getText().toString());
        TextureView video = media.findViewById(R.id.texttureview);
        // The 320 by 180 size is only what the listener is told; the SurfaceTexture itself is
        // never drawn to.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);

        View play = media.findViewById(R.id.play_img);
        play.performClick();
        // The play icon hides at once on the click, before playback has started.
        assertEquals(View.GONE, play.getVisibility());
        // The tap is repeated on each poll because the first taps may land before playback has
        // begun; once one pauses the video, the play icon is visible again.
        waitFor(() -> {
            video.performClick();
            return play.getVisibility() == View.VISIBLE;
        });
    }
}
