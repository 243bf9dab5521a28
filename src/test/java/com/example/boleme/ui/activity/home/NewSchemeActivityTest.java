/*
 * Covers the new and edit plan screen through every picker it opens. City, screen type and
 * industry are chosen in activities started for a result, whose results go back through
 * nextForResult and returnResult. Sales type, seconds and frequency come from picker dialogs
 * turned by pick. A saved plan is checked in the server's plans table, and the detail screen it
 * leads to is started from the recorded intent. The third test walks the checks: missing city, end
 * date not after start, the screen-type confirm button, and a rejected frequency that clears both
 * timing choices.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.boleme.OrderPlanTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.widget.timeselect.MNCalendarVertical;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewSchemeActivityTest extends OrderPlanTestCase {

    /** The new-plan screen as OrderDetailActivity opens it for the order 农夫山泉. */
    private NewSchemeActivity newPlan() {
        // orderid goes in as an int, and 4805 is the value the saved plans row is looked up by
        // afterwards.
        return start(NewSchemeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewSchemeActivity.class)
                .putExtra("orderid", 4805).putExtra("name", "农夫山泉").putExtra("ordernum", "DD202612010002")
                .putExtra("createtime", 1796054400).putExtra("isedit", false));
    }

    @Test
    public void aNewPlanIsSavedFromItsPickersAndOpensItsDetail() throws Exception {
        signIn("1001");
        NewSchemeActivity scheme = newPlan();
        click(scheme, R.id.ll_city);
        MapCityActivity city = nextForResult(scheme, MapCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.recycleview);
        // The city list loads from the server, so at least three rows are awaited before position
        // 2, 上海, is clicked.
        waitFor(() -> cities.getAdapter().getItemCount() >= 3);
        row(cities, 2).performClick();
        returnResult(scheme, city);
        assertEquals("上海", text(scheme, R.id.tv_city));

        click(scheme, R.id.ll_screentype);
        UpDownScreenActivity screen = nextForResult(scheme, UpDownScreenActivity.class);
        click(screen, R.id.img_typetop);
        click(screen, R.id.btnYes);
        returnResult(scheme, screen);
        assertEquals("上屏", text(scheme, R.id.tv_screentype));

        click(scheme, R.id.ll_salestype);
        // The sales type dialog is checked at once, while the seconds and frequency dialogs below
        // are waited for.
        assertEquals(true, dialogShows("销售类型"));
        pick(0);
        click(scheme, R.id.ll_industry);
        IndustryActivity industry = nextForResult(scheme, IndustryActivity.class);
        RecyclerView trades = industry.findViewById(R.id.industry_right);
        // Exactly two trades must be listed before position 1, 汽车服务, is clicked.
        waitFor(() -> trades.getAdapter().getItemCount() == 2);
        row(trades, 1).performClick();
        returnResult(scheme, industry);
        assertEquals("汽车服务", text(scheme, R.id.tv_industry));

        click(scheme, R.id.ll_timelong);
        waitFor(() -> dialogShows("广告秒数"));
        pick(2);
        click(scheme, R.id.ll_deliveryfrequency);
        waitFor(() -> dialogShows("投放频次"));
        pick(1);
        ((EditText) scheme.findViewById(R.id.ed_singleprice)).setText("800");
        click(scheme, R.id.tv_gopoint);

        waitFor(scheme::isFinishing);
        assertEquals("新建方案成功", toast());
        JsonObject plan = server.db.where("plans", p -> "4805".equals(p.get("orderId").getAsString())).get(0);
        // The eight stored values are joined into one string so a failure shows them all; the
        // expected text follows the order city, type, sale type, trade, seconds, frequency, price,
        // status.
        assertEquals("310100 001 001 0102 003 002 800 001", String.join(" ", plan.get("city").getAsString(),
                plan.get("typeCode").getAsString(), plan.get("saleTypeCode").getAsString(), plan.get("tradeCode").getAsString(),
                plan.get("secondsCode").getAsString(), plan.get("numbersCode").getAsString(), plan.get("singlePrice").getAsString(),
                plan.get("status").getAsString()));
        // Robolectric's getNextStartedActivity removes the intent it returns, so it is read only
        // once here.
        Intent detail = shadowOf(scheme).getNextStartedActivity();
        assertEquals(ProgramDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(plan.get("id").getAsInt(), detail.getIntExtra("planId", 0));
        // the new plan's record names who saved it
        ProgramDetailsActivity details = start(ProgramDetailsActivity.class, detail);
        waitFor(() -> "张伟".equals(text(details, R.id.tv_name)));
    }

    @Test
    public void editingASavedPlanKeepsItsChoicesAndSavesTheChange() throws Exception {
        signIn("1001");
        // The row is changed in the server's table before the detail opens, so the screen reads
        // status 001 and shows 未选点.
        row("plans", "3902").addProperty("status", "001");
        ProgramDetailsActivity detail = start(ProgramDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("planId", 3902));
        waitFor(() -> "未选点".equals(text(detail, R.id.tv_programmestatues)));
        click(detail, R.id.btnOther);
        NewSchemeActivity edit = next(detail, NewSchemeActivity.class);
        // The edit form fills from the saved plan after loading, so 北京 is awaited before the title
        // and mode are read.
        waitFor(() -> "北京".equals(text(edit, R.id.tv_city)));
        assertEquals("编辑方案", text(edit, R.id.tv_title));
        assertEquals("独播", text(edit, R.id.tv_deliverymode));
        ((EditText) edit.findViewById(R.id.ed_singleprice)).setText("650");
        click(edit, R.id.tv_gopoint);
        waitFor(edit::isFinishing);
        assertEquals("编辑方案成功", toast());
        JsonObject plan = row("plans", "3902");
        // Only the price was typed; seconds 002, frequency 001 and city 110100 coming back
        // unchanged shows the edit kept the earlier choices.
        assertEquals("650 002 001 110100", String.join(" ", plan.get("singlePrice").getAsString(),
                plan.get("secondsCode").getAsString(), plan.get("numbersCode").getAsString(), plan.get("city").getAsString()));
    }

    @Test
    public void aPlanNeedsItsFieldsDatesInOrderAndAnAllowedFrequency() throws Exception {
        signIn("1001");
        int plans = server.db.table("plans").size();
        NewSchemeActivity scheme = newPlan();
        // With nothing chosen, saving stops at the first check, the city, and must add no plans
        // row.
        click(scheme, R.id.tv_gopoint);
        assertEquals("请选择投放城市", toast());
        assertEquals(plans, server.db.table("plans").size());

        click(scheme, R.id.rl_timeend);
        MNCalendarVertical calendar = popup().getContentView().findViewById(R.id.mnCalendarVertical);
        // The start is set to the current time before confirming, so the end is not after it and
        // the order toast follows.
        calendar.setStartDate(new Date(System.currentTimeMillis()));
        popup().getContentView().findViewById(R.id.popu_yes).performClick();
        assertEquals("结束时间必须大于开始时间", toast());

        click(scheme, R.id.ll_screentype);
        UpDownScreenActivity screen = nextForResult(scheme, UpDownScreenActivity.class);
        // the screen shares nothing: no share icon, nor its word
        ArrayList<View> share = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(share, "分享", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(share.isEmpty() && !screen.findViewById(R.id.btnIcon).isShown());
        // A second tap on the same type unselects it, so btnYes is visible only while a type is
        // chosen.
        click(screen, R.id.img_typebottom);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnYes).getVisibility());
        click(screen, R.id.img_typebottom);
        assertEquals(View.GONE, screen.findViewById(R.id.btnYes).getVisibility());

        click(scheme, R.id.ll_timelong);
        waitFor(() -> dialogShows("广告秒数"));
        // Seconds at index 3 with frequency at index 3 is a pair the screen rejects, and both
        // fields fall back to 请选择.
        pick(3);
        click(scheme, R.id.ll_deliveryfrequency);
        waitFor(() -> dialogShows("投放频次"));
        pick(3);
        assertEquals("投放频次不规范!", toast());
        assertEquals("请选择", text(scheme, R.id.tv_timelong));
        assertEquals("请选择", text(scheme, R.id.tv_deliveryfrequency));
    }
}
