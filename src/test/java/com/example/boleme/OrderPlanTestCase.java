/*
 * Base class for the order and plan tests, built on AppTestCase. It signs in and lands on
 * MainActivity, and finds fragments, list rows, dialog texts and picker wheels by walking view
 * trees. It passes results between activities: nextForResult records the request code on the
 * child's intent, and returnResult reads it back to deliver the child's result to the activity
 * that started it. choosePoints and row(table, id) write to and read from the stub server's db
 * directly.
 */
package com.example.boleme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.activity.home.SignInActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the order and plan tests share: the signed-in start, list rows, dialog buttons, toasts. */
public abstract class OrderPlanTestCase extends AppTestCase {

    /** Signs the user in and opens the app as a launch does: the saved login leads to MainActivity. */
    protected MainActivity startSignedIn(String userId) {
        signIn(userId);
        // The saved login written by signIn makes SignInActivity forward to MainActivity, and next
        // fails if any other activity is started.
        return next(start(SignInActivity.class), MainActivity.class);
    }

    /** Clicks the view and lets the click settle (ButterKnife takes one click per main-looper turn). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Only fragments added directly to this support manager are seen, not child fragments, and
        // the first instance of the class wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row view at the position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        // A fixed 1080 x 6000 layout creates the view holders, so the position must fall within
        // the rows that fit in that height; otherwise findViewHolderForAdapterPosition has no
        // holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view showing the text in the dialog on top. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches only the latest dialog and matches the text exactly, and unlike withText in
        // ClueTestCase, it also matches hidden views.
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of the text CharSequence directly, so styled text
        // still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the dialog on top is showing the text (a picker's title, a dialog's message). */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as not showing the text.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Turns the wheel of the picker dialog on top to the index and confirms. */
    protected static void pick(int index) {
        // The argument goes to setValue directly, so it is a wheel value, which equals a position
        // only when the wheel's minimum is 0.
        View wheel = findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) wheel).setValue(index);
        clickInDialog("确定");
    }

    private static View findType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static PopupWindow popup() {
        // Returns the application's latest popup, whichever screen showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity the given one started for a result, started for real. */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
        // Consumes the parent's next unread start-for-result, and its request code is needed later
        // by returnResult.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        org.junit.Assert.assertNotNull("no activity was started for a result", request);
        org.junit.Assert.assertEquals(expected.getName(), request.intent.getComponent().getClassName());
        T child = start(expected, request.intent);
        // The request code is stored in the child's own intent under "#request", so returnResult
        // can recover it from the child alone.
        child.getIntent().putExtra("#request", request.requestCode);
        return child;
    }

    /** Hands the finished child's result back to the activity that started it. */
    protected static void returnResult(Activity from, Activity child) {
        // The child must already have called finish, because a real result only returns after
        // that.
        org.junit.Assert.assertTrue(child.isFinishing());
        // Delivers the code and data the child gave to setResult; a child not started through
        // nextForResult has no "#request" extra, so its request code reads as 0.
        shadowOf(from).callOnActivityResult(child.getIntent().getIntExtra("#request", 0),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idle so that the work posted by onActivityResult runs before the test continues.
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected JsonObject row(String table, String id) {
        // Looks a record up by its id in a table of the stub server's db.
        return server.db.find(table, "id", id);
    }

    /** Gives the plan points chosen in a premise, as point selection (PlanPointRoutes) keeps them. */
    protected void choosePoints(String planId, String pid, int number) {
        // Builds a record with planId, pid and choosePointNum; for example, choosePoints("p1",
        // "3", 2) records two points chosen in premise 3 of plan p1.
        JsonObject p = new JsonObject();
        p.addProperty("planId", planId);
        p.addProperty("pid", pid);
        p.addProperty("choosePointNum", number);
        // Adds the record straight to the stub db's planPoints table, without going through any
        // point-selection screen.
        server.db.table("planPoints").add(p);
    }
}
