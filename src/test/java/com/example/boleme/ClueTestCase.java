/*
 * Builds on AppTestCase with steps for the customer-hub tests. openMain signs in and waits for the
 * CRM reply, while nextScreen and nextStarted follow the intents fired by the top screen of
 * AppManager's stack. Recursive view searches find texts, wheels and rows in dialogs, popups and
 * lists, and get reads private fields by reflection so that popups held by a screen can be
 * reached. answer and pick act in place of the pages and pickers a screen opens.
 */
package com.example.boleme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.utils.AppManager;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ways into the customer hub and the dialogs, pickers and lists of the clue, ocean, review and delay screens. */
public abstract class ClueTestCase extends AppTestCase {

    /** Starts the app (its sign-in screen, which restores the saved login) as the user and waits until the CRM sign-in has loaded the user's permissions. */
    protected MainActivity openMain(String userId) throws InterruptedException {
        signIn(userId);
        // SignInActivity is started first and must fire MainActivity, since the saved login
        // written by signIn is present.
        MainActivity main = next(start(com.example.boleme.ui.activity.home.SignInActivity.class), MainActivity.class);
        // the saved login already has permissions; the CRM sign-in's reply is in once the child company is saved
        waitFor(() -> !com.example.utils.PreferencesUtils.getString(BoLeMeApp.AppContext, "childCompany", "").isEmpty());
        return main;
    }

    /** Opens the customer tab and taps one of its entries. */
    protected static void tapCustomerEntry(MainActivity main, int entryId) {
        // Each click is followed by idle, so the tab switch and its posted work finish before the
        // entry is looked up.
        main.findViewById(R.id.rb_customer).performClick();
        idle();
        main.findViewById(entryId).performClick();
        idle();
    }

    /** The next activity started by the screen on top of the app's own stack, once the replies it waits for are in. */
    protected static <T extends Activity> T nextScreen(Class<T> expected) throws InterruptedException {
        // The top screen is read once, before the wait, so intents are taken from this screen or
        // the application even if new screens register during the wait.
        Activity top = AppManager.getCurrentActivity();
        // A one-slot array lets the lambda hand out the intent it found, because a lambda cannot
        // assign to a local variable.
        android.content.Intent[] found = new android.content.Intent[1];
        // screens started for a result earlier (pickers the test already answered) are passed over
        waitFor(() -> (found[0] = nextStarted(top)) != null
                && expected.getName().equals(found[0].getComponent().getClassName()));
        org.junit.Assert.assertEquals(expected.getName(), found[0].getComponent().getClassName());
        // The activity is built from the intent that was found, extras included, so it sees what
        // the top screen passed to it.
        return start(expected, found[0]);
    }

    /** The next started activity of the screen or the app, passing over permission requests; null if none yet. */
    private static android.content.Intent nextStarted(Activity from) {
        android.content.Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Taps the view showing the text in the latest dialog (a confirm dialog or a picker's "确定"). */
    protected static void tapInDialog(String text) {
        // Only the most recently shown dialog is searched, so an earlier dialog that is still open
        // cannot be reached.
        Dialog dialog = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertNotNull("no dialog shown", dialog);
        // withText also requires the view to be shown, so hidden views with the same text are
        // skipped.
        View view = withText(dialog.getWindow().getDecorView(), text);
        org.junit.Assert.assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
        idle();
    }

    /** Turns the first wheel of the latest picker to the option and taps "确定". */
    protected static void pick(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = firstWheel(dialog.getWindow().getDecorView());
        // The option's position among the displayed values is set as the wheel's value, which
        // lines up when the wheel's minimum value is 0; an option at position 2 sets value 2.
        int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(option);
        org.junit.Assert.assertTrue("no option " + option, index >= 0);
        wheel.setValue(index);
        tapInDialog("确定");
    }

    private static android.widget.NumberPicker firstWheel(View root) {
        // The search goes depth first with children in order, so when a picker has several wheels,
        // the first NumberPicker in layout order is returned.
        if (root instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.NumberPicker found = firstWheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the page the screen opened for a result as that page would, with the extra. */
    protected static void answer(Activity screen, String key, String value) {
        // Takes the next unread start-for-result of the screen and sends back RESULT_OK with one
        // string extra, as if that page had finished.
        android.content.Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new android.content.Intent().putExtra(key, value));
        // Idle so that the work posted by onActivityResult runs before the test continues.
        idle();
    }

    /** The content of a popup window kept in a field of the screen. */
    protected static View popup(Object screen, String field) throws Exception {
        PopupWindow window = (PopupWindow) get(screen, field);
        // Fails when the field is null or the window has been dismissed.
        org.junit.Assert.assertTrue(field + " is not showing", window != null && window.isShowing());
        return window.getContentView();
    }

    /** Waits until the popup window kept in a field of the screen shows, and returns its content. */
    protected static View waitForPopup(Object screen, String field) throws Exception {
        waitFor(() -> {
            try {
                PopupWindow window = (PopupWindow) get(screen, field);
                return window != null && window.isShowing();
            } catch (Exception e) {
                // The exception is wrapped because BooleanSupplier cannot throw checked
                // exceptions, so a reflection error ends the wait.
                throw new IllegalStateException(e);
            }
        });
        return popup(screen, field);
    }

    protected static Object get(Object owner, String field) throws Exception {
        // getDeclaredField sees only a class's own fields, so the search climbs through the
        // superclasses, and a field found in none of them throws NoSuchFieldException.
        Class<?> c = owner.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(field);
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        // Matches only the whole text exactly, and only on views that are shown, with every
        // ancestor visible; the tree is searched depth first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row (under root) that shows the text. */
    protected static void tapItem(View root, String text) {
        View view = withText(root, text);
        org.junit.Assert.assertNotNull("no \"" + text + "\" shown", view);
        // Climbs up to the view whose parent is the RecyclerView, which is the row's item view, so
        // the whole row gets the click rather than the inner text view; the text must lie inside a
        // RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Lays the list out again and returns its row showing the text, or null. */
    protected static View row(RecyclerView list, String text) {
        // An exact size of 1080 x 20000 makes the RecyclerView lay out enough rows for them to
        // become children, and only rows that are laid out can be found here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                // Returns the row itself, not the text view inside it.
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static String toast() {
        // Gives only the latest toast's text, so a later toast from another reply hides an earlier
        // one here, whereas toasted would still find it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text was shown (other screens' replies may toast after it). */
    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    protected JsonObject record(String table, String field, String value) {
        // Looks the record up in the stub server's db by the value of one field.
        return server.db.find(table, field, value);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void click(Activity screen, int id) {
        // Idle after the click so that ButterKnife's posted debounce reset and any other posted
        // work run.
        screen.findViewById(id).performClick();
        idle();
    }
}
