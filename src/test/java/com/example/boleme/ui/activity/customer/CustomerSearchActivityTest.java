/*
 * Tests the customer search screen reached three ways: from the customer list, and started
 * directly with tag 3 and tag 2. A found customer opens its detail, a clue found in the pool is
 * grabbed from the result, and a found ocean customer opens its ocean detail. The clue and ocean
 * rows are put into the fake server's tables before sign-in, and the assertions read the server
 * data and the intents the screen started.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerSearchActivityTest extends AppTestCase {

    /**
     * Fills et_search and fires IME_ACTION_SEARCH straight on the field, the way the keyboard's
     * search key would.
     */
    private static void search(CustomerSearchActivity screen, String word) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void customerFoundByNameOpensItsDetail() throws Exception {
        Constant.token = signIn("1001").getToken();
        // key_customer_permission "1" starts the customer list with this extra, which is set so
        // that its search entry can be used.
        CustomerActivity customers = start(CustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class).putExtra("key_customer_permission", "1"));
        customers.findViewById(R.id.fl_search).performClick();
        CustomerSearchActivity screen = next(customers, CustomerSearchActivity.class);
        search(screen, "农夫");
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // The search reply must leave exactly one row, the full company name, showing in
        // tv_band_name.
        waitFor(() -> CustomerUi.column(list, R.id.tv_band_name).equals(Arrays.asList("农夫山泉股份有限公司")));

        CustomerUi.clickRow(list, "农夫山泉股份有限公司");
        CustomerDetailActivity detail = next(screen, CustomerDetailActivity.class);
        // The detail gets the customer's id as the customerId extra; 2002 is the one whose name
        // matched.
        assertEquals("2002", detail.getIntent().getStringExtra("customerId"));
    }

    @Test
    public void clueInThePoolIsGrabbedFromTheResult() throws Exception {
        JsonObject clue = new JsonObject();
        clue.addProperty("customerId", "5001");
        clue.addProperty("brand", "元气森林");
        clue.addProperty("customerCompany", "元气森林（北京）食品科技集团有限公司");
        clue.addProperty("industry", "饮料");
        // The JsonObject is added to the clues table itself, so the server's later change to this
        // row shows on clue, which is polled below.
        server.db.table("clues").add(clue);
        Constant.token = signIn("1001").getToken();
        CustomerSearchActivity screen = start(CustomerSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerSearchActivity.class).putExtra("tag", 3));
        search(screen, "元气");
        RecyclerView list = screen.findViewById(R.id.rv_content);
        waitFor(() -> CustomerUi.text(list, "元气森林") != null);

        CustomerUi.row(list, "元气森林").findViewById(R.id.img_type).performClick();
        idle();
        CustomerUi.click(CustomerUi.dialog(), "确定");
        // The grab is done once the server has written userId 1001 into the clue; until then the
        // row has no userId at all.
        waitFor(() -> "1001".equals(clue.has("userId") ? clue.get("userId").getAsString() : null));
        waitFor(() -> "成功".equals(CustomerUi.toast()));
    }

    @Test
    public void oceanCustomerFoundByNameOpensItsOceanDetail() throws Exception {
        JsonObject ocean = new JsonObject();
        ocean.addProperty("customerId", "6001");
        ocean.addProperty("brand", "老北京布鞋");
        ocean.addProperty("customerCompany", "北京老布鞋商贸有限公司");
        ocean.addProperty("attribute", "直客");
        server.db.table("ocean").add(ocean);
        Constant.token = signIn("1001").getToken();
        CustomerSearchActivity screen = start(CustomerSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerSearchActivity.class).putExtra("tag", 2));
        search(screen, "布鞋");
        RecyclerView list = screen.findViewById(R.id.rv_content);
        waitFor(() -> CustomerUi.column(list, R.id.tv_band_name).equals(Arrays.asList("老北京布鞋")));
        CustomerUi.clickRow(list, "老北京布鞋");
        // Only the started intent is read: it must name OceanDetailActivity and carry customerId
        // 6001.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OceanDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6001", opened.getStringExtra("customerId"));
    }
}
