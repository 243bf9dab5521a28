/*
 * Checks two features of plan 3801's details screen against the fake server: the export of
 * selected points and the look-for-sale dialog. Before each test, user 1001 signs in and a fresh
 * details screen opens. The export test reads the CSV the app writes to external storage. The sale
 * test reads the dialog's counts, adds a planPoints row for another plan directly in the server
 * database, and then reads the counts again. lookForSale depends on ShadowDialog's latest dialog,
 * so the old dialog is dismissed between the two readings.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.clickDialog;
import static com.example.boleme.ui.activity.home.PlanScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From a plan's details, what is still for sale and the selected points as a file. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsExportTest extends AppTestCase {
    private ProgramDetailsActivity details;

    @Before
    public void openPlan3801() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("planId", 3801);
        // Kept in a field because every test acts on this same screen instance.
        details = start(ProgramDetailsActivity.class, intent);
    }

    @Test
    public void selectedPointsAreDownloadedAsAFile() throws Exception {
        details.findViewById(R.id.tv_slexport).performClick();
        // Export goes ahead only after the dialog is confirmed.
        clickDialog("确定");
        waitFor(() -> shown("下载成功,请到SD卡demoapp文件夹下查看"));
        // The file lands in external storage under demoapp, named after the plan id.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "demoapp"), "selected-3801.csv");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("5801,国贸大厦,写字楼,2"));
        // Premises outside the plan's selection must not appear in the export at all.
        assertTrue(text, !text.contains("建外SOHO"));
    }

    @Test
    public void pointsOtherPlansChooseAreNoLongerForSale() throws InterruptedException {
        int[] before = lookForSale();
        // plan 3803 takes 3 more points in 建外SOHO
        JsonObject taken = new JsonObject();
        taken.addProperty("planId", "3803");
        taken.addProperty("pid", "5802");
        taken.addProperty("choosePointNum", 3);
        // Written straight into the server's planPoints table, without going through any screen,
        // so the next dialog must reload the counts from the server.
        server.db.table("planPoints").add(taken);
        // Closes the first sale dialog before asking again, so the second reading comes from a
        // newly opened dialog.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        int[] after = lookForSale();
        assertEquals(before[0], after[0]);
        // Only the point count drops by the 3 taken points; for example {2, 10} before must read
        // {2, 7} after, while the premise count stays the same.
        assertEquals(before[1] - 3, after[1]);
    }

    /** The premises and points the look-for-sale dialog shows. */
    private int[] lookForSale() throws InterruptedException {
        // Remembers the current latest dialog, so the wait ends only on the dialog this click
        // opens and not on an older one that already has tv_sale.
        Dialog shown = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.tv_looksale).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sale) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String sale = ((TextView) dialog.findViewById(R.id.tv_sale)).getText().toString();
        String point = ((TextView) dialog.findViewById(R.id.tv_point)).getText().toString();
        // Takes the number before the first '个' in each label, e.g. 3 from "3个…"; a label without
        // '个' makes substring(0, -1) throw.
        return new int[]{Integer.parseInt(sale.substring(0, sale.indexOf('个'))), Integer.parseInt(point.substring(0, point.indexOf('个')))};
    }
}
