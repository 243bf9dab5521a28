/*
 * Opens plan 3801's map as user 1001 and exports the points still for sale to the plan. The test
 * confirms the dialog, waits for the success message, and then reads the CSV the app wrote under
 * external storage. Counts in the file must already exclude points that other plans in the test
 * data have taken.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.clickDialog;
import static com.example.boleme.ui.activity.home.PlanScreens.shown;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the plan map, the points still for sale to the plan as a file (users with app_output_point). */
@RunWith(RobolectricTestRunner.class)
public class SchemeMapExportTest extends AppTestCase {

    @Test
    public void pointsForSaleAreDownloadedAsAFile() throws Exception {
        signIn("1001");
        start(SignInActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeMapViewActivity.class)
                .putExtra("citycode", "110100").putExtra("city", "北京市").putExtra("lat", 39.9100)
                .putExtra("lng", 116.4560).putExtra("planid", 3801);
        SchemeMapViewActivity map = start(SchemeMapViewActivity.class, intent);
        View export = map.findViewById(R.id.img_export_sale);
        // The export button must be visible for this signed-in user before it is tapped.
        assertTrue(export.getVisibility() == View.VISIBLE);
        export.performClick();
        clickDialog("确定");
        // The export is only checked after this message, which appears once the file has been
        // written.
        waitFor(() -> shown("下载成功，保存路径：/SdCard/boleme/"));
        // Written under boleme in external storage, named vendibility- plus the plan id.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "boleme"), "vendibility-3801.csv");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // 国贸大厦: 4 points, 1 taken by plan 3803; 华贸中心: all 3 taken by plan 3802
        assertTrue(text, text.contains("5801,国贸大厦,写字楼,3"));
        assertTrue(text, !text.contains("华贸中心"));
    }
}
