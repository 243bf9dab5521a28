/*
 * Static helpers that find views by the text they show and click them, then run the main looper so
 * that the click's posted work has run. Lists are laid out on a 1080 by 5000 px screen before they
 * are searched, because a RecyclerView makes its rows only when laid out. Rows, columns, the
 * latest pop-up, the latest dialog and the latest toast are read through Robolectric shadows, and
 * results are handed from a started screen back to the screen that started it.
 */
package com.example.boleme.ui.activity.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finds and clicks what the customer screens show: list rows, pop-ups and dialogs, by their text. */
public final class CustomerUi {
    private CustomerUi() {
    }

    /** The first visible text view under root whose text equals the given one, or null. */
    public static TextView text(View root, String text) {
        // A RecyclerView is laid out first, so that its rows exist as children when it is
        // searched.
        if (root instanceof RecyclerView) {
            layout(root);
        }
        // Matching is exact and whole-string; a TextView whose text merely contains the wanted
        // text does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Groups that are not VISIBLE are not searched, so rows inside hidden parts of the screen
        // are never found.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        TextView view = text(root, text);
        org.junit.Assert.assertNotNull("no view shows " + text, view);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the text. */
    public static View row(RecyclerView list, String text) {
        View view = text(list, text);
        org.junit.Assert.assertNotNull("no row shows " + text, view);
        // Climbs from the matched TextView to the list's direct child, which is the row's item
        // view; the text must therefore lie inside the list.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of a list's rows, read from the given view id of each row. */
    public static java.util.List<String> column(RecyclerView list, int id) {
        layout(list);
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Only rows laid out within the 5000 px height are read, and rows whose cell is missing or
        // is not a TextView are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            if (cell instanceof TextView) {
                texts.add(((TextView) cell).getText().toString());
            }
        }
        return texts;
    }

    public static View popup() {
        // getLatestPopupWindow may be one already dismissed; popupShowing is the check that it is
        // still up.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        org.junit.Assert.assertNotNull("no pop-up shown", window);
        return window.getContentView();
    }

    public static boolean popupShowing() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing();
    }

    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertNotNull("no dialog shown", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Turns the first wheel of the picker shown last to the label and confirms it. */
    public static void pick(String label) {
        View root = dialog();
        android.widget.NumberPicker wheel = wheel(root);
        // Unlike the base class's pick, this sets only the first wheel and does not call its
        // change listener.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        click(root, "确定");
    }

    private static android.widget.NumberPicker wheel(View view) {
        // Depth-first: the first NumberPicker met in pre-order is the one returned, or null if
        // there is none.
        if (view instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands what a screen started for a result returned to the screen that started it. */
    public static void returnResult(android.app.Activity from, android.app.Activity started) {
        // The started screen's own intent is used as the request, matched with the result code and
        // data it set before finishing.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays a view out on a phone-sized screen, so that lists make their rows. */
    public static void layout(View view) {
        // Measures with EXACTLY specs, so the view takes exactly this size whatever its layout
        // params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }
}
