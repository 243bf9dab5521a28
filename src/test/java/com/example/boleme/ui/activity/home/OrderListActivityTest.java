/*
 * Follows ordering from a plan's circled area. 提交订单 opens the order list, and a row of it opens
 * the new plan screen for that order. The search screen finds an order by a word and closes once
 * one is picked. btn_other leads on to choosing a customer. The order list stays open throughout,
 * so later clicks still go to it after each screen it started.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.boleme.OrderPlanTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.ui.adapter.home.OrderListAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends OrderPlanTestCase {

    @Test
    public void anOrderIsPickedFromTheListOrFoundBySearchToPlanAgainst() throws Exception {
        signIn("1001");
        // Placing an order starts from a circled area of a plan: 提交订单
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeMapCircleDetailActivity.class)
                .putExtra("planid", 3801).putExtra("model", new ArrayList<MapMarkerModel.ValuesBean>())
                .putExtra("choose_list", new ArrayList<String>());
        // Plan 3801 with empty marker and choice lists is enough to reach the place-order button.
        SchemeMapCircleDetailActivity circle = start(SchemeMapCircleDetailActivity.class, intent);
        click(circle, R.id.tv_placeorder);
        OrderListActivity orders = next(circle, OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_customer);
        // All four orders must be loaded before a row is clicked.
        waitFor(() -> ((OrderListAdapter) list.getAdapter()).getData().size() == 4);
        row(list, 1).performClick();
        NewSchemeActivity picked = next(orders, NewSchemeActivity.class);
        // Row 1 is the order 老北京布鞋, whose id 4803 is passed on as the orderid extra.
        assertEquals("老北京布鞋", text(picked, R.id.ll_ordername));
        assertEquals(4803, picked.getIntent().getIntExtra("orderid", 0));

        click(orders, R.id.ll_search);
        OrderSerchActivity search = next(orders, OrderSerchActivity.class);
        EditText word = search.findViewById(R.id.et_search);
        word.setText("农夫");
        // IME_ACTION_SEARCH is sent to the field directly, as the keyboard's search key would send
        // it.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_customer);
        waitFor(() -> ((OrderListAdapter) found.getAdapter()).getData().size() == 1);
        row(found, 0).performClick();
        NewSchemeActivity scheme = next(search, NewSchemeActivity.class);
        assertEquals("订单编号：DD202612010002", text(scheme, R.id.ll_ordernumber));
        // Picking a result starts the plan screen and finishes the search screen.
        assertEquals(true, search.isFinishing());

        click(orders, R.id.btn_other);
        next(orders, SelectCustomActivity.class);
    }
}
