/*
 * Tests the records screen for two users of the fake server, with signIn supplying the token the
 * app's requests use. User 1001 sees and deletes records, opens a record's detail and its photo,
 * and opens the customer chooser from 填写跟进. User 1002, whose permissions allow only listing, sees
 * the records without delete or add controls.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.google.gson.JsonArray;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerRecordActivityTest extends AppTestCase {

    @Test
    public void myRecordsAreListedViewedWithPhotosAndDeleted() throws Exception {
        // Constant.token is read by the app's requests, so it is set before the screen starts and
        // sends its first request.
        Constant.token = signIn("1001").getToken();
        CustomerRecordActivity screen = start(CustomerRecordActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_record);
        // The list must hold exactly these two records in this order, which also proves the reply
        // has been bound.
        waitFor(() -> CustomerUi.column(list, R.id.tv_record_type).equals(Arrays.asList("面访", "电话")));

        CustomerUi.clickRow(list, "面访");
        ProcessDetailActivity record = next(screen, ProcessDetailActivity.class);
        assertEquals("客户认可社区媒体价值，等待方案", ((TextView) record.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("总监", ((TextView) record.findViewById(R.id.tv_meet)).getText().toString());
        RecyclerView photos = record.findViewById(R.id.rv_photo);
        // Called only for its layout, so that the photo list has child views to click.
        CustomerUi.column(photos, R.id.tv_num);
        photos.getChildAt(0).performClick();
        PictureActivity picture = next(record, PictureActivity.class);
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.vp_picture)).getAdapter().getCount());

        CustomerUi.row(list, "电话").findViewById(R.id.tv_del).performClick();
        idle();
        CustomerUi.click(CustomerUi.dialog(), "确定");
        waitFor(() -> CustomerUi.column(list, R.id.tv_record_type).equals(Arrays.asList("面访")));
        // The deleted record (id 3002) is gone from the server's records, not just from the list.
        assertNull(server.db.find("records", "id", "3002"));

        // 填写跟进 opens the customer chooser: no 确定 but the title bar's, and its arrow closes it
        screen.findViewById(R.id.btn_other).performClick();
        BrandNameActivity chooser = next(screen, BrandNameActivity.class);
        // The chooser hides its own choose button, leaving only the title bar's confirm.
        assertFalse(chooser.findViewById(R.id.btn_chooseBrand).isShown());
        tapTitleBarLeft(chooser);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void withoutPermissionsRecordsAreOnlyShown() throws Exception {
        JsonArray permissions = new JsonArray();
        // The user gets a permission list holding only the listing path, so delete and add are not
        // allowed.
        permissions.add("/record/getRecordByUserId");
        server.db.find("users", "id", "1002").add("permission", permissions);
        Constant.token = signIn("1002").getToken();
        CustomerRecordActivity screen = start(CustomerRecordActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_record);
        waitFor(() -> CustomerUi.column(list, R.id.tv_record_type).equals(Arrays.asList("微信")));
        assertEquals(View.GONE, CustomerUi.row(list, "微信").findViewById(R.id.tv_del).getVisibility());
        // Without the add permission the title bar's btn_other shows no text.
        assertEquals("", ((TextView) screen.findViewById(R.id.btn_other)).getText().toString());
    }
}
