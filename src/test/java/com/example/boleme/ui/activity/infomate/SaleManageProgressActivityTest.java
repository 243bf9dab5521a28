/*
 * Follows the dashboard's 20万+ tab to the sales-process detail and checks each organisation's row
 * of reported customers with its KP meeting, install and trial rates. Only customers expecting 20万
 * or more are counted: three reported, one installed (1/3 = 33.3%) and two on trial (2/3 = 66.7%).
 */
package com.example.boleme.ui.activity.infomate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaleManageProgressActivityTest extends DashboardTestCase {

    @Test
    public void detailOfTheBigCustomersSalesProcess() throws Exception {
        BusinessCenterActivity center = openDashboard();
        show(center, "2026", 12);
        center.findViewById(R.id.rl_ten_more).performClick();
        idle();
        // The detail link is shown only on the big-customer tab, so the tab is clicked first.
        assertTrue(center.findViewById(R.id.tv_sale_detail).isShown());
        center.findViewById(R.id.tv_sale_detail).performClick();

        SaleManageProgressActivity detail = next(center, SaleManageProgressActivity.class);
        RecyclerView list = detail.findViewById(R.id.rcy_sale_detail);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // customers of 20万+ only: 蓝月亮, 农夫山泉, 瑞幸咖啡 (老北京布鞋 expects 10万)
        List<String> rows = rows(list, R.id.tv_business_center, R.id.tv_report_customs, R.id.tv_kp_meet,
                R.id.tv_install_screen, R.id.tv_try_play);
        assertEquals("新潮传媒集团|3|0.0%|33.3%|66.7%", rows.get(0));
        assertEquals("区客|3|0.0%|33.3%|66.7%", rows.get(1));
        // Row 4 is the big-customer division, which holds none of these customers, so every one of
        // its rates reads 0.0%.
        assertEquals("大客|0|0.0%|0.0%|0.0%", rows.get(4));
    }
}
