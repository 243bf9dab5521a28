/*
 * Tests the headquarters customer list reached from CustomerChoseActivity. It waits for the two
 * listed customers and the total line, taps the follow-time sort twice to reverse the order, then
 * filters on customer level B through the popup. Constant.token is set from the sign-in before any
 * screen starts.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest extends AppTestCase {

    @Test
    public void headquartersCustomersAreListedSortedAndFiltered() throws Exception {
        Constant.token = signIn("1001").getToken();
        CustomerChoseActivity chooser = start(CustomerChoseActivity.class);
        chooser.findViewById(R.id.master_customer_tv).performClick();
        CustomerActivity screen = next(chooser, CustomerActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_customer);
        List<String> both = Arrays.asList("广州蓝月亮实业有限公司", "农夫山泉股份有限公司");
        // The list fills asynchronously, so its brand column is polled until it equals the
        // expected order.
        waitFor(() -> CustomerUi.column(list, R.id.tv_band_name).equals(both));
        assertEquals("共2条客户数据", CustomerUi.text(list, "共2条客户数据").getText().toString());

        // follow time: newest first, then oldest first
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh);
        screen.findViewById(R.id.btn_sort).performClick();
        // The first sort's refresh must end before the second tap, so the second tap starts from a
        // settled list.
        waitFor(() -> !refresh.isRefreshing());
        screen.findViewById(R.id.btn_sort).performClick();
        // After two taps, the order is reversed from the initial one.
        waitFor(() -> CustomerUi.column(list, R.id.tv_band_name).equals(Arrays.asList("农夫山泉股份有限公司", "广州蓝月亮实业有限公司")));

        // filter on the customer level (the first filter item) B
        screen.findViewById(R.id.ll_choose).performClick();
        waitFor(CustomerUi::popupShowing);
        View pop = CustomerUi.popup();
        CustomerUi.clickRow(pop.findViewById(R.id.rv_content), "B");
        pop.findViewById(R.id.btn_sure).performClick();
        // Confirming level B leaves only 农夫山泉.
        waitFor(() -> CustomerUi.column(list, R.id.tv_band_name).equals(Arrays.asList("农夫山泉股份有限公司")));
    }
}
