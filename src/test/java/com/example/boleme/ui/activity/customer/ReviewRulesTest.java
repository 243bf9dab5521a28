/*
 * Checks who may pass, refuse or grab and what each decision changes in the fake server's tables.
 * A report on an ocean customer is inserted by hand to test handing the customer over. An ocean
 * customer is also grabbed through its form with a renamed sign body and a new contact, and that
 * report is then passed. The other tests cover passing a new customer's report, a reporter without
 * review power, a user barred from the customer hub, refusing a delay, and brand search. The
 * preview helper opens a report's detail the same way for each reviewer test.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.fragment.customer.ReportAllFragment;
import com.example.boleme.ui.widget.TextItemLinearLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who may grab, pass or refuse, and what passing a report of an ocean customer does. */
@RunWith(RobolectricTestRunner.class)
public class ReviewRulesTest extends ClueTestCase {

    /**
     * The report id goes in the customerId extra, with tag 1 as every reviewing test here passes;
     * the no-power test passes 0 instead.
     */
    private static PreviewDetailActivity preview(String reportId) {
        return start(PreviewDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreviewDetailActivity.class)
                .putExtra("customerId", reportId).putExtra("tag", "1"));
    }

    @Test
    public void passingAReportOfAnOceanCustomerHandsTheCustomerToTheReporter() throws Exception {
        openMain("1001");
        // Report 5009 is built with the same fields the fixtures carry, including an empty
        // refuseReasonList. It is then added straight to the reports table, for ocean customer
        // 4003 reported by 1002.
        JsonObject report = new JsonObject();
        report.addProperty("id", 5009);
        report.addProperty("customerId", 4003);
        report.addProperty("status", 2);
        report.addProperty("statusExamine", 0);
        report.addProperty("userId", "1002");
        report.addProperty("fullBrand", "青岛啤酒");
        report.addProperty("customerCompany", "青岛啤酒股份有限公司");
        report.addProperty("attribute", "直客");
        report.add("refuseReasonList", new com.google.gson.JsonArray());
        server.db.table("reports").add(report);
        // The ocean record of 4003 is given approval 1 before the preview opens, so the preview
        // sees it on its first load.
        record("ocean", "customerId", "4003").addProperty("approval", "1");

        PreviewDetailActivity detail = preview("5009");
        waitFor(() -> "待审核".equals(text(detail, R.id.tv_status)));
        // btn_other opens the ocean customer's preview, which reads the same report data.
        click(detail, R.id.btn_other);
        com.example.boleme.ui.activity.customer.ocean.PreOceanDetailActivity ocean =
                nextScreen(com.example.boleme.ui.activity.customer.ocean.PreOceanDetailActivity.class);
        // llBrand is read by reflection and its text through textOf, since its widget type is not
        // referenced here.
        Object brand = get(ocean, "llBrand");
        waitFor(() -> "青岛啤酒".equals(textOf(brand)));
        click(detail, R.id.btn_pass);
        tapInDialog("确定");
        waitFor(() -> "已通过".equals(text(detail, R.id.tv_status)));
        // Once passed, the two decision buttons are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_twoBtn).getVisibility());
        // Passing removes 4003 from the ocean table and gives the customer to the reporter 1002.
        assertNull(record("ocean", "customerId", "4003"));
        assertEquals("1002", server.db.where("customers", c -> "4003".equals(c.get("customerId").getAsString()))
                .get(0).get("userId").getAsString());
    }

    @Test
    public void passingAnOceanReportGivesTheCustomerTheSignBodyChosenInTheForm() throws Exception {
        openMain("1001");
        OceanDetailActivity ocean = start(OceanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OceanDetailActivity.class).putExtra("customerId", "4002"));
        // The brand text only has to start with the brand, since the screen may add more after it.
        waitFor(() -> text(ocean, R.id.tv_brand_name).startsWith("格力"));
        assertEquals("广告代理甲", ((TextSetLinearLayout) ocean.findViewById(R.id.ll_signBody)).getText());
        click(ocean, R.id.btn_rob);
        AddOceanCustomerActivity form = nextScreen(AddOceanCustomerActivity.class);
        TextItemLinearLayout formSign = form.findViewById(R.id.ll_signBody);
        waitFor(() -> "广告代理甲".equals(formSign.getText()));
        // the sign body renamed in the form
        click(form, R.id.ll_signBody);
        SignAddActivity sign = nextScreen(SignAddActivity.class);
        click(sign, R.id.tv_name);
        SignEditActivity edit = nextScreen(SignEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_sign)).setText("格力广告代理乙");
        click(edit, R.id.btn_other);
        click(sign, R.id.btn_save);
        assertEquals("格力广告代理乙", formSign.getText());
        // 格力 has no contact yet: the report names one
        View contact = row(form.findViewById(R.id.rv_new_customer), "客户联系人1");
        ((EditText) contact.findViewById(R.id.et_contact)).setText("赵磊");
        ((EditText) contact.findViewById(R.id.et_phone)).setText("13900000042");
        ((EditText) contact.findViewById(R.id.et_department)).setText("品牌部");
        contact.findViewById(R.id.tv_gender).performClick();
        pick("男");
        click(form, R.id.btn_save);
        // The report for 4002 appears in the table only once the save request has completed.
        waitFor(() -> record("reports", "customerId", "4002") != null);

        // The id of the report just created is read back and used to open its preview.
        PreviewDetailActivity detail = preview(record("reports", "customerId", "4002").get("id").getAsString());
        waitFor(() -> "待审核".equals(text(detail, R.id.tv_status)));
        click(detail, R.id.btn_pass);
        tapInDialog("确定");
        waitFor(() -> "已通过".equals(text(detail, R.id.tv_status)));
        CustomerDetailActivity customer = start(CustomerDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CustomerDetailActivity.class).putExtra("customerId", "4002"));
        // The customer page shows the sign body chosen in the form, not the ocean record's
        // original one.
        waitFor(() -> "签约主体：格力广告代理乙".equals(text(customer, R.id.tv_signBody)));
        // the customer takes the report's contact, and is listed under 本地客户
        JsonObject passed = record("customers", "customerId", "4002");
        // The passed customer's first contact is the one named in the report, and its userIdType
        // is stored as 3.
        assertEquals("赵磊", passed.getAsJsonArray("contacts").get(0).getAsJsonObject().get("contactName").getAsString());
        assertEquals("3", passed.get("userIdType").getAsString());
    }

    @Test
    public void passingANewCustomersReportMakesItTheReportersCustomer() throws Exception {
        openMain("1001");
        PreviewDetailActivity detail = preview("5001");
        waitFor(() -> "待审核".equals(text(detail, R.id.tv_status)));
        click(detail, R.id.btn_pass);
        tapInDialog("确定");
        waitFor(() -> "已通过".equals(text(detail, R.id.tv_status)));
        // A pass creates customer 5101 owned by the reporter 1002, with the report's brand.
        JsonObject customer = record("customers", "customerId", "5101");
        assertEquals("1002", customer.get("userId").getAsString());
        assertEquals("三元", customer.get("brand").getAsString());
    }

    /**
     * Calls a public no-argument getText by reflection and converts the result with
     * String.valueOf, so null comes back as the text null. Any reflection failure becomes an
     * IllegalStateException.
     */
    private static String textOf(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getText").invoke(item));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aReporterWithoutReviewPowerSeesOnlyOwnReportsAndCannotPassOrRefuse() throws Exception {
        // User 1002 sees its own two reports in the all tab but not the third.
        openMain("1002");
        ReportExamineActivity review = start(ReportExamineActivity.class);
        RecyclerView all = ReportExamineActivityTest.list(review, ReportAllFragment.class);
        waitFor(() -> row(all, "三元") != null);
        assertNotNull(row(all, "燕京啤酒"));
        assertNull(row(all, "同仁堂"));

        // Tag 0 opens the preview as the reporter; for the refused report 5002, the decision
        // buttons are hidden and btn_commit is shown.
        PreviewDetailActivity detail = start(PreviewDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PreviewDetailActivity.class).putExtra("customerId", "5002").putExtra("tag", "0"));
        waitFor(() -> "已拒绝".equals(text(detail, R.id.tv_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_twoBtn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void aUserWithoutRolesCannotOpenTheCustomerHub() throws Exception {
        MainActivity main = openMain("1002");
        // Tapping the customer tab as 1002 only toasts that there is no permission.
        click(main, R.id.rb_customer);
        assertTrue(toasted("暂无权限"));
    }

    @Test
    public void refusingADelayRequestNeedsAReasonAndKeepsIt() throws Exception {
        openMain("1001");
        // The delay detail needs both the protection id and the customer id.
        DelayDetailActivity detail = start(DelayDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DelayDetailActivity.class).putExtra("protectionId", "6001").putExtra("customerId", "6101"));
        waitFor(() -> "待审核".equals(text(detail, R.id.tv_status)));
        click(detail, R.id.btn_refuse);
        RefuseReasonActivity reason = nextScreen(RefuseReasonActivity.class);
        click(reason, R.id.btn_submit);
        assertTrue(toasted("请填写拒绝理由"));
        ((EditText) reason.findViewById(R.id.et_content)).setText("附件不是拜访照片");
        click(reason, R.id.btn_submit);
        waitFor(reason::isFinishing);
        JsonObject protection = record("protections", "protectionId", "6001");
        // Refusing sets the protection's status to 3 and keeps the reason as the rejectDesc of the
        // first protectionRejectList entry.
        assertEquals("3", protection.get("status").getAsString());
        assertEquals("附件不是拜访照片", protection.getAsJsonArray("protectionRejectList").get(0).getAsJsonObject()
                .get("rejectDesc").getAsString());
        waitFor(() -> "已拒绝".equals(text(detail, R.id.tv_status)));
    }

    @Test
    public void searchFindsReportsByBrand() throws Exception {
        openMain("1001");
        ReportExamineActivity review = start(ReportExamineActivity.class);
        // Search runs on a separate screen, and the query is sent with the search editor action.
        click(review, R.id.fl_search);
        SearchExamineActivity search = nextScreen(SearchExamineActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("燕京");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.rv_content);
        waitFor(() -> row(hits, "燕京啤酒") != null);
        // The search matches by brand, so a report of another brand is absent from the hits.
        assertNull(row(hits, "三元"));
    }
}
