/*
 * Exercises the web-backed work report screen opened from the main screen's customer entries. It
 * checks the URL the WebView loads, then calls startRecording and gotoCustomerDetail directly, as
 * the page would, and finally taps 新增. The voice-note flow reads the presenter's mCurrentFilePath
 * by reflection, so bytes can be written into that file between the start and stop taps. A second
 * test only checks that the red-line entry opens a screen titled 红线客户.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkReportActivityTest extends ClueTestCase {

    @Test
    public void reportListPageTakesAVoiceNoteAndOpensACustomer() throws Exception {
        MainActivity main = openMain("1001");
        tapCustomerEntry(main, R.id.tv_report);
        WorkReportActivity reports = nextScreen(WorkReportActivity.class);
        WebView page = reports.findViewById(R.id.wv_report);
        assertEquals("http://reports.example/ding.php?m=report&a=index", shadowOf(page).getLastLoadedUrl());

        // the page asks for a voice note: record, stop, upload, hand the file back to the page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The 1 passed here comes back in the page callback after the uploaded URL, as ";1;"
        // checked below.
        reports.startRecording(1);
        idle();
        // The dialog's img_record toggles: the first tap starts recording and the second one stops
        // it and uploads.
        android.view.View record = ShadowDialog.getLatestDialog().findViewById(R.id.img_record);
        record.performClick();
        idle();
        // The path lives only in the presenter, so it is read reflectively to know which file the
        // stop tap will upload.
        String recorded = (String) get(get(reports, "mPresenter"), "mCurrentFilePath");
        // A few bytes are written so the file exists with content when the stop tap uploads it.
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        record.performClick();
        // The upload is asynchronous; the page receives its result only once a
        // saveRecordingToInput javascript URL has been loaded.
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:saveRecordingToInput("));
        String url = server.db.table("voiceUploads").get(0).get("url").getAsString();
        assertEquals("http://reports.example/voice/", url.substring(0, 29));
        assertTrue(url.endsWith(new File(recorded).getName()));
        // The callback carries the uploaded URL, then ";1;" from the startRecording argument, so a
        // wrong URL or argument breaks this prefix.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:saveRecordingToInput('" + url + ";1;"));

        // a customer link of the page
        reports.gotoCustomerDetail(4001);
        // gotoCustomerDetail only starts an intent, so the test reads it back instead of opening
        // the detail screen.
        Intent detail = shadowOf(reports).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4001", detail.getStringExtra("customerId"));

        // "新增" opens the new-report page
        click(reports, R.id.btn_other);
        NewReportActivity add = nextScreen(NewReportActivity.class);
        assertEquals("http://reports.example/ding.php?m=report&a=add",
                shadowOf((WebView) add.findViewById(R.id.wv_report)).getLastLoadedUrl());
    }

    @Test
    public void redLineEntryOpensItsPage() throws Exception {
        MainActivity main = openMain("1001");
        tapCustomerEntry(main, R.id.tv_redCustomer);
        RedLineActivity redLine = nextScreen(RedLineActivity.class);
        assertEquals("红线客户", text(redLine, R.id.tv_title));
    }
}
