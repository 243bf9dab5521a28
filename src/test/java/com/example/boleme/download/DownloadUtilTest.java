/*
 * Runs DownloadUtil.download against the test server's file endpoint and checks what reaches disk
 * and what the FileCallback reports. Recorder stores every callback. Each test calls download,
 * polls with waitFor until either file or error is set, and only then asserts, since the callbacks
 * arrive asynchronously. The three cases are a full download with progress, two downloads in a row
 * on one DownloadUtil, and a path the server lacks.
 */
package com.example.boleme.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.boleme.AppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest extends AppTestCase {

    /** Records what DownloadUtil reports. */
    private static class Recorder implements FileCallback {
        /**
         * Set from the callbacks and polled by waitFor; file and error are the two end states the
         * tests wait on.
         */
        boolean started;
        final List<Float> progress = new ArrayList<>();
        boolean done;
        File file;
        Throwable error;

        @Override
        public void onSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onProgress(float total, float progress, boolean done, String rate) {
            // Stored as a fraction, so 512 of 1024 bytes records 0.5; the final entry is what the
            // first test compares with 1.
            this.progress.add(progress / total);
            this.done = done;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    /**
     * All tests write into this one folder under the app's cache directory; distinct file names
     * keep them apart.
     */
    private final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads");

    /** A file on the server is written to the folder, with progress up to done. */
    @Test
    public void downloadsToFileWithProgress() throws Exception {
        Recorder r = new Recorder();
        new DownloadUtil().download(server.url() + "/app/download/boleme-2.0.apk", dir.getPath(), "app.apk", r);
        waitFor(() -> r.file != null || r.error != null);
        assertTrue(r.started);
        // Zero delta: the last reported fraction must be exactly 1, which holds only when progress
        // has reached total.
        assertEquals(1f, r.progress.get(r.progress.size() - 1), 0f);
        assertTrue(r.done);
        assertEquals("PK-boleme-2.0-apk-package-body", new String(Files.readAllBytes(new File(dir, "app.apk").toPath()), "UTF-8"));
    }

    /** One DownloadUtil, as UpdateManager keeps it, writes a second download in full. */
    @Test
    public void secondDownloadOnOneInstanceIsWhole() throws Exception {
        DownloadUtil util = new DownloadUtil();
        Recorder first = new Recorder();
        util.download(server.url() + "/app/download/boleme-2.0.apk", dir.getPath(), "first.apk", first);
        waitFor(() -> first.file != null || first.error != null);
        Recorder second = new Recorder();
        // Reuses util after the first download has ended; the content check below fails if state
        // left by the first call truncates or skips the second file.
        util.download(server.url() + "/app/download/boleme-2.0.apk", dir.getPath(), "second.apk", second);
        waitFor(() -> second.file != null || second.error != null);
        assertEquals("PK-boleme-2.0-apk-package-body", new String(Files.readAllBytes(new File(dir, "second.apk").toPath()), "UTF-8"));
    }

    /** A file the server doesn't have reports an error. */
    @Test
    public void missingFileReportsError() throws Exception {
        Recorder r = new Recorder();
        new DownloadUtil().download(server.url() + "/app/download/none.apk", dir.getPath(), "none.apk", r);
        waitFor(() -> r.file != null || r.error != null);
        // Only the error field is checked; whether onSuccess also fired is not asserted.
        assertNotNull(r.error);
    }
}
