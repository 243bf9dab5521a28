/*
 * Shared base for the dashboard tests: it signs a user in, walks from the main screen's customer
 * tab to the business dashboard, and offers helpers that drive dialogs, lists and scrolling as a
 * user would. openDashboard must come first in each test. It stores the main screen and the
 * dashboard controller in fields, and it returns only once the first figures and the organisation
 * list have arrived. The helpers read private fields of the screens by reflection to tell when a
 * request is still in flight, and they walk view trees to find widgets such as dialog wheels and
 * buttons.
 */
package com.example.boleme.ui.activity.infomate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.fragment.customer.CustomerFragment;
import com.example.boleme.ui.widget.WheelView;
import com.example.boleme.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opens the business dashboard as user 1001 does: customer tab, "经营看板", after the role lookup. */
public abstract class DashboardTestCase extends AppTestCase {
    /**
     * This is the main screen that openDashboard started, kept so that tests can follow the
     * screens started from it.
     */
    protected MainActivity main;
    /** The dashboard openDashboard opened, to drive its lifecycle. */
    protected org.robolectric.android.controller.ActivityController<BusinessCenterActivity> dashboard;

    @Before
    public void closeEarlierScreens() {
        // AppManager's activity stack is static and outlives a test; jumps start from its top
        AppManager.exitApp();
    }

    protected BusinessCenterActivity openDashboard() throws InterruptedException {
        return openDashboard("1001");
    }

