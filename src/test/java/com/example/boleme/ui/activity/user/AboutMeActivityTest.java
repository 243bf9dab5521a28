/*
 * Opens 关于我们 from user 1001's user tab and follows its two links, checking the version text, the
 * agreement page's title and URL extra, and the contact screen's title. The about screen stays
 * beneath the screens it starts, so both links are clicked on it in turn.
 */
package com.example.boleme.ui.activity.user;

import static org.junit.Assert.assertEquals;

import com.example.boleme.R;
import com.example.boleme.UserTabTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest extends UserTabTestCase {

    /** 关于我们 shows the version and opens the user agreement page and 联系我们. */
    @Test
    public void aboutOpensAgreementAndContact() {
        openUserTab("1001").findViewById(R.id.ll_about).performClick();
        AboutMeActivity about = next(main, AboutMeActivity.class);
        assertEquals("1.0", text(about, R.id.version));

        about.findViewById(R.id.ll_xieyi).performClick();
        WebViewActivity agreement = next(about, WebViewActivity.class);
        assertEquals("用户服务协议", text(agreement, R.id.tv_title));
        assertEquals("http://portal.example/api.php?m=User&a=agreement", agreement.getIntent().getStringExtra("url"));

        about.findViewById(R.id.ll_callme).performClick();
        CallMeActivity contact = next(about, CallMeActivity.class);
        assertEquals("联系我们", text(contact, R.id.tv_title));
    }
}
