/*
 * Follows the path from picking a customer to creating a contract order. The customer list loads
 * from the fake server, and a tapped row opens AddOrderActivity. Creating the order leads to the
 * success screen and then to a new plan for that order. The second test reaches AddOrderActivity
 * through the customer search instead. Helpers such as row, click, text, toast and dialogShows
 * come from OrderPlanTestCase.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.boleme.OrderPlanTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.adapter.home.SelectCustomAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCustomActivityTest extends OrderPlanTestCase {

    @Test
    public void aContractOrderIsCreatedForAPickedCustomer() throws Exception {
        signIn("1001");
        SelectCustomActivity select = start(SelectCustomActivity.class);
        RecyclerView customers = select.findViewById(R.id.rv_customer);
        waitFor(() -> ((SelectCustomAdapter) customers.getAdapter()).getData().size() == 3);
        // Finds customer 2002 by id rather than by a fixed position, so the server's listing order
        // does not matter. The loop assumes that customer is among the three loaded.
        int row = 0;
        while (((SelectCustomAdapter) customers.getAdapter()).getItem(row).getCustomerId() != 2002) {
            row++;
        }
        row(customers, row).performClick();
        AddOrderActivity add = next(select, AddOrderActivity.class);
        // ll_programme becomes visible once the customer's details have loaded.
        waitFor(() -> add.findViewById(R.id.ll_programme).getVisibility() == android.view.View.VISIBLE);

        assertEquals("新建", text(add, R.id.btnOther));
        click(add, R.id.btnOther);
        // Customer 2002 already has one order in the seed, so the app asks for confirmation before
        // creating another.
        waitFor(() -> dialogShows("该客户已有1个订单"));
        clickInDialog("确定");
        // the order is created by a reply of the server, which then opens the next screen
        waitFor(() -> "创建订单成功".equals(toast()));
        CreateOrderSucessActivity created = next(add, CreateOrderSucessActivity.class);
        assertEquals("创建订单成功", toast());
        assertEquals("农夫山泉", text(created, R.id.tv_ordername));
        // The order number shown on the success screen is the key used to find the new row on the
        // server.
        JsonObject order = server.db.find("orders", "orderNum", text(created, R.id.tv_ordernumber));
        // Joining the four stored fields checks customer, agent and owning user in a single
        // comparison.
        assertEquals("2002 农夫山泉 全国投放杭州 1001", String.join(" ", order.get("customerId").getAsString(),
                order.get("customerName").getAsString(), order.get("agentName").getAsString(), order.get("userId").getAsString()));

        click(created, R.id.btn_new_scheme);
        NewSchemeActivity scheme = next(created, NewSchemeActivity.class);
        // The new plan is tied to the order by its server id, passed as the int extra orderid.
        assertEquals(order.get("id").getAsInt(), scheme.getIntent().getIntExtra("orderid", 0));
    }

    @Test
    public void aCustomerFoundBySearchOpensItsOrders() throws Exception {
        signIn("1001");
        SelectCustomActivity select = start(SelectCustomActivity.class);
        click(select, R.id.btnIcon);
        SerchCustomActivity search = next(select, SerchCustomActivity.class);
        EditText word = search.findViewById(R.id.et_search);
        word.setText("布鞋");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_content);
        waitFor(() -> ((SelectCustomAdapter) found.getAdapter()).getData().size() == 1);
        row(found, 1).performClick();
        AddOrderActivity add = next(search, AddOrderActivity.class);
        assertEquals("北京老布鞋商贸有限公司", text(add, R.id.tv_custome));
        // The customer id reaches AddOrderActivity as the string extra customid.
        assertEquals("2004", add.getIntent().getStringExtra("customid"));
    }
}
