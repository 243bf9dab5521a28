/*
 * Tests the duplicate-customer check reached from MainActivity's customer tab. openCheck signs in,
 * switches to that tab, lets pending work run and taps the repeat entry, returning the check
 * screen it starts. Each search goes to CheckRepeatResultActivity, and tapping a result opens
 * CustomerDetailActivity with that customer's id. The last test covers the validation toast,
 * clearing a picked industry and closing the screen from the title bar.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckRepeatActivityTest extends CustomerPartTestCase {

    private CheckRepeatActivity openCheck() {
        signIn("1001");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_customer).performClick();
        // idle() lets the tab switch settle before the repeat entry is tapped.
        idle();
        main.findViewById(R.id.tv_repeat).performClick();
        return next(main, CheckRepeatActivity.class);
    }

    @Test
    public void findsCustomersByFullNameAndAttribute() throws Exception {
        // Three customers are seeded so that name and attribute each exclude one. 2103 fails the
        // name "康宁", and 2101 is 直客 while rb_proxy is chosen, which leaves only 2102.
        customer("2101", "康宁医疗", "直客");
        customer("2102", "康宁药房", "代理");
        customer("2103", "果园饮品", "直客");
        CheckRepeatActivity check = openCheck();
        ((EditText) check.findViewById(R.id.et_customer_name)).setText("康宁");
        check.findViewById(R.id.rb_proxy).performClick();
        check.findViewById(R.id.btn_search).performClick();

        CheckRepeatResultActivity result = next(check, CheckRepeatResultActivity.class);
        RecyclerView list = result.findViewById(R.id.rv_result);
        // Waiting for any row and then asserting exactly one catches extra matches that arrive
        // with the same load.
        waitFor(() -> count(list) > 0);
        assertEquals(1, count(list));
        assertEquals("康宁药房", ((TextView) row(list, 0).findViewById(R.id.tv_band_name)).getText().toString());
        row(list, 0).performClick();
        // The tapped row passes its customerId to the detail screen's intent.
        assertEquals("2102", next(result, CustomerDetailActivity.class).getIntent().getStringExtra("customerId"));
    }

    /** A seed customer (no review status of its own) is a customer: its row opens its detail, not a report's preview. */
    @Test
    public void seedCustomerFoundOpensItsDetail() throws Exception {
        // No customer is seeded here; the single 布鞋 match comes from existing data, and its detail
        // later shows the brand 老北京布鞋.
        CheckRepeatActivity check = openCheck();
        ((EditText) check.findViewById(R.id.et_customer_name)).setText("布鞋");
        check.findViewById(R.id.btn_search).performClick();
        CheckRepeatResultActivity result = next(check, CheckRepeatResultActivity.class);
        RecyclerView list = result.findViewById(R.id.rv_result);
        waitFor(() -> count(list) == 1);
        row(list, 0).performClick();
        CustomerDetailActivity detail = next(result, CustomerDetailActivity.class);
        waitFor(() -> "老北京布鞋".equals(((TextView) detail.findViewById(R.id.tv_brand_name)).getText().toString()));
    }

    @Test
    public void searchNeedsBrandNameOrSignBody() {
        CheckRepeatActivity check = openCheck();
        // no industry is picked yet, so there is none to clear
        assertEquals(View.GONE, check.findViewById(R.id.rl_industryDel).getVisibility());
        check.findViewById(R.id.rb_proxy).performClick();
        // An attribute alone is not enough: the search shows the hint string and starts no screen.
        check.findViewById(R.id.btn_search).performClick();
        assertEquals(check.getString(R.string.hint_check_repeat), ShadowToast.getTextOfLatestToast());
        assertNull(started(check));
        // 所属行业 opens the picker; the picked industry can be cleared
        idle();
        TextView industry = check.findViewById(R.id.tv_indistry);
        industry.performClick();
        pick("药品器械");
        assertEquals("药品器械", industry.getText().toString());
        // The clear control appears only once an industry is set.
        assertEquals(View.VISIBLE, check.findViewById(R.id.rl_industryDel).getVisibility());
        // Tapping it empties the industry text and hides the control again.
        check.findViewById(R.id.rl_industryDel).performClick();
        assertEquals("", industry.getText().toString());
        assertEquals(View.GONE, check.findViewById(R.id.rl_industryDel).getVisibility());
        // the title bar's 返回 closes the page
        tapTitleBarLeft(check);
        assertTrue(check.isFinishing());
    }
}
