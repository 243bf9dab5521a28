package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.boleme.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** C8: a picture picked in the customer's attachment tab is uploaded (B6) and listed. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryTest extends CustomerPartTestCase {

    @Test
    public void pickedPictureIsUploadedAndListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        customer("2501", "康宁医疗", "直客");
        signIn("1001");
        CustomerDetailActivity detail = detail("2501", 3);
        detail.accessoryFragment.getView().findViewById(R.id.img_add).performClick();
        idle();
        ShadowActivity.IntentForResult pick;
        do {
            pick = shadowOf(detail).getNextStartedActivityForResult();
        } while (!Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction()));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "合同.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent().putStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(picture.getPath())));
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, data);

        waitFor(() -> server.db.table("attachments").size() == 1);
        JsonObject saved = server.db.table("attachments").get(0);
        assertEquals("2501", saved.get("customersId").getAsString());
        assertTrue(saved.get("url").getAsString().startsWith(server.url() + "/files/"));
        RecyclerView list = detail.accessoryFragment.getView().findViewById(R.id.rv_accessory);
        waitFor(() -> count(list) == 1);
        assertEquals(saved.get("name").getAsString(), ((TextView) row(list, 1).findViewById(R.id.tv_user_name)).getText().toString());
    }
}
