/*
 * Tests the settings screen that chooses which filter items the customer list offers. An item
 * moved from the unused list into the used list is saved as chose "1" on the server's conditions
 * row and then appears in the list's filter pop-up. The screen keeps at least one item in use and
 * refuses to remove the last one, showing a toast. Server rows for the non-ocean conditions are
 * read and edited through condition().
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefineActivityTest extends AppTestCase {

    /**
     * Picks the first non-ocean condition (isOcean "0") with the name; get(0) throws when no row
     * matches.
     */
    private JsonObject condition(String name) {
        return server.db.where("conditions", c -> "0".equals(c.get("isOcean").getAsString())
                && name.equals(c.get("name").getAsString())).get(0);
    }

    @Test
    public void filterItemAddedInSettingsIsSavedAndOffered() throws Exception {
        Constant.token = signIn("1001").getToken();
        CustomerActivity screen = start(CustomerActivity.class);
        screen.findViewById(R.id.ll_choose).performClick();
        waitFor(CustomerUi::popupShowing);
        CustomerUi.popup().findViewById(R.id.btn_set).performClick();
        DefineActivity define = next(screen, DefineActivity.class);
        RecyclerView unused = define.findViewById(R.id.rv_add);
        // The unused items come from a reply, so 客户属性 appearing marks the list as loaded.
        waitFor(() -> CustomerUi.text(unused, "客户属性") != null);

        // Clicking an unused item moves it to the used list at once, before anything is saved.
        CustomerUi.click(unused, "客户属性");
        assertNotNull(CustomerUi.text(define.findViewById(R.id.rv_use), "客户属性"));
        // btn_other saves the choice and finishes the screen, which is why the finish is awaited
        // before reading the server row.
        define.findViewById(R.id.btn_other).performClick();
        waitFor(define::isFinishing);
        assertEquals("1", condition("客户属性").get("chose").getAsString());

        // the customer list offers the new item the next time its filter opens
        screen.findViewById(R.id.ll_choose).performClick();
        // The pop-up is built anew from the saved conditions, so the new item shows among its
        // titles.
        waitFor(() -> CustomerUi.popupShowing() && CustomerUi.text(CustomerUi.popup().findViewById(R.id.rv_title), "客户属性") != null);
    }

    @Test
    public void atLeastOneItemStaysInUse() throws Exception {
        // With these two switched off before sign-in, 客户级别 is taken to be the only condition still
        // in use when the screen loads.
        condition("跟进状态").addProperty("chose", "0");
        condition("所属行业").addProperty("chose", "0");
        Constant.token = signIn("1001").getToken();
        DefineActivity define = start(DefineActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), DefineActivity.class).putExtra("type", "0"));
        RecyclerView used = define.findViewById(R.id.rv_use);
        waitFor(() -> CustomerUi.text(used, "客户级别") != null);
        CustomerUi.click(used, "客户级别");
        // Removing the last used item is refused with this toast, and the item stays in the used
        // list.
        assertEquals("至少保留一个选项", CustomerUi.toast());
        assertNotNull(CustomerUi.text(used, "客户级别"));
    }
}
