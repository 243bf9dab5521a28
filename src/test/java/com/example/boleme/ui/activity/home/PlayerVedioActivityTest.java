/*
 * Drives the case video player, opened from the newest entry of the case list through
 * VedioCaseListActivityTest's helpers. One test checks that playing raises the play count from 120
 * to 121, on screen and on the server. Sharing to WeChat then raises the share count from 8 to 9
 * before a prompt opens WeChat. The other test long-presses the video and saves it. Counts are
 * checked both in the TextViews and in the cases row with caseid 501.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerVedioActivityTest extends AppTestCase {

    /** Opens the newest case (新能源汽车春季广告, 120 plays, 8 shares) from the case list. */
    private PlayerVedioActivity openNewestCase() throws Exception {
        VedioCaseListActivity list = VedioCaseListActivityTest.openCases();
        // All four cases must be listed before row 0, the newest, is clicked.
        waitFor(() -> VedioCaseListActivityTest.cases(list).size() == 4);
        Lists.click((RecyclerView) list.findViewById(R.id.recycleview), 0);
        return next(list, PlayerVedioActivity.class);
    }

    @Test
    public void playCountsThePlayAndSharingToWechatCountsTheShare() throws Exception {
        signIn("1001");
        PlayerVedioActivity player = openNewestCase();
        TextView plays = player.findViewById(R.id.tv_counts);
        assertEquals("120次", plays.getText().toString());

        player.findViewById(R.id.iv_control).performClick();
        // off Wi-Fi the player asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "121次".equals(plays.getText().toString()));
        // The server's cases row must change too, not only the text shown.
        assertEquals("121", server.db.find("cases", "caseid", "501").get("play_num").getAsString());

        player.findViewById(R.id.tv_share).performClick();
        // The share choices are in the latest popup window, and share_wx_linear is the WeChat
        // entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_wx_linear).performClick();
        TextView shares = player.findViewById(R.id.tv_share);
        waitFor(() -> "9次".equals(shares.getText().toString()));
        assertEquals("9", server.db.find("cases", "caseid", "501").get("share_num").getAsString());
        // the video is saved first, then the prompt leads to WeChat
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_know) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_sure_know).performClick();
        Intent wechat = shadowOf(player).getNextStartedActivity();
        // Only the package of the started intent is checked, and Robolectric records it whether or
        // not that app is installed.
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    @Test
    public void longPressSavesTheVideo() throws Exception {
        signIn("1001");
        PlayerVedioActivity player = openNewestCase();
        // The long press on rl_onclick opens the dialog holding btn_save.
        player.findViewById(R.id.rl_onclick).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // The save runs after the click, so the toast is polled for rather than read at once.
        waitFor(() -> "保存成功，请到系统相册查看".equals(ShadowToast.getTextOfLatestToast()));
    }
}
