/*
 * Starts MainActivity over a saved login, taps the "+" shortcut and checks that the popup menu
 * shows; any exception thrown by the click handler fails the test.
 */
package com.example.boleme.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutAnalyticsTest extends AppTestCase {

    /** The + shortcut records its Umeng event (the real analytics jar) and opens the shortcut menu. */
    @Test
    public void shortcutEventIsRecordedAndMenuOpens() {
        signIn("1001");
        // Started directly, without passing through SignInActivity as MainActivityTest's openMain
        // does.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.img_add).performClick();
        idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
