/*
 * Checks the customer tab of MainActivity against the role and permissions the fake server gives.
 * A user with a role sees the hub and its entries open their screens. A user without a role is
 * refused with a toast, and a role without permissions hides or refuses the gated entries. Each
 * test stores the sign-in token in Constant.token before starting MainActivity and finds the
 * CustomerFragment through openHub. The last test marks two customers as red-line and expects only
 * the signed-in user's own one.
 */
package com.example.boleme.ui.fragment.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.activity.customer.CustomerActivity;
import com.example.boleme.ui.activity.customer.CustomerChoseActivity;
import com.example.boleme.ui.activity.customer.CustomerDetailActivity;
import com.example.boleme.ui.activity.customer.CustomerRecordActivity;
import com.example.boleme.ui.activity.customer.CustomerUi;
import com.example.boleme.ui.activity.customer.RedLineActivity;
import com.example.boleme.ui.adapter.customer.CustomerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest extends AppTestCase {

    /**
     * Clicks the customer tab, idles so the fragment transaction runs, then searches the attached
     * fragments. It returns null when no CustomerFragment was added, which the refused-user test
     * allows for.
     */
    private CustomerFragment openHub(MainActivity main) {
        main.findViewById(R.id.rb_customer).performClick();
        idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFragment) {
                return (CustomerFragment) f;
            }
        }
        return null;
    }

    @Test
    public void customerTabShowsTheHubWhoseEntriesOpenTheirScreens() throws Exception {
        // The token is set before MainActivity starts, so its first requests already carry it.
        Constant.token = signIn("1001").getToken();
        MainActivity main = start(MainActivity.class);
        CustomerFragment hub = openHub(main);
        assertTrue(hub.isVisible());
        View root = hub.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_delay_apply).getVisibility());

        root.findViewById(R.id.tv_customer).performClick();
        CustomerChoseActivity chooser = next(main, CustomerChoseActivity.class);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.master_customer_rl).getVisibility());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.region_customer_rl).getVisibility());

        // the app starts each screen from the one on top
        root.findViewById(R.id.tv_record).performClick();
        // The chooser is now on top, so next must be asked from the chooser; asking from main
        // would miss this start.
        next(chooser, CustomerRecordActivity.class);
    }

    @Test
    public void userWithoutRoleIsKeptOutOfTheCustomerTab() {
        Constant.token = signIn("1002").getToken();
        MainActivity main = start(MainActivity.class);
        CustomerFragment hub = openHub(main);
        // Either outcome means refused: the fragment was never added, or it is there but not
        // shown.
        assertTrue(hub == null || !hub.isVisible());
        assertEquals("暂无权限", CustomerUi.toast());
    }

    @Test
    public void entriesFollowThePermissionsTheServerGives() throws Exception {
        // 1002 is given a role but still no permission: the hub opens, the gated entries do not
        JsonObject user = server.db.find("users", "id", "1002");
        JsonArray role = new JsonArray();
        role.add(201);
        user.add("role", role);
        Constant.token = signIn("1002").getToken();
        MainActivity main = start(MainActivity.class);
        // The tab decides on the role held in BoLeMeApp, so the test waits until it is loaded.
        // Opening earlier would refuse 1002 like a user without a role.
        waitFor(() -> !BoLeMeApp.getUser_2().getRole().isEmpty());
        CustomerFragment hub = openHub(main);
        View root = hub.getView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_delay_apply).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_reportCustomer).getVisibility());

        // Resetting first makes the toast read below come from this click, not from an earlier
        // one.
        ShadowToast.reset();
        root.findViewById(R.id.tv_record).performClick();
        idle();
        assertEquals("暂无权限", CustomerUi.toast());
        ShadowToast.reset();
        root.findViewById(R.id.tv_repeat).performClick();
        idle();
        assertEquals("暂无权限", CustomerUi.toast());

        // without any of the three customer kinds the list opens directly
        root.findViewById(R.id.tv_customer).performClick();
        // Here no chooser is shown, so the list is started from main.
        next(main, CustomerActivity.class);
    }

    @Test
    public void redLineEntryListsTheUsersRedLineCustomersAndARowOpensItsDetail() throws Exception {
        // Two customers are marked, but 2003 is not 1001's own customer, so only 2002's customer
        // should appear.
        server.db.find("customers", "customerId", "2002").addProperty("isRed", 1);
        server.db.find("customers", "customerId", "2003").addProperty("isRed", 1); // 李娜's
        Constant.token = signIn("1001").getToken();
        MainActivity main = start(MainActivity.class);
        openHub(main).getView().findViewById(R.id.tv_redCustomer).performClick();
        RedLineActivity red = next(main, RedLineActivity.class);
        RecyclerView list = red.findViewById(R.id.rv_customer);
        // The red-line list fills asynchronously; reading the rows before it is non-empty would
        // find nothing.
        waitFor(() -> ((CustomerAdapter) list.getAdapter()).getData().size() > 0);
        assertEquals(Arrays.asList("农夫山泉股份有限公司"), CustomerUi.column(list, R.id.tv_band_name));
        assertEquals(View.VISIBLE, CustomerUi.row(list, "农夫山泉股份有限公司").findViewById(R.id.img_red_line).getVisibility());
        CustomerUi.clickRow(list, "农夫山泉股份有限公司");
        // The row passes its customerId as an intent extra, and 2002 proves the tapped row is the
        // one opened.
        assertEquals("2002", next(red, CustomerDetailActivity.class).getIntent().getStringExtra("customerId"));
    }
}
