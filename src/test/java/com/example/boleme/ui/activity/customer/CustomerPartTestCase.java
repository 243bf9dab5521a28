/*
 * Base for the customer screen tests, built on AppTestCase, with static helpers that act on
 * Robolectric views and shadows. A fresh EventBus default instance is set up before every test.
 * The helpers turn NumberPicker wheels, lay out RecyclerViews so that their rows exist, press
 * dialog buttons by their text, and answer the picture picker. They also add customer rows to the
 * fake server and read the intents an activity started. Most helpers run the main looper
 * afterwards, so the work that a click posts has run before the caller asserts.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Helpers for the customer screens: wheel pickers, list rows, search boxes. */
public abstract class CustomerPartTestCase extends AppTestCase {

    /** Screens of an earlier test are finished but never destroyed, so their event subscriptions are dropped here. */
    @org.junit.Before
    public void freshEventBus() throws ReflectiveOperationException {
        // EventBus keeps its default instance in this private static field; once it is nulled, the
        // next getDefault() builds a new bus with no subscribers.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Turns the wheels of the open picker to the given labels and presses "确定". */
    protected static void pick(String... labels) {
        // Works on the most recently shown dialog only, so the picker must be the last dialog
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no picker open", dialog);
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first, which is taken to be their left-to-right order, so
        // labels[i] goes to the i-th wheel found.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < labels.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // Each label must be one of the wheel's displayed values, since the wheel is set to
            // its index in that list.
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(labels[i]);
            wheel.setValue(index);
            // setValue does not call the change listener, so it is called by hand for every wheel
            // but the last, letting the wheels after it refill; the last has none after it that
            // depend on it.
            if (i + 1 < wheels.size()) {
                fireChange(wheel, index);
            }
        }
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            // Every TextView reading 确定 is clicked, not only the first.
            if ("确定".contentEquals(t.getText())) {
                t.performClick();
            }
        }
        idle();
    }

    /**
     * Reads NumberPicker's private listener field by reflection, because the class has no getter
     * for it, and calls the listener with 0 as the old value.
     */
    private static void fireChange(NumberPicker wheel, int index) {
        try {
            java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            f.setAccessible(true);
            NumberPicker.OnValueChangeListener l = (NumberPicker.OnValueChangeListener) f.get(wheel);
            if (l != null) {
                l.onValueChange(wheel, 0, index);
            }
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion error rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /** Lays the list out and taps the row at the position. */
    protected static View row(RecyclerView list, int position) {
        // Laying out at 1080 by 4000 px makes the RecyclerView bind holders for the rows that fit;
        // a position beyond them finds no holder and fails the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Types into a search box and presses the keyboard's search key. */
    protected static void search(EditText box, String text) {
        box.setText(text);
        // Sends IME_ACTION_SEARCH straight to the box's editor action handler, so no keyboard is
        // needed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Rows of data the list holds (headers, footers and empty views left out). */
    protected static int count(RecyclerView list) {
        // Casts the adapter to BaseQuickAdapter and counts getData(); a list with no adapter
        // counts 0.
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Runs the main looper for a while, until replies to requests sent together have come in. */
    protected static void settle() throws InterruptedException {
        // Runs about 30 rounds of idle plus a 20 ms sleep over 600 ms of wall time, giving replies
        // on other threads time to be posted.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Adds a customer of user 1001 to the server's customers, as a reported and approved one. */
    protected JsonObject customer(String id, String brand, String attribute) {
        // The id goes in both as the quoted customerId and as the bare number "id", so it must be
        // numeric text for the JSON to parse; brand fills brand, name, fullBrand and the company
        // name 北京<brand>有限公司.
        JsonObject row = new JsonParser().parse("{\"customerId\":\"" + id + "\",\"id\":" + id + ",\"brand\":\"" + brand + "\",\"name\":\"" + brand
                + "\",\"fullBrand\":\"" + brand + "\",\"customerCompany\":\"北京" + brand + "有限公司\",\"industry\":\"医疗服务\","
                + "\"attribute\":\"" + attribute + "\",\"area\":\"北京市\",\"areaCode\":\"110100\",\"provinceCode\":\"110000\","
                + "\"userId\":1001,\"userName\":\"张伟\",\"department\":\"北京销售一部\",\"departmentId\":\"11\","
                + "\"organizationId\":\"北京分公司\",\"headquarters\":\"0\",\"type\":\"1\",\"status\":1,\"statusExamine\":1,"
                + "\"createTime\":\"2026-12-01 10:00:00\",\"contacts\":[]}").getAsJsonObject();
        server.db.insert("customers", "customerId", row);
        return row;
    }

    /** The screen the activity started, if any (permission requests passed over). */
    protected static String started(Activity from) {
        android.content.Intent intent;
        // Intents without a component, such as permission requests, are skipped until one naming a
        // screen comes up or the queue runs empty.
        do {
            intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The customer's detail screen, opened as the lists open it, showing the tab at the index. */
    protected static CustomerDetailActivity detail(String customerId, int tab) throws InterruptedException {
        start(com.example.boleme.ui.activity.home.SignInActivity.class);
        // Starting SignInActivity can queue intents of its own, so the queue is cleared and later
        // reads of started screens see only the detail's.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                CustomerDetailActivity.class);
        intent.putExtra("customerId", customerId);
        CustomerDetailActivity detail = start(CustomerDetailActivity.class, intent);
        android.support.v4.view.ViewPager pager = detail.findViewById(com.example.boleme.R.id.vp_customer);
        // The pager gets its adapter only after the detail's reply, so the tab can be chosen only
        // once the adapter is set.
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(tab);
        idle();
        return detail;
    }

    /** Presses the button of the open dialog that reads text. */
    protected static void press(String text) {
        List<TextView> texts = new ArrayList<>();
        // Only the first TextView of the latest dialog with exactly this text is clicked; none at
        // all fails the test.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            if (text.contentEquals(t.getText())) {
                t.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Answers the picture picker that the activity (or its fragment) opened with a freshly drawn picture. */
    protected static void pickPicture(Activity host) throws java.io.IOException {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick;
        // Skips any results requested before the picker, such as permission prompts, until it
        // reaches the ACTION_GET_CONTENT request.
        do {
            pick = org.robolectric.Shadows.shadowOf(host).getNextStartedActivityForResult();
        } while (!android.content.Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction()));
        // Writes a real 40 by 30 ARGB PNG to the cache directory, so code that reads the chosen
        // file finds one.
        java.io.File picture = new java.io.File(host.getCacheDir(), "合同.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The answer carries one path under PictureSelector's EXTRA_RESULT_SELECTION key, as a
        // string array list.
        android.content.Intent data = new android.content.Intent().putStringArrayListExtra(
                com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(java.util.Collections.singletonList(picture.getPath())));
        org.robolectric.Shadows.shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, data);
    }

    protected static void grantStorage() {
        // Grants both storage permissions on the application shadow, so permission checks in the
        // screens come back as granted.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** next(), once a reply from the server has made the activity start another. */
    protected static <T extends Activity> T nextAfterReply(Activity from, Class<T> expected) throws InterruptedException {
        // Only peeks the queue, so next() still finds the started intent and takes it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }
}
