package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.boleme.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddCooperatorActivityTest extends CustomerPartTestCase {

    @Test
    public void addsCooperatorFromThePersonPicker() throws Exception {
        customer("2301", "康宁医疗", "直客");
        signIn("1001");
        CustomerDetailActivity detail = detail("2301", 2);
        detail.coordinatorFragment.getView().findViewById(R.id.img_add).performClick();
        AddCooperatorActivity add = next(detail, AddCooperatorActivity.class);
        search(add.findViewById(R.id.et_search), "李");
        RecyclerView people = add.findViewById(R.id.rv_customer);
        waitFor(() -> count(people) == 1);
        row(people, 0).performClick();
        add.findViewById(R.id.btn_other).performClick();
        waitFor(add::isFinishing);

        assertEquals("1002", server.db.table("cooperators").get(0).get("cooperate_id").getAsString());
        // the detail screen reloads and shows its first tab again; the user opens the cooperators tab
        android.support.v4.view.ViewPager pager = detail.findViewById(R.id.vp_customer);
        waitFor(() -> pager.getCurrentItem() == 0);
        pager.setCurrentItem(2);
        waitFor(() -> count(detail.coordinatorFragment.getView().findViewById(R.id.rv_coordinator)) == 1);
        RecyclerView cooperators = detail.coordinatorFragment.getView().findViewById(R.id.rv_coordinator);
        assertEquals("李娜", ((TextView) row(cooperators, 1).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void removesCooperatorAfterConfirming() throws Exception {
        JsonObject customer = customer("2302", "康宁医疗", "直客");
        customer.add("cooperateIds", new com.google.gson.JsonParser().parse("[\"1002\"]"));
        server.db.insert("cooperators", "id", new com.google.gson.JsonParser().parse("{\"customers_id\":\"2302\",\"cooperate_id\":\"1002\","
                + "\"cooperate_Name\":\"李娜\",\"department\":\"上海销售二部\"}").getAsJsonObject());
        signIn("1001");
        CustomerDetailActivity detail = detail("2302", 2);
        RecyclerView cooperators = detail.coordinatorFragment.getView().findViewById(R.id.rv_coordinator);
        waitFor(() -> count(cooperators) == 1);
        row(cooperators, 0).findViewById(R.id.tv_edit).performClick();
        idle();
        row(cooperators, 1).findViewById(R.id.img_del).performClick();
        press(detail.getString(R.string.confirm));
        waitFor(() -> server.db.table("cooperators").isEmpty());
        assertEquals(0, customer.getAsJsonArray("cooperateIds").size());
    }
}
