/*
 * Drives MainActivity from the sign-in screen over a saved login and checks its tab pages, the "+"
 * quick-action menu, role and permission gates, and the double back press that exits. openMain
 * starts SignInActivity and follows it into MainActivity. pick and openMore reach the popup menu,
 * nextIntent reads start requests without waiting, and assertShown compares the fragments held in
 * the flContent container. The @Before step empties AppManager's stack first, so the back-press
 * test can check that nothing is left. User 1001 passes every gate, while user 1002 gets a role or
 * permission only when a test writes one into its server row.
 */
package com.example.boleme.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.ui.activity.customer.AddCustomerActivity;
import com.example.boleme.ui.activity.customer.AddInfoActivity;
import com.example.boleme.ui.activity.customer.CustomerRecordActivity;
import com.example.boleme.ui.activity.home.SelectCustomActivity;
import com.example.boleme.ui.activity.home.SignInActivity;
import com.example.boleme.ui.fragment.customer.CustomerFragment;
import com.example.boleme.ui.fragment.home.HomeFragment;
import com.example.boleme.ui.fragment.media.MediaFragment;
import com.example.boleme.ui.fragment.user.UserFragment;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    @Before
    public void closeEarlierScreens() {
        // AppManager's activity stack is static and outlives a test; jumps start from its top
        AppManager.exitApp();
    }

    @Test
    public void resumeLogsIntoCrmAndStoresRolesAndPermissions() throws Exception {
        signIn("1002");
        // The row is changed after signIn but before MainActivity opens, so the login on resume
        // returns role 205 and the one permission.
        JsonObject row = server.db.find("users", "id", "1002");
        JsonArray role = new JsonArray();
        role.add(205);
        row.add("role", role);
        JsonArray permission = new JsonArray();
        permission.add("/record/getRecordByUserId");
        row.add("permission", permission);

        MainActivity main = openMain();
        // childCompany is stored by the resume login, so a non-empty value means the login answer
        // was handled.
        waitFor(() -> !PreferencesUtils.getString(main, "childCompany", "").isEmpty());
        assertEquals(Integer.valueOf(205), BoLeMeApp.getUser_2().getRole().get(0));
        assertEquals("/record/getRecordByUserId", BoLeMeApp.getUser_2().getPermission().get(0));
        assertEquals("上海分公司", PreferencesUtils.getString(main, "childCompany", ""));
        assertEquals("0", PreferencesUtils.getString(main, "preCustomer", ""));
        // With role 205 the customer tab opens; customerTabNeedsARole shows the same user 1002
        // refused without it.
        main.findViewById(R.id.rb_customer).performClick();
        idle();
        assertShown(main, CustomerFragment.class);
    }

    @Test
    public void tabsSwitchTheirPages() {
        signIn("1001");
        MainActivity main = openMain();
        assertShown(main, HomeFragment.class);
        main.findViewById(R.id.rb_media).performClick();
        idle();
        assertShown(main, MediaFragment.class);
        main.findViewById(R.id.rb_customer).performClick();
        idle();
        assertShown(main, CustomerFragment.class);
        main.findViewById(R.id.rb_user).performClick();
        idle();
        assertShown(main, UserFragment.class);
        main.findViewById(R.id.rb_home).performClick();
        idle();
        assertShown(main, HomeFragment.class);
    }

    @Test
    public void customerTabNeedsARole() {
        signIn("1002");
        MainActivity main = openMain();
        main.findViewById(R.id.rb_customer).performClick();
        idle();
        // The tab click is refused with a toast, the CustomerFragment is never added, and the home
        // page stays shown.
        assertTrue(ShadowToast.showedToast("暂无权限"));
        assertNull(fragment(main, CustomerFragment.class));
        assertShown(main, HomeFragment.class);
    }

    @Test
    public void quickActionsOpenTheirScreens() {
        signIn("1001");
        MainActivity main = openMain();
        Intent intent = pick(main, R.id.tv_new_info);
        assertEquals(AddInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The two entries pass type differently, a String "0" for new info and an int 1 for new
        // customer, so each is read with the matching getter.
        assertEquals("0", intent.getStringExtra("type"));
        intent = pick(main, R.id.tv_new_customer);
        assertEquals(AddCustomerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
        assertEquals(CustomerRecordActivity.class.getName(), pick(main, R.id.tv_record).getComponent().getClassName());
        assertEquals(SelectCustomActivity.class.getName(), pick(main, R.id.tv_new_order).getComponent().getClassName());
    }

    @Test
    public void quickActionsNeedTheirPermissions() {
        signIn("1002");
        MainActivity main = openMain();
        View menu = openMore(main);
        // Without permissions the new-info and new-customer entries are hidden, while the record
        // entry stays visible but only toasts.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_new_info).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_new_customer).getVisibility());
        menu.findViewById(R.id.tv_record).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("暂无权限"));
        // A null here means no component-bearing start was queued after the refused click.
        assertNull(nextIntent(main));
    }

    @Test
    public void backTwiceExits() {
        signIn("1001");
        MainActivity main = openMain();
        // Cleared first, so the check after the second press shows that exiting sets it back to
        // true.
        Constant.mIsNeedCheckVersion = false;
        main.onBackPressed();
        // The first press only toasts and keeps the activity; the second finishes it and empties
        // AppManager's stack.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(Constant.mIsNeedCheckVersion);
        assertNull(AppManager.getCurrentActivity());
    }

    /** Starts the app as its launcher does, over the saved login. */
    private static MainActivity openMain() {
        return next(start(SignInActivity.class), MainActivity.class);
    }

    /** Opens the "+" menu, taps one entry and answers the screen it started. */
    private static Intent pick(MainActivity main, int entry) {
        // img_add is clicked again on every call, so pick can be used several times in one test.
        View menu = openMore(main);
        menu.findViewById(entry).performClick();
        idle();
        Intent intent = nextIntent(main);
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static View openMore(MainActivity main) {
        main.findViewById(R.id.img_add).performClick();
        idle();
        // The popup is found through the application's shadow, which tracks the latest popup
        // window shown.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static Intent nextIntent(MainActivity main) {
        Intent intent;
        do {
            // Consumes start requests without a component and stops at the first one that has one,
            // or at null when the queue is empty; unlike UserTabTestCase.nextStarted it does not
            // wait.
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first fragment of the class, or null when none has been added.
            if (cls.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The page of that class is the one showing, the others are hidden. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> cls) {
        assertNotNull(cls.getSimpleName() + " not added", fragment(main, cls));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only pages in the flContent container count: the one of cls must be visible and
            // every other hidden, and the assertion message names the fragment being checked.
            if (f.getId() == R.id.flContent) {
                assertEquals(f.getClass().getSimpleName(), cls.isInstance(f), !f.isHidden());
            }
        }
    }
}
