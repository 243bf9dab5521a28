/*
 * Covers the settings screen reached from the user tab: the push row's round trip against the fake
 * server's pushSettings table, the version and cache rows, and log out. openSettings and
 * pushStatus are shared by the tests, and each test opens a fresh screen for user 1001.
 */
package com.example.boleme.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.boleme.R;
import com.example.boleme.UserTabTestCase;
import com.example.boleme.constant.Constant;
import com.example.boleme.ui.activity.home.SignInActivity;
import com.example.utils.FileUtils;
import com.example.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends UserTabTestCase {

    /**
     * Opens the user tab for the given user, taps ll_setting and returns the SettingActivity
     * started from main.
     */
    private SettingActivity openSettings(String userId) {
        openUserTab(userId).findViewById(R.id.ll_setting).performClick();
        return next(main, SettingActivity.class);
    }

    /**
     * Reads the stored value straight from the server table, bypassing the screen. As asserted
     * below, 1 goes with 已开启 and 2 with 已关闭.
     */
    private int pushStatus(String userId) {
        return server.db.find("pushSettings", "userId", userId).get("pushStatus").getAsInt();
    }

    /** Push is shown as the server keeps it, and turning it off is kept by the server. */
    @Test
    public void turnPushOff() throws Exception {
        SettingActivity settings = openSettings("1001");
        waitFor(() -> "已开启".equals(text(settings, R.id.tv_notice)));
        settings.findViewById(R.id.ll_notice).performClick();
        // The push row asks for confirmation first; nothing is sent until 是 is clicked.
        clickInDialog("是");
        waitFor(() -> "已关闭".equals(text(settings, R.id.tv_notice)));
        // Turning push off stores 2. The second toggle below stores 1 again, which shows that both
        // directions reach the server.
        assertEquals(2, pushStatus("1001"));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ll_notice).performClick();
        clickInDialog("是");
        waitFor(() -> "已开启".equals(text(settings, R.id.tv_notice)));
        assertEquals(1, pushStatus("1001"));
    }

    /** The version row tells an up-to-date app so; the cache row empties the app folder and the cache. */
    @Test
    public void versionCheckAndClearCache() throws Exception {
        // the external folder outlives a test: start it empty
        for (File old : new File(FileUtils.getFilePath("boleme")).listFiles()) {
            old.delete();
        }
        // A file of exactly 2048 bytes keeps the expected size predictable.
        File saved = new File(FileUtils.getFilePath("boleme"), "export.xls");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings("1001");
        assertEquals("V1.0", text(settings, R.id.version));
        // the saved file plus what the home tab cached on the way here
        long cached = FileUtils.getFileSizes(settings.getCacheDir());
        // The label is FormetFileSize of the two sizes added: 2048 bytes plus whatever the cache
        // folder held when it was measured just above.
        assertEquals(FileUtils.FormetFileSize(2048 + cached), text(settings, R.id.clear));

        settings.findViewById(R.id.versionlayout).performClick();
        // The version check answers asynchronously, so the test waits for its toast.
        waitFor(() -> "当前已是最新版本哦".equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.clearlayout).performClick();
        clickInDialog("确定");
        // Clearing runs at once after 确定, so the toast and label are read without waiting.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", text(settings, R.id.clear));
        assertFalse(saved.exists());
    }

    /** 退出登录 clears the saved sign-in and goes back to the sign-in screen. */
    @Test
    public void logOutReturnsToSignIn() throws Exception {
        SettingActivity settings = openSettings("1001");
        settings.findViewById(R.id.btn_exit).performClick();
        clickInDialog("确定");
        next(settings, SignInActivity.class);
        // Log out must clear both the static token and the saved token and login preferences; any
        // one left behind fails here.
        assertEquals("", Constant.token);
        assertEquals("", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", ""));
        assertEquals("", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "login", ""));
        assertTrue(settings.isFinishing());
    }
}
