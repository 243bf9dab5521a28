/*
 * Checks the update prompt MainActivity shows when the fake server's versions table holds a newer
 * version. offerVersion2 seeds that version with a flag, and updateDialog signs in, starts
 * MainActivity and waits for the prompt. The first test follows 更新 through the download to the
 * install intent and the file written to external storage. The second uses a forced offer with
 * storage removed, to check that the prompt can't be dismissed and that the update refuses with a
 * toast.
 */
package com.example.boleme.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.example.boleme.R;
import com.example.boleme.UserTabTestCase;
import com.example.boleme.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest extends UserTabTestCase {

    /** The server offers version 2.0, downloadable from itself. */
    private void offerVersion2(int flag) {
        JsonObject v = new JsonObject();
        v.addProperty("version", "2.0");
        v.addProperty("url", server.url() + "/app/download/boleme-2.0.apk");
        // The two parts split at ；, and each shows in its own view: textversioninfo and
        // textversioninfo1.
        v.addProperty("content", "新增消息中心；修复已知问题");
        v.addProperty("flag", flag);
        server.db.table("versions").add(v);
    }

    private View updateDialog() throws Exception {
        signIn("1001");
        main = start(MainActivity.class);
        // Waits until the latest dialog is the one holding btn_update, not merely any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update) != null);
        // The decor view is returned so that text() and findViewById can search the dialog's
        // views.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A newer version is offered on start; 更新 downloads the APK from the server and asks to install it. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        offerVersion2(0);
        // Storage is mounted before the prompt appears. With it removed, 更新 refuses, as the second
        // test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        View dialog = updateDialog();
        assertEquals("2.0", text(dialog, R.id.version));
        assertEquals("新增消息中心", text(dialog, R.id.textversioninfo));
        assertEquals("修复已知问题", text(dialog, R.id.textversioninfo1));

        dialog.findViewById(R.id.btn_update).performClick();
        Intent[] started = new Intent[1];
        // Other activity starts may be queued first, so the queue is drained until an ACTION_VIEW
        // intent turns up. The one-element array carries it out of the lambda.
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (i != null && !Intent.ACTION_VIEW.equals(i.getAction())) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI under the app's provider authority, with its
        // path under external/boleme.
        assertEquals("com.example.boleme.provider", install.getData().getAuthority());
        assertEquals("/external/boleme/boleme-2.0.apk", install.getData().getPath());
        File apk = new File(Environment.getExternalStorageDirectory(), "boleme/boleme-2.0.apk");
        // The saved file must hold exactly the bytes the server served.
        assertEquals("PK-boleme-2.0-apk-package-body", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    /** A forced update can't be dismissed and offers 退出; without writable storage the app says how to allow it. */
    @Test
    public void forcedUpdateAndNoStorage() throws Exception {
        offerVersion2(1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        View dialog = updateDialog();
        assertEquals("退出", text(dialog, R.id.back));
        Dialog shown = ShadowDialog.getLatestDialog();
        // A forced update makes the dialog not cancelable.
        assertFalse(shadowOf(shown).isCancelable());

        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals("请手动开启应用存储SD卡权限", ShadowToast.getTextOfLatestToast());
        // After the refusal, the dialog still holds its update button.
        assertNotNull(shown.findViewById(R.id.btn_update));
    }
}