    protected BusinessCenterActivity openDashboard(String userId) throws InterruptedException {
        // Constant.token is static, so it is set before any screen starts, replacing whatever an
        // earlier sign-in left there.
        Constant.token = signIn(userId).getToken();
        main = start(MainActivity.class);
        main.findViewById(R.id.rb_customer).performClick();
        idle();
        // The customer fragment is searched for among the fragments the tab click added. If it is
        // missing, hub stays null and the click below fails with a NullPointerException.
        CustomerFragment hub = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFragment) {
                hub = (CustomerFragment) f;
            }
        }
        hub.getView().findViewById(R.id.tv_business_dash).performClick();
        // The dashboard may be started either from the activity or from the application context,
        // so both are watched. started also drops any component-less intents that came first.
        waitFor(() -> started(main) || started(RuntimeEnvironment.getApplication()));
        android.content.Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        org.junit.Assert.assertEquals(BusinessCenterActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities without creating them, so the recorded intent is
        // replayed through buildActivity. setup then runs the screen up to resumed and visible.
        dashboard = org.robolectric.Robolectric.buildActivity(BusinessCenterActivity.class, intent).setup();
        idle();
        BusinessCenterActivity center = dashboard.get();
        // This waits for both the staff count and the picker's options, because tests open the
        // picker at once and an empty options list would make them fail.
        waitFor(() -> text(center, R.id.tv_person_num).length() > 0 && orgsLoaded(center));
        return center;
    }

    /** Sale points of the premises the server holds in the cities (Beijing 110100, Shanghai 310100). */
    protected int points(String... cities) {
        int sum = 0;
        for (com.google.gson.JsonObject p : server.db.table("premises")) {
            // A premises counts when its city code matches any of the given codes, and its sale
            // points are added to the sum. With no codes given, the sum is 0.
            if (java.util.Arrays.asList(cities).contains(p.get("city").getAsString())) {
                sum += p.get("salePointNum").getAsInt();
            }
        }
        return sum;
    }

    /** Picks the year in the year dialog and the month in the calendar row, as the user does. */
    protected static void show(BusinessCenterActivity center, String year, int month) throws InterruptedException {
        center.findViewById(R.id.tv_year).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = find(dialog.getWindow().getDecorView(), WheelView.class).get(0);
        // The first four entries of the year wheel are tried until the selected item's org id
        // equals the year. If none matches, the fourth entry stays selected and later assertions
        // fail.
        for (int i = 0; i < 4; i++) {
            wheel.setSelection(i);
            if (year.equals(wheel.getSelectedItem().getOrg_id())) {
                break;
            }
        }
        clickText(dialog.getWindow().getDecorView(), "确定");
        // The year change starts a request, which must finish before the calendar is touched.
        waitFor(() -> !loading(center));
        RecyclerView calendar = center.findViewById(R.id.rl_calender);
        // Scrolling first binds a view holder to the month's row. Without it,
        // findViewHolderForAdapterPosition returns null for months off screen. Month 12 is
        // position 11.
        calendar.scrollToPosition(month - 1);
        idle();
        View item = calendar.findViewHolderForAdapterPosition(month - 1).itemView;
        // The month must be visible whole before it is clicked, as a user could not tap a clipped
        // month.
        org.junit.Assert.assertTrue(month + "月 can be seen", shownWhole(item));
        item.performClick();
        waitFor(() -> !loading(center));
    }

    /** Scrolls the screen as the user does until the view shows; whether it then shows whole, its text on one line. */
    protected static boolean shownWhole(View view) {
        // Each parent is asked to bring the view's full rectangle into sight immediately, not
        // animated.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        // The visible rectangle must equal the view's full size, and a TextView must fit on one
        // line. For example, a 100 by 40 view that is clipped to 100 by 30 counts as not shown
        // whole.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && !(view instanceof TextView && ((TextView) view).getLineCount() > 1);
    }

    /** Whether the screen still shows its loading dialog (a request in flight). */
    protected static boolean loading(Activity activity) {
        try {
            // The loading dialog is a private field of BaseActivity reached by reflection, so a
            // renamed field ends in an AssertionError rather than a silent false.
            java.lang.reflect.Field field = com.example.boleme.base.BaseActivity.class.getDeclaredField("mLoadingDialog");
            field.setAccessible(true);
            return ((Dialog) field.get(activity)).isShowing();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean orgsLoaded(BusinessCenterActivity center) {
        try {
            // The picker's first-level options list is private. It is non-empty once the
            // organisation request has filled it.
            java.lang.reflect.Field field = BusinessCenterActivity.class.getDeclaredField("options1Items");
            field.setAccessible(true);
            return !((List<?>) field.get(center)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started screen, once the app's network reply has started it. */
    protected static <T extends Activity> T nextWhenStarted(Activity from, Class<T> expected) throws InterruptedException {
        // The next screen is started only after a network reply, so this waits for a started
        // intent from either context before next takes it.
        waitFor(() -> started(from) || started(RuntimeEnvironment.getApplication()));
        return next(from, expected);
    }

    /** Whether a screen was started from the context, passing over the permission requests before it. */
    private static boolean started(android.content.Context context) {
        org.robolectric.shadows.ShadowContextWrapper shadow = shadowOf((android.content.ContextWrapper) context);
        // Intents with no component are taken off the queue and dropped, so a permission request
        // does not count as a started screen.
        while (shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity().getComponent() == null) {
            shadow.getNextStartedActivity();
        }
        return shadow.peekNextStartedActivity() != null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void layout(View view) {
        // The view is measured at a fixed 1080 by 6000 pixels so that a RecyclerView lays out its
        // children under Robolectric, where no real screen sizes it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        idle();
    }

    /** The rows a tree list shows, each as the texts of the given views joined by "|". */
    protected static List<String> rows(RecyclerView list, int... ids) {
        layout(list);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows beyond the 6000-pixel height, and rows folded
        // away in a tree, are absent from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // The separator goes before every text but the first, so three ids give a row such
                // as "a|b|c".
                row.append(row.length() == 0 ? "" : "|").append(text(list.getChildAt(i), id));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    protected static <V> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // The root is added before its children, so the found list follows layout order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    protected static void clickText(View root, String label) {
        for (TextView view : find(root, TextView.class)) {
            // contentEquals compares against the view's CharSequence text whatever its kind. The
            // first match in tree order is clicked, and idle lets the work of the click run.
            if (label.contentEquals(view.getText())) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view " + label);
    }
}
