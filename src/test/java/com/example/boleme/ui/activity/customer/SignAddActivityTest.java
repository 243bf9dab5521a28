/*
 * Drives the sign-body part of the customer detail screen through two flows against the fake
 * server. The first adds a sign body picked by search with one contract picture; the second
 * renames an existing one by hand. Each test seeds the server, signs in as user 1001, and walks
 * detail, SignAddActivity, then SignBodySearchActivity or SignEditActivity in order. It then
 * checks both the stored signBodies row and the row the detail list draws again. idle() and
 * waitFor sit between taps so server replies, toasts and returned results land before the next
 * step reads them.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.boleme.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An agency customer's sign body, searched, given a contract picture and saved from the detail tab. */
@RunWith(RobolectricTestRunner.class)
public class SignAddActivityTest extends CustomerPartTestCase {

    @Test
    public void addsSignBodyWithContractPicture() throws Exception {
        // Storage permission is granted up front because this test later picks a contract picture;
        // the rename test picks none and skips it.
        grantStorage();
        customer("2601", "康宁医疗", "代理");
        signIn("1001");
        CustomerDetailActivity detail = detail("2601", 4);
        waitFor(() -> detail.signFragment.getView().findViewById(R.id.img_add).isShown());
        detail.signFragment.getView().findViewById(R.id.img_add).performClick();
        SignAddActivity sign = nextAfterReply(detail, SignAddActivity.class);
        // Saving before any sign body is chosen is refused with the toast checked next, and
        // nothing is stored.
        sign.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择签约主体", ShadowToast.getTextOfLatestToast());
        idle();

        sign.findViewById(R.id.tv_name).performClick();
        SignBodySearchActivity search = next(sign, SignBodySearchActivity.class);
        // The search for "北京" is expected to return two rows, and the second one (position 1) is
        // the one chosen.
        search(search.findViewById(R.id.et_search), "北京");
        RecyclerView found = search.findViewById(R.id.rv_sign);
        waitFor(() -> count(found) == 2);
        row(found, 1).performClick();
        // btn_other confirms the highlighted row and hands its name back to the sign screen's
        // tv_name.
        search.findViewById(R.id.btn_other).performClick();
        idle();
        assertEquals("北京康华诊所有限公司", ((TextView) sign.findViewById(R.id.tv_name)).getText().toString());

        // Row 0 of the picture list starts picking; pickPicture then feeds a picture back, after
        // which the list holds exactly one item.
        row(sign.findViewById(R.id.rv_addImg), 0).performClick();
        idle();
        pickPicture(sign);
        waitFor(() -> count(sign.findViewById(R.id.rv_addImg)) == 1);
        sign.findViewById(R.id.btn_save).performClick();
        // A finishing sign screen means the save reply came back; only then are the server row and
        // the detail list checked.
        waitFor(sign::isFinishing);

        JsonObject saved = server.db.find("signBodies", "customerId", "2601");
        assertEquals("北京康华诊所有限公司", saved.get("name").getAsString());
        assertEquals(1, saved.getAsJsonArray("contracts").size());
        RecyclerView contracts = detail.signFragment.getView().findViewById(R.id.rv_sign);
        // The detail list reloads after the save and must show the new body as its single row.
        waitFor(() -> count(contracts) == 1);
        assertEquals("北京康华诊所有限公司", ((TextView) row(contracts, 0).findViewById(R.id.tv_sign)).getText().toString());
    }

    @Test
    public void renamesSignBodyByHand() throws Exception {
        customer("2602", "康宁医疗", "代理");
        // The seeded body has contractType "0", canEdit true and one contract, so the detail row
        // offers tv_edit and the save keeps that contract.
        server.db.table("signBodies").add(new com.google.gson.JsonParser().parse("{\"customerId\":\"2602\",\"name\":\"北京康宁医疗科技有限公司\","
                + "\"contractType\":\"0\",\"canEdit\":true,\"contracts\":[{\"name\":\"合同.jpg\",\"url\":\"http://files.example/c.jpg\"}]}")
                .getAsJsonObject());
        signIn("1001");
        CustomerDetailActivity detail = detail("2602", 4);
        RecyclerView contracts = detail.signFragment.getView().findViewById(R.id.rv_sign);
        waitFor(() -> count(contracts) == 1);
        row(contracts, 0).findViewById(R.id.tv_edit).performClick();
        SignAddActivity sign = nextAfterReply(detail, SignAddActivity.class);
        sign.findViewById(R.id.tv_name).performClick();
        SignBodySearchActivity search = next(sign, SignBodySearchActivity.class);
        // btn_edit skips the search results and opens manual entry of the name instead.
        search.findViewById(R.id.btn_edit).performClick();
        SignEditActivity edit = next(search, SignEditActivity.class);
        ((android.widget.EditText) edit.findViewById(R.id.et_sign)).setText("康宁医药广告代理有限公司");
        edit.findViewById(R.id.btn_other).performClick();
        idle();
        sign.findViewById(R.id.btn_save).performClick();
        waitFor(sign::isFinishing);

        JsonObject saved = server.db.find("signBodies", "customerId", "2602");
        assertEquals("康宁医药广告代理有限公司", saved.get("name").getAsString());
        // Naming the body by hand moves contractType from the seeded "0" to "1", while the
        // contract list keeps its single entry.
        assertEquals("1", saved.get("contractType").getAsString());
        assertEquals(1, saved.getAsJsonArray("contracts").size());
        waitFor(() -> "康宁医药广告代理有限公司".equals(((TextView) row(detail.signFragment.getView().<RecyclerView>findViewById(R.id.rv_sign), 0)
                .findViewById(R.id.tv_sign)).getText().toString()));
    }
}
