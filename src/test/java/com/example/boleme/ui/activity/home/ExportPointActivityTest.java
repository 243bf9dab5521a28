/*
 * Exports the map's screened premises as a CSV file and shares it. From the map with one premises
 * shown, the export button and its dialog's 确定 lead to ExportPointActivity. That screen shows the
 * file name, and the server has recorded the exported point id. Downloading reveals the share
 * area, and sharing starts a chooser whose inner intent streams screenResult.csv. The file's
 * content is then checked on disk.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.utils.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExportPointActivityTest extends AppTestCase {

    /** Whether a screen was started, passing over permission requests. */
    private static boolean screenStarted(org.robolectric.shadows.ShadowContextWrapper starter) {
        // Started intents with no component, such as permission requests, are consumed so the peek
        // below only sees a real screen.
        while (starter.peekNextStartedActivity() != null && starter.peekNextStartedActivity().getComponent() == null) {
            starter.getNextStartedActivity();
        }
        // Only peeks, so the screen intent stays queued for next() to take.
        return starter.peekNextStartedActivity() != null;
    }

    @Test
    public void screenedPointsAreExportedDownloadedAndHandedToTheShareSheet() throws Exception {
        signIn("1001");
        MapViewActivity map = MapViewActivityTest.openMap();
        MapViewActivityTest.waitForCount(map, "共1个楼盘");
        map.findViewById(R.id.tv_exportpoint).performClick();
        assertTrue(Lists.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Either the application or the map may start the export screen, so both are polled.
        waitFor(() -> screenStarted(shadowOf(RuntimeEnvironment.getApplication())) || screenStarted(shadowOf(map)));
        ExportPointActivity export = next(map, ExportPointActivity.class);
        assertEquals("screenResult.csv", ((TextView) export.findViewById(R.id.name_export_point)).getText().toString());
        assertEquals("[\"P1001\"]", server.db.table("mapExports").get(0).get("pids").toString());

        export.findViewById(R.id.download_area).performClick();
        View share = export.findViewById(R.id.shared_area);
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        share.performClick();
        Intent chooser;
        // Intents are drained until the chooser appears; the loop also stops at any intent with a
        // component, which then fails the assertion below.
        do {
            chooser = shadowOf(export).getNextStartedActivity();
        } while (chooser.getComponent() == null && !Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared file sits in the EXTRA_STREAM of the intent wrapped inside the chooser, not
        // on the chooser itself.
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(file);
        assertEquals("screenResult.csv", file.getLastPathSegment());
        // The download writes under ExportPointActivity.DIR; the file must hold the shown premises
        // 国贸公寓.
        File saved = new File(FileUtils.getFilePath(ExportPointActivity.DIR), "screenResult.csv");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("国贸公寓"));
    }
}
