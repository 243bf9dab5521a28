/*
 * Opens 推荐好友 from the user tab, taps share, picks WeChat in the popup panel, and then reads back
 * the ShareAction the click built to check its activity, platform, link and title.
 */
package com.example.boleme.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.example.boleme.R;
import com.example.boleme.UserTabTestCase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareAppActivityTest extends UserTabTestCase {

    /** 推荐好友 shares the app's download page to WeChat through Umeng. */
    @Test
    public void recommendSharesDownloadPage() {
        openUserTab("1001").findViewById(R.id.ll_share).performClick();
        ShareAppActivity share = next(main, ShareAppActivity.class);
        assertEquals("推荐好友", text(share, R.id.tv_title));
        share.findViewById(R.id.shareBtn).performClick();
        // The share panel is a PopupWindow, so it is found through the application shadow and not
        // in the activity's views.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.share_wx_linear).performClick();

        // The assertions go through the recorded ShareAction rather than anything on screen.
        ShareAction sent = ShareAction.getLastShareAction();
        assertEquals(share, sent.getActivity());
        assertEquals(SHARE_MEDIA.WEIXIN, sent.getPlatform());
        assertEquals("http://download.example/static/download/", sent.getWeb().toUrl());
        assertEquals("示例应用", sent.getWeb().getTitle());
        // Choosing a platform must also close the panel.
        assertFalse(panel.isShowing());
    }
}
