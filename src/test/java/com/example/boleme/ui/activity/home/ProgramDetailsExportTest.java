package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.clickDialog;
import static com.example.boleme.ui.activity.home.PlanScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** H23: from a plan's details, what is still for sale and the selected points as a file. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsExportTest extends AppTestCase {
    private ProgramDetailsActivity details;

    @Before
    public void openPlan3801() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("planId", 3801);
        details = start(ProgramDetailsActivity.class, intent);
    }

    @Test
    public void selectedPointsAreDownloadedAsAFile() throws Exception {
        details.findViewById(R.id.tv_slexport).performClick();
        clickDialog("确定");
        waitFor(() -> "下载成功,请到SD卡demoapp文件夹下查看".equals(toast()));
        File file = new File(new File(Environment.getExternalStorageDirectory(), "demoapp"), "selected-3801.csv");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("5801,国贸大厦,写字楼,2"));
        assertTrue(text, !text.contains("建外SOHO"));
    }

    @Test
    public void lookingForSaleCountsWhatOtherPlansLeft() throws InterruptedException {
        details.findViewById(R.id.tv_looksale).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sale) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Beijing premises: 4-1, 6, 3-3 (all taken by plan 3802), 5-2, 2: 3+6+3+2 points in 4 premises left for plan 3801
        assertEquals("4个        楼盘", ((TextView) dialog.findViewById(R.id.tv_sale)).getText().toString());
        assertEquals("14个        点位", ((TextView) dialog.findViewById(R.id.tv_point)).getText().toString());
    }
}
