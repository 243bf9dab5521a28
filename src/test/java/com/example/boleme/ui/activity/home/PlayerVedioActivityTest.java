package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.VedioCaseModel;

import java.io.File;
import java.nio.file.Files;

import cn.jzvd.JZVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerVedioActivityTest extends AppTestCase {

    /** B5: a case video plays in the JZ player on Wi-Fi, and a long press saves it from the server to the phone. */
    @Test
    public void playAndSaveCaseVideo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VedioCaseModel.ListBean model = new VedioCaseModel.ListBean();
        model.setCaseid(7);
        model.setTitle("电梯案例");
        model.setElevator_mp4(server.url() + "/video/case-1.mp4");
        model.setPlay_num("12");
        model.setShare_num("3");
        PlayerVedioActivity player = start(PlayerVedioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerVedioActivity.class).putExtra("model", model));
        assertEquals("12次", ((android.widget.TextView) player.findViewById(R.id.tv_counts)).getText().toString());

        player.findViewById(R.id.iv_control).performClick();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.jzPlayer.currentState);

        player.findViewById(R.id.rl_onclick).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        waitFor(() -> "保存成功，请到系统相册查看".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "boleme").listFiles((d, n) -> n.startsWith("电梯案例"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4"));
        assertEquals("ftypmp42-elevator-case-1-video", new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"));
    }
}
