/*
 * Drives the new-clue form through Robolectric using ClueTestCase's helpers. One test starts from
 * the main screen's plus menu, fills every picker and text field, and saves. It then checks the
 * stored clue record and that the clue list shows the new brand. The other test saves an
 * incomplete form twice to show that missing fields are reported one at a time, in a fixed order.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddInfoActivityTest extends ClueTestCase {

    @Test
    public void newClueFromThePlusMenuIsSavedAndListed() throws Exception {
        MainActivity main = openMain("1001");
        click(main, R.id.img_add);
        // The plus button opens a popup; its new-clue entry is what leads to the form.
        popup(main, "mMoreWindow").findViewById(R.id.tv_new_info).performClick();
        AddInfoActivity form = nextScreen(AddInfoActivity.class);

        // Each field tap opens a chooser or an input, which pick or answer then fills before the
        // next field is tapped.
        click(form, R.id.tv_industry);
        pick("食品");
        click(form, R.id.tv_brand_name);
        answer(form, "brand", "喜茶");
        click(form, R.id.tv_area);
        pick("北京市");
        click(form, R.id.tv_attribute);
        pick("直客");
        click(form, R.id.tv_full_name);
        answer(form, "fullName", "深圳美西西餐饮管理有限公司");
        click(form, R.id.tv_source);
        pick("自主开发");
        ((EditText) form.findViewById(R.id.et_contact1)).setText("赵敏");
        ((EditText) form.findViewById(R.id.et_phone1)).setText("13900000031");
        click(form, R.id.btn_save);

        // Saving is asynchronous, so the record is polled until it exists and only then read.
        waitFor(() -> record("clues", "brand", "喜茶") != null);
        JsonObject clue = record("clues", "brand", "喜茶");
        // The id passed to openMain above is the owner the saved clue must carry.
        assertEquals("1001", clue.get("userId").getAsString());
        // The area picked as 北京市 is expected to be stored as areaCode 110100, not as its displayed
        // name.
        assertEquals("110100", clue.get("areaCode").getAsString());
        assertEquals("深圳美西西餐饮管理有限公司", clue.get("customerCompany").getAsString());
        assertEquals("赵敏", clue.getAsJsonArray("contacts").get(0).getAsJsonObject().get("contactName").getAsString());

        // After saving, the app goes on to the clue list, where the new brand must appear as a
        // row.
        CustomerInfoActivity clues = nextScreen(CustomerInfoActivity.class);
        RecyclerView list = clues.findViewById(R.id.rv_customer_info);
        waitFor(() -> row(list, "喜茶") != null);
    }

    @Test
    public void formChecksRequiredFieldsInOrder() throws Exception {
        openMain("1001");
        // The form is started directly with type "0" in its intent instead of through the menu.
        AddInfoActivity form = start(AddInfoActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), AddInfoActivity.class).putExtra("type", "0"));
        click(form, R.id.btn_save);
        // With nothing filled, a generic required-fields message is shown first.
        assertTrue(toasted("\"*\"为必填项"));
        click(form, R.id.tv_industry);
        pick("食品");
        click(form, R.id.tv_brand_name);
        answer(form, "brand", "喜茶");
        // Once industry and brand are set, the next missing field, the area, is reported, so the
        // first gap in order wins.
        click(form, R.id.btn_save);
        assertTrue(toasted("请选择地区"));
        assertNotNull(form);
    }
}
