/*
 * Base for tests that drive the user tab of MainActivity under Robolectric: openUserTab signs in,
 * starts the activity, clicks the rb_user radio button and returns the UserFragment's view,
 * keeping the activity in main. The static helpers then act on what that tab opens. nextStarted
 * consumes queued start intents until one names a component, clickInDialog finds a button in the
 * newest dialog by a depth-first text search, and text reads a TextView by id. openUserTab must
 * run before anything that uses main.
 */
package com.example.boleme;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.fragment.user.UserFragment;

import org.robolectric.shadows.ShadowDialog;

/**
 * Reaches the user tab (MainActivity tab 3) as a signed-in user, and presses dialog buttons by their text.
 */
public abstract class UserTabTestCase extends AppTestCase {
    /**
     * Null until openUserTab runs; it then holds the activity the subclasses click through.
     */
    protected MainActivity main;

    /** Signs in, starts MainActivity and switches to the user tab; returns the tab's view. */
    protected View openUserTab(String userId) {
        // The login is saved before the activity starts, so MainActivity opens as a signed-in
        // user.
        signIn(userId);
        main = start(MainActivity.class);
        main.findViewById(R.id.rb_user).performClick();
        // Lets the tab switch finish, so the UserFragment is in the fragment manager before the
        // search.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("the user tab did not open");
    }

    /** Waits for the next activity the given one starts (permission requests passed over), without starting it. */
    protected static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] found = new Intent[1];
        // The single-element array carries the result out of the lambda, which cannot assign a
        // local; each poll consumes queued intents, so any component-less ones are dropped for
        // good.
        waitFor(() -> {
            Intent i;
            do {
                i = shadowOf(from).getNextStartedActivity();
            } while (i != null && i.getComponent() == null);
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    /** Clicks the button of the latest dialog that shows the given text. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", button);
        button.performClick();
        idle();
    }

    protected static View withText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches a plain
        // String; the first match in depth-first child order wins, and null means no view shows
        // the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        // Throws if the id is absent (a null view) or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
