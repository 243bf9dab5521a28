/*
 * Covers the cooperators tab of CustomerDetailActivity and the header lines that name cooperators
 * and the sign body. Adding goes from the tab's add button into AddCooperatorActivity, a name
 * search, a row tap and a confirm, after which the detail screen reloads. Removing uses the tab's
 * edit toggle, a delete icon and the confirm dialog. Each test checks the server's cooperators
 * table and then waits for the tab list and the tv_cooperator header to catch up.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.boleme.R;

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
        // A one-character search that the server answers with exactly one person; the wait below
        // relies on that single match.
        search(add.findViewById(R.id.et_search), "李");
        RecyclerView people = add.findViewById(R.id.rv_customer);
        waitFor(() -> count(people) == 1);
        // The row is selected first and btn_other confirms; the picker finishes once the server
        // has the new cooperator.
        row(people, 0).performClick();
        add.findViewById(R.id.btn_other).performClick();
        waitFor(add::isFinishing);

        // The picked person is stored as user 1002 against customer 2301.
        assertEquals("1002", server.db.find("cooperators", "customers_id", "2301").get("cooperate_id").getAsString());
        // the detail screen reloads and shows its first tab again; the user opens the cooperators tab
        android.support.v4.view.ViewPager pager = detail.findViewById(R.id.vp_customer);
        waitFor(() -> pager.getCurrentItem() == 0);
        // Switched back to the cooperators tab only after the reload has reset the pager to page
        // 0, so the reset cannot undo this switch.
        pager.setCurrentItem(2);
        waitFor(() -> count(detail.coordinatorFragment.getView().findViewById(R.id.rv_coordinator)) == 1);
        RecyclerView cooperators = detail.coordinatorFragment.getView().findViewById(R.id.rv_coordinator);
        // Row 0 holds the edit control, so the first cooperator sits at row 1.
        assertEquals("李娜", ((TextView) row(cooperators, 1).findViewById(R.id.tv_user_name)).getText().toString());
        // the header names each cooperator once
        waitFor(() -> "协作人：李娜".equals(((TextView) detail.findViewById(R.id.tv_cooperator)).getText().toString()));
    }

    /** Seed customer 2002: the cooperator its header names is in its 协作人 tab, the sign body in its 签约主体 tab. */
    @Test
    public void seedCustomerShowsItsCooperatorAndSignBodyInTheirTabs() throws Exception {
        // Customer 2002 comes from the server's starting data rather than from customer(), so this
        // test creates no row.
        signIn("1001");
        CustomerDetailActivity detail = detail("2002", 2);
        waitFor(() -> "协作人：李娜".equals(((TextView) detail.findViewById(R.id.tv_cooperator)).getText().toString()));
        assertEquals("签约主体：杭州水源广告代理有限公司", ((TextView) detail.findViewById(R.id.tv_signBody)).getText().toString());
        RecyclerView cooperators = detail.coordinatorFragment.getView().findViewById(R.id.rv_coordinator);
        waitFor(() -> count(cooperators) == 1);
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_customer)).setCurrentItem(4);
        RecyclerView sign = detail.signFragment.getView().findViewById(R.id.rv_sign);
        waitFor(() -> CustomerUi.text(sign, "杭州水源广告代理有限公司") != null);
    }

    @Test
    public void removesCooperatorAfterConfirming() throws Exception {
        customer("2302", "康宁医疗", "直客");
        // Inserted straight into the table before signIn, so the detail's first load lists it.
        server.db.insert("cooperators", "id", new com.google.gson.JsonParser().parse("{\"customers_id\":\"2302\",\"cooperate_id\":\"1002\","
                + "\"cooperate_Name\":\"李娜\",\"department\":\"上海销售二部\"}").getAsJsonObject());
        signIn("1001");
        CustomerDetailActivity detail = detail("2302", 2);
        RecyclerView cooperators = detail.coordinatorFragment.getView().findViewById(R.id.rv_coordinator);
        waitFor(() -> count(cooperators) == 1);
        row(cooperators, 0).findViewById(R.id.tv_edit).performClick();
        idle();
        // After the edit toggle on row 0, the delete icon is on the cooperator at row 1.
        row(cooperators, 1).findViewById(R.id.img_del).performClick();
        press(detail.getString(R.string.confirm));
        // Only rows for customer 2302 are checked, so cooperators of other customers in the table
        // do not matter.
        waitFor(() -> server.db.where("cooperators", k -> "2302".equals(k.get("customers_id").getAsString())).isEmpty());
        // With no cooperator left, the header keeps its label with nothing after it.
        waitFor(() -> "协作人：".equals(((TextView) detail.findViewById(R.id.tv_cooperator)).getText().toString()));
    }
}
