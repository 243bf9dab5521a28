/*
 * Covers applying for a customer delay from the customer detail screen's more menu, then
 * cancelling it through the delay record. Submitting early hits the two validation toasts in a
 * fixed order: no day chosen, then no photo. A generated JPEG is then fed back through the picture
 * picker's result, the form is submitted, and the fake server's delays table is checked. The menu
 * is opened a second time, and its cancel entry now leads to the record list, where the delay is
 * removed. The helpers open the menu, read a private field without checked exceptions and write
 * the image the picker hands back.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelayReasonActivityTest extends ClueTestCase {

    /** The "more" menu of the customer's detail screen. */
    private View menu(String customerId) throws Exception {
        CustomerDetailActivity detail = start(CustomerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("customerId", customerId));
        waitFor(() -> "蓝月亮".equals(text(detail, R.id.tv_brand_name)));
        click(detail, R.id.btn_other);
        waitFor(CustomerUi::popupShowing);
        return CustomerUi.popup();
    }

    @Test
    public void applyForADelayWithAPhotoThenCancelIt() throws Exception {
        openMain("1001");
        // the user's own customer offers the delay; with no delay yet, nothing to cancel
        View menu = menu("2001");
        // With no delay on the customer yet, the cancel entry is hidden; after the apply, the same
        // entry opens the record.
        assertEquals(View.GONE, menu.findViewById(R.id.btn_cancel_delay).getVisibility());
        menu.findViewById(R.id.btn_delay_apply).performClick();
        DelayReasonActivity apply = nextScreen(DelayReasonActivity.class);
        RadioGroup days = apply.findViewById(R.id.rg_choose);
        // Three day options must be bound before one is tapped; index 1 is the option that is
        // later stored as 30 days.
        waitFor(() -> days.getChildCount() == 3);

        // With nothing chosen, submit toasts the day hint; once a day is picked, the next submit
        // gets as far as the photo check.
        click(apply, R.id.btn_submit);
        assertTrue(toasted(apply.getString(R.string.chose_delay_time_hint)));
        days.getChildAt(1).performClick();
        click(apply, R.id.btn_submit);
        assertTrue(toasted(apply.getString(R.string.upload_pic_hint)));

        // the photo: the "+" cell opens the picker, which hands back one picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = apply.findViewById(R.id.rv_add_img);
        row(photos, "");
        photos.getChildAt(0).performClick();
        idle();
        // The picker's intent is taken from the started-for-result queue so that receiveResult
        // answers that exact request with one path under PictureConfig.EXTRA_RESULT_SELECTION.
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo().getPath());
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The activity's private attachment list is read by reflection; one entry means the
        // returned path was accepted.
        waitFor(() -> ((List<?>) getQuietly(apply, "mAttachmentInfoList")).size() == 1);

        click(apply, R.id.btn_submit);
        tapInDialog("确定");
        waitFor(apply::isFinishing);
        // Exactly one delay must exist for customer 2001, with the chosen 30 days and an
        // attachment URL ending in .jpg.
        List<JsonObject> delays = server.db.where("delays", d -> "2001".equals(d.get("customerId").getAsString()));
        assertEquals(1, delays.size());
        JsonObject added = delays.get(0);
        assertEquals("30", added.get("dayNumber").getAsString());
        // the address the upload answered
        String url = added.getAsJsonArray("customerDelayAttachmentList").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(url.endsWith(".jpg"));

        // the customer now offers to cancel it: the delay record lists it and cancels it
        menu("2001").findViewById(R.id.btn_cancel_delay).performClick();
        DelayRecordActivity record = nextScreen(DelayRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.rv_delay_record);
        waitFor(() -> row(list, "30天") != null);
        // The id is captured before the cancel so the deleted row can be looked up afterwards.
        String id = added.get("id").getAsString();
        row(list, "30天").findViewById(R.id.btn_cancel_delay).performClick();
        tapInDialog("确定");
        // no delay of the customer is left: the record closes, back to the customer's detail
        waitFor(record::isFinishing);
        // record returns null once no delay row has that id.
        assertNull(record("delays", "id", id));
    }

    /**
     * Calls get and turns any exception it throws into an unchecked IllegalStateException, so it
     * can be used inside a lambda such as the wait condition.
     */
    private static Object getQuietly(Object owner, String field) {
        try {
            return get(owner, field);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a decodable 40 by 30 JPEG at quality 80 into the cache directory and returns the
     * file. Any earlier file with the same name is overwritten, so repeated runs start from the
     * same image.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }
}
