/*
 * Exercises the attachment tab of CustomerDetailActivity against the test server's attachments
 * table. One test picks a picture and expects an uploaded row plus a list entry; the other seeds a
 * row and deletes it through the confirm dialog. Both wait on the server table first and on the
 * RecyclerView second, since the upload, save and reload run asynchronously.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.boleme.R;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picture picked in the customer's attachment tab is uploaded and listed. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryTest extends CustomerPartTestCase {

    @Test
    public void pickedPictureIsUploadedAndListed() throws Exception {
        // Granted up front because this test picks a picture; the removal test picks none and
        // skips it.
        grantStorage();
        customer("2501", "康宁医疗", "直客");
        signIn("1001");
        CustomerDetailActivity detail = detail("2501", 3);
        detail.accessoryFragment.getView().findViewById(R.id.img_add).performClick();
        idle();
        pickPicture(detail);

        waitFor(() -> server.db.table("attachments").size() == 1);
        JsonObject saved = server.db.table("attachments").get(0);
        assertEquals("2501", saved.get("customersId").getAsString());
        // The stored url lies under the test server's /files/ path, so the picture went through
        // its upload before the attachment row was saved.
        assertTrue(saved.get("url").getAsString().startsWith(server.url() + "/files/"));
        RecyclerView list = detail.accessoryFragment.getView().findViewById(R.id.rv_accessory);
        waitFor(() -> count(list) == 1);
        // The list reports one item, yet the attachment is read at row 1, because row 0 is the row
        // holding the tv_edit control.
        assertEquals(saved.get("name").getAsString(), ((TextView) row(list, 1).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void removesAttachmentAfterConfirming() throws Exception {
        customer("2502", "康宁医疗", "直客");
        // Inserted before signIn and detail, so the tab's first load already lists it.
        server.db.insert("attachments", "id", new com.google.gson.JsonParser().parse("{\"customersId\":\"2502\",\"name\":\"营业执照.jpg\","
                + "\"url\":\"http://files.example/a.jpg\",\"createTime\":\"2026-12-01 10:00:00\"}").getAsJsonObject());
        signIn("1001");
        CustomerDetailActivity detail = detail("2502", 3);
        RecyclerView list = detail.accessoryFragment.getView().findViewById(R.id.rv_accessory);
        waitFor(() -> count(list) == 1);
        // tv_edit on row 0 is tapped first; the img_del tap then goes to the attachment at row 1.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        idle();
        row(list, 1).findViewById(R.id.img_del).performClick();
        press("确定");
        // The server row goes first, then the list reload empties the view.
        waitFor(() -> server.db.table("attachments").isEmpty());
        waitFor(() -> count(detail.accessoryFragment.getView().findViewById(R.id.rv_accessory)) == 0);
    }
}
