/*
 * Drives AddCustomerActivity, the customer report form, against the test server through its entry
 * types. Type 1 is opened from MainActivity's "+" menu; type 2 edit, type 6 resubmission of a
 * refused report and type 8 move to national are opened with a DetailList extra, as the detail
 * screens pass it. openReport, choose, fillCompanyAndContact and openWithDetail carry the shared
 * steps. Each test saves, waits for the form to finish, then reads the reports, keys or customer
 * rows the server wrote. The longest test follows a new report through review and approval into
 * the customer detail to check its contacts.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerActivityTest extends CustomerPartTestCase {

    /** Main "+" menu → 新增客户: the report form of type 1. */
    private AddCustomerActivity openReport() throws Exception {
        // openReport signs in as 1001 itself, so the tests that use it do no other sign-in.
        signIn("1001");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.img_add).performClick();
        // mMoreWindow is private, so reflection reaches the popup to click its new-customer entry.
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("mMoreWindow");
        f.setAccessible(true);
        ((PopupWindow) f.get(main)).getContentView().findViewById(R.id.tv_new_customer).performClick();
        AddCustomerActivity add = next(main, AddCustomerActivity.class);
        // The form's opening request adds a row to the keys table, and the save later marks a key
        // used, so the form is not touched before that row exists.
        waitFor(() -> !server.db.table("keys").isEmpty());
        settle();
        return add;
    }

    /**
     * Shared picker step for the brand and full-name rows: both open BrandNameActivity, whose
     * first search hit is selected and confirmed with btn_other.
     */
    private void choose(AddCustomerActivity add, int row, String text) throws Exception {
        add.findViewById(row).performClick();
        BrandNameActivity brand = next(add, BrandNameActivity.class);
        search(brand.findViewById(R.id.et_search), text);
        RecyclerView list = brand.findViewById(R.id.rv_brand);
        waitFor(() -> count(list) > 0);
        row(list, 0).performClick();
        brand.findViewById(R.id.btn_other).performClick();
        idle();
    }

    /** The child company from the server's list, and the first contact. */
    private void fillCompanyAndContact(AddCustomerActivity add) throws Exception {
        add.findViewById(R.id.ll_childCompany).performClick();
        // Waits for a visible dialog that is not the LoadingDialog, that is, the child-company
        // list once the server has answered, before picking from it.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.example.boleme.ui.widget.LoadingDialog));
        pick("北京分公司");
        RecyclerView contacts = add.findViewById(R.id.rv_new_customer);
        View first = row(contacts, 0);
        ((EditText) first.findViewById(R.id.et_contact)).setText("王经理");
        ((EditText) first.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) first.findViewById(R.id.et_department)).setText("市场部");
        // Gender is chosen from a dialog rather than typed.
        first.findViewById(R.id.tv_gender).performClick();
        pick("男");
    }

    @Test
    public void reportsCustomerUnderOwnBrandAndFullNameWithProof() throws Exception {
        grantStorage();
        AddCustomerActivity add = openReport();
        add.findViewById(R.id.ll_industry).performClick();
        pick("医疗服务");
        add.findViewById(R.id.ll_brandName).performClick();
        BrandNameActivity brands = next(add, BrandNameActivity.class);
        // btn_chooseBrand leaves the search list for typing a brand, which is later saved with
        // brandSource 1.
        brands.findViewById(R.id.btn_chooseBrand).performClick();
        BrandNameEditActivity ownBrand = next(brands, BrandNameEditActivity.class);
        ((EditText) ownBrand.findViewById(R.id.et_brandName)).setText("康宁大药房");
        ownBrand.findViewById(R.id.btn_other).performClick();
        idle();
        add.findViewById(R.id.ll_area).performClick();
        pick("北京市", "北京市");
        add.findViewById(R.id.ll_attribute).performClick();
        pick("直客");

        add.findViewById(R.id.ll_fullName).performClick();
        BrandNameActivity names = next(add, BrandNameActivity.class);
        names.findViewById(R.id.btn_chooseBrand).performClick();
        FullNameEditActivity ownName = next(names, FullNameEditActivity.class);
        ((EditText) ownName.findViewById(R.id.et_fullName)).setText("北京康宁大药房连锁有限公司");
        ownName.findViewById(R.id.btn_other).performClick();
        // The first confirm is refused until a proof photo is attached, and the latest toast says
        // so.
        assertEquals("请上传举证照片", ShadowToast.getTextOfLatestToast());
        idle();
        // Row 0 of rv_addImg is the add tile; after the pick the list counts one image.
        row(ownName.findViewById(R.id.rv_addImg), 0).performClick();
        idle();
        pickPicture(ownName);
        waitFor(() -> count(ownName.findViewById(R.id.rv_addImg)) == 1);
        ownName.findViewById(R.id.btn_other).performClick();
        idle();
        fillCompanyAndContact(add);

        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        JsonObject saved = server.db.find("reports", "brand", "康宁大药房");
        assertEquals("北京康宁大药房连锁有限公司", saved.get("customerCompany").getAsString());
        // A typed brand and a typed full name are both stored with source 1.
        assertEquals(1, saved.get("brandSource").getAsInt());
        assertEquals(1, saved.get("companySource").getAsInt());
        // The proof image saved with the report is the url of the first upload the server
        // recorded.
        assertEquals(server.db.table("uploads").get(0).get("url").getAsString(),
                saved.getAsJsonArray("urlListsBeans").get(0).getAsJsonObject().get("img").getAsString());
    }

    @Test
    public void reportsNewCustomerFromMainMenu() throws Exception {
        AddCustomerActivity add = openReport();
        add.findViewById(R.id.ll_industry).performClick();
        pick("医疗服务");
        choose(add, R.id.ll_brandName, "康宁");
        add.findViewById(R.id.ll_area).performClick();
        pick("北京市", "北京市");
        add.findViewById(R.id.ll_attribute).performClick();
        pick("直客");
        choose(add, R.id.ll_fullName, "康宁");
        fillCompanyAndContact(add);
        // a second contact, and a third row left empty
        for (int i = 0; i < 2; i++) {
            add.findViewById(R.id.btn_add_customer).performClick();
            idle();
        }
        View second = row(add.findViewById(R.id.rv_new_customer), 1);
        ((EditText) second.findViewById(R.id.et_contact)).setText("李静");
        ((EditText) second.findViewById(R.id.et_phone)).setText("13912345679");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);

        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.db.find("reports", "brand", "康宁医疗");
        assertEquals("110100", saved.get("areaCode").getAsString());
        assertEquals("王经理", saved.getAsJsonArray("contacts").get(0).getAsJsonObject().get("contactName").getAsString());
        // Saving marks the key fetched when the form opened as used.
        assertTrue(server.db.table("keys").get(0).has("used"));
        // 报备审核 lists the new report, pending, and opens it
        ReportExamineActivity review = start(ReportExamineActivity.class);
        // list is a helper of ReportExamineActivityTest that reads the RecyclerView of the
        // all-reports tab.
        RecyclerView all = ReportExamineActivityTest.list(review, com.example.boleme.ui.fragment.customer.ReportAllFragment.class);
        waitFor(() -> CustomerUi.text(all, "康宁医疗") != null);
        CustomerUi.clickRow(all, "康宁医疗");
        PreviewDetailActivity detail = next(review, PreviewDetailActivity.class);
        waitFor(() -> "待审核".equals(((android.widget.TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
        org.junit.Assert.assertNotNull(CustomerUi.text(detail.getWindow().getDecorView(), "北京康宁医疗科技有限公司"));
        // passed, a national report (是否全国推 not 是) is listed under 省区客户
        detail.findViewById(R.id.btn_pass).performClick();
        // Passing asks for confirmation before the status changes.
        press("确定");
        waitFor(() -> "已通过".equals(((android.widget.TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
        CustomerChoseActivity chooser = start(CustomerChoseActivity.class);
        // la_customer_tv leads from the chooser to CustomerActivity, whose list must now hold the
        // approved brand.
        chooser.findViewById(R.id.la_customer_tv).performClick();
        CustomerActivity customers = next(chooser, CustomerActivity.class);
        RecyclerView province = customers.findViewById(R.id.rv_customer);
        waitFor(() -> CustomerUi.column(province, R.id.tv_band_name).contains("康宁医疗"));
        // its 详情 numbers the typed contacts 1, 2; the empty row is not kept
        CustomerUi.clickRow(province, "康宁医疗");
        CustomerDetailActivity customer = next(customers, CustomerDetailActivity.class);
        ((android.support.v4.view.ViewPager) customer.findViewById(R.id.vp_customer)).setCurrentItem(1);
        waitFor(() -> customer.detailFragment.getView() != null && CustomerUi.text(customer.detailFragment.getView(), "李静") != null);
        View tab = customer.detailFragment.getView();
        // Only two numbered captions appear, because the third, empty contact row was dropped on
        // save.
        assertEquals(java.util.Arrays.asList("客户联系人1：", "客户联系人2："), CustomerUi.column(tab.findViewById(R.id.rv_customer), R.id.tv_contactNameNo));
        // the numbered caption is the row's only one
        org.junit.Assert.assertNull(CustomerUi.text(tab, "联系人"));
    }

    @Test
    public void reportNeedsRequiredFieldsAndAtMostSixContacts() throws Exception {
        AddCustomerActivity add = openReport();
        // An empty save is refused with the required-fields toast.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("\"*\"为必填项", ShadowToast.getTextOfLatestToast());
        idle();
        // Starting from one contact row, five adds give six rows, and the latest toast is the
        // contact-limit message.
        for (int i = 0; i < 5; i++) {
            add.findViewById(R.id.btn_add_customer).performClick();
            idle();
        }
        assertEquals(6, count(add.findViewById(R.id.rv_new_customer)));
        assertEquals(add.getString(R.string.contact_limit), ShadowToast.getTextOfLatestToast());
        // The reports table still holds 3 rows, so neither the refused save nor the row adds wrote
        // a report.
        assertEquals(3, server.db.table("reports").size());
    }

    /** Edit (type 2), opened with the detail that the detail screen's "编辑" passes. */
    @Test
    public void editsCustomerWithFirstContactRequiredAndEmojiDropped() throws Exception {
        // customer returns the server's own row object, so the checks after saving read it again
        // and see the update.
        JsonObject row = customer("2401", "康宁医疗", "直客");
        signIn("1001");
        // The sign-in screen runs once over the saved login before the form is opened directly
        // with its intent.
        start(com.example.boleme.ui.activity.home.SignInActivity.class);
        JsonObject detail = new JsonObject();
        detail.add("customer", row);
        detail.add("contacts", row.get("contacts"));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddCustomerActivity.class);
        intent.putExtra("type", 2);
        // The detail extra is the row and its contacts, converted by Gson into the DetailList
        // model the form reads.
        intent.putExtra("detail", new com.google.gson.Gson().fromJson(detail, com.example.boleme.model.customer.DetailList.class));
        AddCustomerActivity add = start(AddCustomerActivity.class, intent);
        settle();
        ((EditText) add.findViewById(R.id.et_describe)).setText("年度投放\uD83D\uDE00计划");
        add.findViewById(R.id.btn_save).performClick();
        // The first save is refused with the must-enter hint until the first contact row is filled
        // in below.
        assertEquals(add.getString(R.string.hint_must_enter), ShadowToast.getTextOfLatestToast());

        View first = row(add.findViewById(R.id.rv_new_customer), 0);
        ((EditText) first.findViewById(R.id.et_contact)).setText("王经理");
        ((EditText) first.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) first.findViewById(R.id.et_department)).setText("市场部");
        first.findViewById(R.id.tv_gender).performClick();
        pick("女");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        assertEquals("年度投放计划", row.get("customerSummary").getAsString());
        assertEquals("女", row.getAsJsonArray("contacts").get(0).getAsJsonObject().get("sex").getAsString());
    }

    @Test
    public void addressPickedNearTheUserFillsTheForm() throws Exception {
        // Location permissions are granted and the GPS provider is enabled before the address
        // chooser opens.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        com.baidu.mapapi.search.geocode.ReverseGeoCodeResult nearby = new com.baidu.mapapi.search.geocode.ReverseGeoCodeResult();
        nearby.error = com.baidu.mapapi.search.core.SearchResult.ERRORNO.NO_ERROR;
        nearby.setAddress("北京市东城区东长安街");
        com.baidu.mapapi.search.core.PoiInfo poi = new com.baidu.mapapi.search.core.PoiInfo();
        poi.name = "国家博物馆";
        poi.address = "北京市东城区东长安街16号";
        nearby.setPoiList(java.util.Collections.singletonList(poi));
        // The same result is queued twice, so two reverse-geocode lookups in the flow each get
        // one.
        com.baidu.mapapi.search.geocode.GeoCoder.queueReverseGeoCodeResult(nearby);
        com.baidu.mapapi.search.geocode.GeoCoder.queueReverseGeoCodeResult(nearby);

        AddCustomerActivity add = openReport();
        add.findViewById(R.id.fl_location).performClick();
        ChooseAddressActivity choose = next(add, ChooseAddressActivity.class);
        android.widget.ListView places = choose.findViewById(R.id.lv_location_position);
        // One POI yields two list entries; position 1 is the POI whose address ends up in
        // et_address.
        waitFor(() -> places.getAdapter().getCount() == 2);
        places.performItemClick(null, 1, 1);
        choose.findViewById(R.id.btn_other).performClick();
        // Robolectric does not deliver activity results on its own, so the chooser's result code
        // and intent are handed to the form directly.
        org.robolectric.Shadows.shadowOf(add).receiveResult(choose.getIntent(), org.robolectric.Shadows.shadowOf(choose).getResultCode(),
                org.robolectric.Shadows.shadowOf(choose).getResultIntent());
        assertEquals("北京市东城区东长安街16号", ((EditText) add.findViewById(R.id.et_address)).getText().toString());
    }

    /** AddCustomerActivity opened as the detail screens open it: a type and the customer's detail. */
    private AddCustomerActivity openWithDetail(int type, JsonObject row) throws Exception {
        // A complete first contact is put in, so the save passes the required-contact check seen
        // in the edit test.
        row.add("contacts", new com.google.gson.JsonParser().parse(
                "[{\"contactName\":\"王经理\",\"phone\":\"13912345678\",\"sex\":\"男\",\"department\":\"市场部\"}]"));
        signIn("1001");
        start(com.example.boleme.ui.activity.home.SignInActivity.class);
        JsonObject detail = new JsonObject();
        detail.add("customer", row);
        detail.add("contacts", row.get("contacts"));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddCustomerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("detail", new com.google.gson.Gson().fromJson(detail, com.example.boleme.model.customer.DetailList.class));
        AddCustomerActivity add = start(AddCustomerActivity.class, intent);
        settle();
        return add;
    }

    /** Type 6, from a refused report's preview: sent again for review under a fresh update key. */
    @Test
    public void resubmitsRefusedReport() throws Exception {
        // deepCopy keeps the form's extra apart from the stored report, so the checks below see
        // only what the save wrote.
        AddCustomerActivity add = openWithDetail(6, server.db.find("reports", "id", "5002").deepCopy());
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        JsonObject report = server.db.find("reports", "id", "5002");
        // Resubmitting resets the review status to 0 and keeps the report's owner as user 1002.
        assertEquals(0, report.get("statusExamine").getAsInt());
        assertEquals("1002", report.get("userId").getAsString());
        // The key used for this save is the one whose page is preCustomerUpdate.
        assertEquals("preCustomerUpdate", server.db.find("keys", "used", "true").get("page").getAsString());
    }

    /** Type 8, the detail's "转全国": a local customer becomes a national one, its identity locked. */
    @Test
    public void movesLocalCustomerToNational() throws Exception {
        JsonObject row = customer("2801", "康宁医疗", "直客");
        // type 0 marks the customer as local before the form opens with type 8.
        row.addProperty("type", "0");
        AddCustomerActivity add = openWithDetail(8, row);
        // The brand row is not clickable, so the customer's identity cannot be changed on this
        // form.
        org.junit.Assert.assertFalse(add.findViewById(R.id.ll_brandName).isClickable());
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        JsonObject report = server.db.find("reports", "customerId", "2801");
        // The move is stored as a pending report for customer 2801 with localToCountry 1.
        assertEquals("1", report.get("localToCountry").getAsString());
        assertEquals(0, report.get("statusExamine").getAsInt());
    }
}
