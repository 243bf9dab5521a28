/*
 * Tests the customer detail screen: its header, its 跟进过程 and 详情 tabs, and each action of the title
 * bar's more menu, with the outcome checked in server.db. open starts the detail for a customer id
 * and waits until the process tab's list exists. more taps btn_other and returns the popup once it
 * shows. Each test first sets Constant.token from signIn, and which menu items show depends on the
 * signed-in user's permission list.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.ui.fragment.customer.ProcessFragment;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActivityTest extends AppTestCase {

    /** The list of the 跟进过程 tab, once the tab is shown. */
    static RecyclerView records(CustomerDetailActivity detail) {
        // Returns null until the fragment and its view both exist, so callers can poll it with
        // waitFor.
        ProcessFragment tab = detail.processFragment;
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.rv_process);
    }

    private CustomerDetailActivity open(String customerId) throws Exception {
        CustomerDetailActivity detail = start(CustomerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("customerId", customerId));
        // Callers get a detail whose process tab is already built.
        waitFor(() -> records(detail) != null);
        return detail;
    }

    /** Opens the "more" menu of the title bar. */
    private View more(CustomerDetailActivity detail) throws Exception {
        detail.findViewById(R.id.btn_other).performClick();
        waitFor(CustomerUi::popupShowing);
        return CustomerUi.popup();
    }

    @Test
    public void customerOpenedFromTheListShowsItsTabsAndCanBeDeleted() throws Exception {
        Constant.token = signIn("1001").getToken();
        CustomerActivity customers = start(CustomerActivity.class);
        RecyclerView list = customers.findViewById(R.id.rv_customer);
        waitFor(() -> CustomerUi.text(list, "广州蓝月亮实业有限公司") != null);
        CustomerUi.clickRow(list, "广州蓝月亮实业有限公司");
        CustomerDetailActivity detail = next(customers, CustomerDetailActivity.class);
        // The row, listed under its full company name, opens a detail whose brand shows the short
        // name 蓝月亮.
        waitFor(() -> "蓝月亮".equals(((TextView) detail.findViewById(R.id.tv_brand_name)).getText().toString()));
        assertEquals("初步接触", ((TextView) detail.findViewById(R.id.tv_follow_status)).getText().toString());
        // the row that is hidden when status and reason are both empty holds them
        assertSame(detail.findViewById(R.id.ll_status_reason), detail.findViewById(R.id.tv_follow_status).getParent());
        assertSame(detail.findViewById(R.id.ll_status_reason), detail.findViewById(R.id.tv_reason).getParent());

        // 跟进过程 lists this customer's records, 详情 its details
        waitFor(() -> records(detail) != null && CustomerUi.column(records(detail), R.id.tv_record_type).size() == 2);
        ((ViewPager) detail.findViewById(R.id.vp_customer)).setCurrentItem(1);
        waitFor(() -> detail.detailFragment.getView() != null && CustomerUi.text(detail.detailFragment.getView(), "日化") != null);

        View menu = more(detail);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_del).getVisibility());
        menu.findViewById(R.id.btn_del).performClick();
        idle();
        CustomerUi.click(CustomerUi.dialog(), "确定");
        waitFor(detail::isFinishing);
        // Confirming deletion is expected to remove customer 2001, the one opened from the list.
        assertNull(server.db.find("customers", "customerId", "2001"));
    }

    @Test
    public void menuEditsMovesToTheOceanAndTransfersTheCustomer() throws Exception {
        Constant.token = signIn("1001").getToken();
        CustomerDetailActivity detail = open("2004");
        // edit: the customer's details go to the report form
        more(detail).findViewById(R.id.btn_edit).performClick();
        // peek polls without consuming the started intent, and getNextStartedActivity then takes
        // it for inspection.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddCustomerActivity.class.getName(), edit.getComponent().getClassName());
        // Edit opens AddCustomerActivity with type 2 and the loaded DetailList passed as a
        // serializable extra.
        assertEquals(2, edit.getIntExtra("type", 0));
        assertEquals("老北京布鞋", ((DetailList) edit.getSerializableExtra("detail")).getCustomer().getBrand());

        more(detail).findViewById(R.id.btn_ocean).performClick();
        idle();
        CustomerUi.click(CustomerUi.dialog(), "确定");
        // Moving to the ocean adds the customer to the ocean data and removes it from the
        // customers data.
        waitFor(() -> server.db.find("ocean", "customerId", "2004") != null);
        assertNull(server.db.find("customers", "customerId", "2004"));

        CustomerDetailActivity other = open("2002");
        more(other).findViewById(R.id.btn_other).performClick();
        AddCooperatorActivity picker = next(other, AddCooperatorActivity.class);
        EditText name = picker.findViewById(R.id.et_search);
        name.setText("李娜");
        // The search runs on the keyboard's search action, not on a button.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView people = picker.findViewById(R.id.rv_customer);
        waitFor(() -> CustomerUi.text(people, "李娜") != null);
        CustomerUi.clickRow(people, "李娜");
        picker.findViewById(R.id.btn_other).performClick();
        // The picker's result is returned to the detail, after which a confirmation dialog is
        // expected.
        CustomerUi.returnResult(other, picker);
        CustomerUi.click(CustomerUi.dialog(), "确定");
        // The transfer counts as done once customer 2002's userId becomes 1002.
        waitFor(() -> "1002".equals(server.db.find("customers", "customerId", "2002").get("userId").getAsString()));
    }

    /** 编辑 saves the change onto the customer; 转全国客户 of a local customer sends it to 报备审核. */
    @Test
    public void menuEditSavesAndLocalCustomerGoesToNationalReview() throws Exception {
        Constant.token = signIn("1001").getToken();
        CustomerDetailActivity detail = open("2001");
        more(detail).findViewById(R.id.btn_edit).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        AddCustomerActivity edit = next(detail, AddCustomerActivity.class);
        ((EditText) edit.findViewById(R.id.et_describe)).setText("年度投放计划");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        // Text typed into et_describe is saved as customerSummary.
        assertEquals("年度投放计划", server.db.find("customers", "customerId", "2001").get("customerSummary").getAsString());

        CustomerDetailActivity local = open("2004");
        more(local).findViewById(R.id.btn_toCustomer).performClick();
        waitFor(() -> shadowOf(local).peekNextStartedActivity() != null);
        AddCustomerActivity national = next(local, AddCustomerActivity.class);
        RecyclerView contacts = national.findViewById(R.id.rv_new_customer);
        // Laying out the list first makes its first contact row exist as a child, so it can be
        // filled.
        CustomerUi.layout(contacts);
        View first = contacts.getChildAt(0);
        ((EditText) first.findViewById(R.id.et_contact)).setText("王经理");
        ((EditText) first.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) first.findViewById(R.id.et_department)).setText("市场部");
        first.findViewById(R.id.tv_gender).performClick();
        CustomerUi.pick("男");
        national.findViewById(R.id.btn_save).performClick();
        waitFor(national::isFinishing);
        com.google.gson.JsonObject report = server.db.find("reports", "customerId", "2004");
        // The report for 2004 is flagged localToCountry "1" and keeps areaCode 110100.
        assertEquals("1", report.get("localToCountry").getAsString());
        assertEquals("110100", report.get("areaCode").getAsString());
    }

    @Test
    public void menuOffersOnlyWhatTheUserMayDo() throws Exception {
        // User 1002 gets only the transfer permission, so btn_other shows while delete and ocean
        // stay hidden.
        JsonArray permissions = new JsonArray();
        permissions.add("/customer/transfer");
        server.db.find("users", "id", "1002").add("permission", permissions);
        Constant.token = signIn("1002").getToken();
        CustomerDetailActivity detail = open("2003");
        View menu = more(detail);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_other).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_del).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_ocean).getVisibility());

        // The permissions are emptied, the user signs in again and the app user is set to null.
        // The reopened detail's more button then has empty text.
        server.db.find("users", "id", "1002").add("permission", new JsonArray());
        Constant.token = signIn("1002").getToken();
        com.example.boleme.base.BoLeMeApp.setUser(null);
        CustomerDetailActivity plain = open("2003");
        assertEquals("", ((TextView) plain.findViewById(R.id.btn_other)).getText().toString());
    }

    @Test
    public void customerNoLongerThereShowsTheServersMessage() throws Exception {
        Constant.token = signIn("1001").getToken();
        // Id 9999 has no customer, so the detail cannot load.
        CustomerDetailActivity detail = start(CustomerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("customerId", "9999"));
        waitFor(() -> "客户不存在".equals(CustomerUi.toast()));
        // Besides the server's message in a toast, the reload control becomes visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_reload).getVisibility());
    }
}
