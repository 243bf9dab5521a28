/*
 * Checks that the home page's price row and its first banner page each open WebViewActivity with
 * their own title and a URL under the fake server. It also checks that sharing the banner page to
 * WeChat sends that page's URL. openHome waits for the crowd figure as a sign that the home data
 * has been applied; loaded reads the last URL the shadow WebView recorded.
 */
package com.example.boleme.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTestCase {

    /**
     * Starts MainActivity and waits until tv_overcrowd reads 1280万, so the rows and banner have
     * their data before anything is clicked.
     */
    private static MainActivity openHome() throws Exception {
        MainActivity main = start(MainActivity.class);
        TextView crowd = main.findViewById(R.id.tv_overcrowd);
        waitFor(() -> "1280万".equals(crowd.getText().toString()));
        return main;
    }

    private static String loaded(WebViewActivity web) {
        // Gives the URL last passed to the WebView for loading, which is what the assertions
        // compare.
        return shadowOf((WebView) web.findViewById(R.id.webviews)).getLastLoadedUrl();
    }

    @Test
    public void priceRowAndBannerOpenTheirPagesAndAPageIsSharedToWechat() throws Exception {
        signIn("1001");
        MainActivity main = openHome();
        main.findViewById(R.id.rl_price).performClick();
        WebViewActivity price = next(main, WebViewActivity.class);
        assertEquals("价格规范", ((TextView) price.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.url() + "/static/home/price.html", loaded(price));

        // The banner pager is the first child of vp_home. It is measured and laid out by hand at
        // 1080 by 400, so it has a page at getChildAt(0) to click.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.vp_home)).getChildAt(0);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        banner.getChildAt(0).performClick();
        // The second WebViewActivity is also started from main, so next is asked with main again.
        WebViewActivity page = next(main, WebViewActivity.class);
        assertEquals("春季投放方案", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.url() + "/static/banner/spring.html", loaded(page));

        page.findViewById(R.id.btnIcon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_wx_linear).performClick();
        assertEquals(server.url() + "/static/banner/spring.html", ShareAction.getLastShareAction().getWeb().toUrl());
        // The expected toast begins with a space, and it is compared exactly.
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
