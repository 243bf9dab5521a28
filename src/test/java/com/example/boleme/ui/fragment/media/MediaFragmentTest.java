/*
 * Checks the orders tab: the full list, the two contract filters, and deleting an order from a
 * filtered list. Orders are compared by name through names. Filter results and the deletion come
 * back asynchronously, so each step waits for the adapter's names to match before going on.
 */
package com.example.boleme.ui.fragment.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.boleme.OrderPlanTestCase;
import com.example.boleme.R;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.activity.customer.CustomerUi;
import com.example.boleme.ui.adapter.order.OrderAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaFragmentTest extends OrderPlanTestCase {

    @Test
    public void ordersTabFiltersByContractAndDeletesAnOrderWithoutPlans() throws Exception {
        MainActivity main = startSignedIn("1001");
        main.findViewById(R.id.rb_media).performClick();
        idle();
        // The tab is switched and idled first, so the MediaFragment exists and has a view.
        View media = fragment(main, MediaFragment.class).getView();
        RecyclerView list = media.findViewById(R.id.recyclerview);
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        waitFor(() -> names(adapter).equals(Arrays.asList("蓝月亮", "老北京布鞋", "农夫山泉", "蓝月亮")));

        media.findViewById(R.id.rl_suppcontract).performClick();
        // The same four orders are filtered. rl_suppcontract leaves 老北京布鞋 and 蓝月亮;
        // rl_unsuppcontract, below, leaves 蓝月亮 and 农夫山泉.
        waitFor(() -> names(adapter).equals(Arrays.asList("老北京布鞋", "蓝月亮")));
        media.findViewById(R.id.rl_unsuppcontract).performClick();
        waitFor(() -> names(adapter).equals(Arrays.asList("蓝月亮", "农夫山泉")));

        // In this list only the second row, 农夫山泉, shows tv_suppcontract; the first row hides it.
        TextView delete = row(list, 1).findViewById(R.id.tv_suppcontract);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_suppcontract).getVisibility());
        delete.performClick();
        clickInDialog("确定");
        waitFor(() -> "删除订单成功".equals(toast()));
        // The order's record must be gone from the server's orders table, not just from the
        // screen.
        assertNull(row("orders", "4805"));
        // The adapter drops the deleted row and keeps the other order.
        assertEquals(Arrays.asList("蓝月亮"), names(adapter));
        // the tab hides its back button, and the button's label with it
        assertNull(CustomerUi.text(media, "返回"));
    }

    /**
     * Collects the order names in adapter order, so the list comparisons check order as well as
     * content.
     */
    private static List<String> names(OrderAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (OrderListModel.OrderBean o : adapter.getData()) {
            names.add(o.getOrderName());
        }
        return names;
    }
}
