/*
 * Refuses a pending report through the review screen as user 1001. The test opens the report's
 * preview, tries an empty refusal reason to get the validation toast, then submits a reason. It
 * checks the stored report, the preview's status and the refused tab. It also provides the static
 * list lookup that the delay and rules tests use to find a tab's RecyclerView by fragment class.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.fragment.customer.RefusedFragment;
import com.example.boleme.ui.fragment.customer.ReportAllFragment;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportExamineActivityTest extends ClueTestCase {

    @Test
    public void refuseAPendingReportWithAReason() throws Exception {
        MainActivity main = openMain("1001");
        tapCustomerEntry(main, R.id.tv_reportCustomer);
        ReportExamineActivity review = nextScreen(ReportExamineActivity.class);
        RecyclerView all = list(review, ReportAllFragment.class);
        // The rows are checked after the first is bound, since all three come from the same load
        // of the all tab.
        waitFor(() -> row(all, "三元") != null);
        assertNotNull(row(all, "燕京啤酒"));
        assertNotNull(row(all, "同仁堂"));

        tapItem(all, "三元");
        PreviewDetailActivity detail = nextScreen(PreviewDetailActivity.class);
        waitFor(() -> "待审核".equals(text(detail, R.id.tv_status)));
        click(detail, R.id.btn_refuse);
        RefuseReasonActivity reason = nextScreen(RefuseReasonActivity.class);
        // An empty reason is rejected with a toast and the screen stays open, so the second submit
        // below goes to the same activity.
        click(reason, R.id.btn_submit);
        assertTrue(toasted("请填写拒绝理由"));
        ((EditText) reason.findViewById(R.id.et_content)).setText("品牌已由他人报备");
        click(reason, R.id.btn_submit);

        waitFor(reason::isFinishing);
        // Report 5001 is stored with statusExamine 2 and the reason as the first entry of
        // refuseReasonList.
        JsonObject report = record("reports", "id", "5001");
        assertEquals("2", report.get("statusExamine").getAsString());
        assertEquals("品牌已由他人报备", report.getAsJsonArray("refuseReasonList").get(0).getAsString());
        // The preview and the review screen's refused tab both update after the reason screen
        // closes, and each is waited on separately.
        waitFor(() -> "已拒绝".equals(text(detail, R.id.tv_status)));
        RecyclerView refused = list(review, RefusedFragment.class);
        waitFor(() -> row(refused, "三元") != null);

        // the title bar's arrow closes the report
        tapTitleBarLeft(detail);
        assertTrue(detail.isFinishing());
    }

    /** The list of the review screen's tab that shows the given fragment. */
    static RecyclerView list(android.support.v4.app.FragmentActivity screen, Class<? extends Fragment> tab) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_reportAll);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
