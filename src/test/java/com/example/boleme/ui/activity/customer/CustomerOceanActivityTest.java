/*
 * Covers the customer ocean (公海) as user 1001 sees it: browsing it, opening a customer's page,
 * filtering, and leaving through the title-bar arrow. One test reports an ocean customer through
 * the rob form, and another transfers one to a colleague. Each test checks the screens that open
 * and the rows the fake server's db holds afterwards. Every test reaches the ocean through
 * openOcean or, for the transfer, starts the detail screen directly with a customerId extra.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerOceanActivityTest extends ClueTestCase {

    /** User 1001's 客户 tab -> 公海, once its rows are listed. */
    private CustomerOceanActivity openOcean() throws Exception {
        tapCustomerEntry(openMain("1001"), R.id.tv_ocean);
        CustomerOceanActivity ocean = nextScreen(CustomerOceanActivity.class);
        RecyclerView list = ocean.findViewById(R.id.rv_customer_ocean);
        // 农夫山泉 appearing shows the first page reply has been bound, so the callers can look for
        // any of its rows.
        waitFor(() -> row(list, "农夫山泉") != null);
        return ocean;
    }

    @Test
    public void browseOpenDetailAndReportAnOceanCustomer() throws Exception {
        CustomerOceanActivity ocean = openOcean();
        RecyclerView list = ocean.findViewById(R.id.rv_customer_ocean);
        assertNotNull(row(list, "格力"));

        tapItem(list, "农夫山泉");
        OceanDetailActivity detail = nextScreen(OceanDetailActivity.class);
        // The detail screen loads its data by request, so the brand text is polled rather than
        // read at once.
        waitFor(() -> text(detail, R.id.tv_brand_name).startsWith("农夫山泉"));

        click(detail, R.id.btn_rob);
        AddOceanCustomerActivity form = nextScreen(AddOceanCustomerActivity.class);
        // The form is saved with the data it prefills; only its contact, checked below, is
        // asserted.
        click(form, R.id.btn_save);

        // The report row appears only after the save request is answered, so it is waited for
        // before its fields are read.
        waitFor(() -> record("reports", "customerId", "4001") != null);
        JsonObject report = record("reports", "customerId", "4001");
        // A fresh report is pending review: statusExamine "0", owned by the reporting user.
        assertEquals("0", report.get("statusExamine").getAsString());
        assertEquals("1001", report.get("userId").getAsString());
        assertEquals("周杰", report.getAsJsonArray("contacts").get(0).getAsJsonObject().get("contactName").getAsString());
        // The ocean row itself is flagged with approval "1" once it has been reported.
        assertEquals("1", record("ocean", "customerId", "4001").get("approval").getAsString());
        waitFor(form::isFinishing);
    }

    /** The title bar's arrow closes the ocean and a customer's page; the list's 搜索 opens the search. */
    @Test
    public void titleBarArrowClosesTheOceanAndItsDetail() throws Exception {
        CustomerOceanActivity ocean = openOcean();
        RecyclerView list = ocean.findViewById(R.id.rv_customer_ocean);
        click(ocean, R.id.fl_search);
        // Only the intent the ocean started is checked; the search screen itself is never created.
        assertEquals(CustomerSearchActivity.class.getName(),
                shadowOf(ocean).getNextStartedActivity().getComponent().getClassName());

        tapItem(list, "农夫山泉");
        OceanDetailActivity detail = nextScreen(OceanDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_brand_name).startsWith("农夫山泉"));
        tapTitleBarLeft(detail);
        assertTrue(detail.isFinishing());

        // Closing the detail must leave the ocean open; only its own arrow finishes it.
        assertFalse(ocean.isFinishing());
        tapTitleBarLeft(ocean);
        assertTrue(ocean.isFinishing());
    }

    /** The ocean's filter offers the industries and levels of the ocean's customers, and they find their rows. */
    @Test
    public void filterTheOceanByIndustryAndLevel() throws Exception {
        CustomerOceanActivity ocean = openOcean();
        RecyclerView list = ocean.findViewById(R.id.rv_customer_ocean);
        // 青岛啤酒 must be listed before filtering, so the later one-row list proves the filter
        // removed the other rows.
        waitFor(() -> row(list, "青岛啤酒") != null);
        click(ocean, R.id.rb_choose);
        waitFor(CustomerUi::popupShowing);
        View pop = CustomerUi.popup();
        // The pop-up has a title list of filter groups and a content list of that group's values,
        // so each group is chosen before its value.
        CustomerUi.clickRow(pop.findViewById(R.id.rv_title), "所属行业");
        CustomerUi.clickRow(pop.findViewById(R.id.rv_content), "饮料酒水");
        CustomerUi.clickRow(pop.findViewById(R.id.rv_title), "客户级别");
        CustomerUi.clickRow(pop.findViewById(R.id.rv_content), "B");
        pop.findViewById(R.id.btn_sure).performClick();
        // The list must end up holding exactly one row, 青岛啤酒, which is the only customer that is
        // both 饮料酒水 and level B.
        waitFor(() -> CustomerUi.column(list, R.id.tv_band_name).equals(Arrays.asList("青岛啤酒")));
    }

    @Test
    public void transferAnOceanCustomerToAColleague() throws Exception {
        // Signs user 1001 in through the main screen; the detail is then started directly for
        // customer 4002.
        openMain("1001");
        OceanDetailActivity detail = start(OceanDetailActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), OceanDetailActivity.class).putExtra("customerId", "4002"));
        waitFor(() -> text(detail, R.id.tv_brand_name).startsWith("格力"));
        click(detail, R.id.btn_other);
        // The screen's own btn_other opens a pop-up, and the pop-up's button with the same id
        // starts the colleague picker.
        waitForPopup(detail, "mPopupWindow").findViewById(R.id.btn_other).performClick();
        idle();
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AddCooperatorActivity.class.getName(), picker.getComponent().getClassName());
        // Plays the picker's answer back as colleague 1002, 李娜, just as AddCooperatorActivity
        // would return it.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("transferId", "1002").putExtra("transferName", "李娜"));
        idle();
        tapInDialog("确定");
        waitFor(detail::isFinishing);
        // A transfer takes the customer out of the ocean and makes it the colleague's: the ocean
        // row is gone and the customers row has userId 1002.
        assertEquals(null, record("ocean", "customerId", "4002"));
        assertEquals("1002", server.db.where("customers", c -> "4002".equals(c.get("customerId").getAsString()))
                .get(0).get("userId").getAsString());
    }
}
