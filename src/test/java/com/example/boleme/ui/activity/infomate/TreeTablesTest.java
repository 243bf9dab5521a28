/*
 * Checks the tree table of organisations: clicking a row opens or closes its sub-organisations,
 * and the adapter's list type decides which levels are open at first. The first test starts
 * TableChartActivity straight from an intent carrying the extras the dashboard would set. The
 * second test fetches the server's reply itself and feeds it to TreeListAdpter without any screen.
 */
package com.example.boleme.ui.activity.infomate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.boleme.R;
import com.example.boleme.model.infomate.StatisticsPersonelBean;
import com.example.boleme.ui.adapter.infomate.TreeListAdpter;
import com.example.boleme.ui.widget.treeadpter.factory.ItemHelperFactory;
import com.example.boleme.ui.widget.treeadpter.wrapper.TreeRecyclerType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TreeTablesTest extends DashboardTestCase {

    @Test
    public void rowsOpenAndCloseTheirSubOrganisations() throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The extra keys are string resources, so they are read from the context rather than
        // written as literals.
        Intent intent = new Intent(c, TableChartActivity.class)
                .putExtra(c.getString(R.string.chart_type), "statics_personel")
                .putExtra(c.getString(R.string.key_year), "2026")
                .putExtra(c.getString(R.string.key_month), "12")
                .putExtra(c.getString(R.string.key_orig_id), "1")
                .putExtra(c.getString(R.string.key_u_level), "1")
                .putExtra(c.getString(R.string.key_sn), "BL001")
                .putExtra(c.getString(R.string.key_data_type), "0");
        TableChartActivity table = start(TableChartActivity.class, intent);
        RecyclerView list = table.findViewById(R.id.rcy_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // the group and its divisions 区客 / 大客 open; branches closed
        assertEquals(Arrays.asList("新潮传媒集团", "区客", "北京分公司", "上海分公司", "大客", "全国部"), rows(list, R.id.tv_business_center));

        // Clicking the closed Beijing branch at position 2 opens its one department directly under
        // it.
        click(list, 2);
        assertEquals(Arrays.asList("新潮传媒集团", "区客", "北京分公司", "北京销售一部", "上海分公司", "大客", "全国部"),
                rows(list, R.id.tv_business_center));
        // Closing the division at position 1 hides its branches together with the department just
        // opened, leaving 4 rows.
        click(list, 1);
        assertEquals(Arrays.asList("新潮传媒集团", "区客", "大客", "全国部"), rows(list, R.id.tv_business_center));
        click(list, 0);
        assertEquals(Arrays.asList("新潮传媒集团"), rows(list, R.id.tv_business_center));
        // Reopening the group brings back its children as they stood, with the division at
        // position 1 still closed.
        click(list, 0);
        assertEquals(Arrays.asList("新潮传媒集团", "区客", "大客", "全国部"), rows(list, R.id.tv_business_center));
    }

    @Test
    public void listTypeDecidesWhichLevelsShowAtFirst() throws Exception {
        String json;
        try (InputStream in = new URL(server.url() + "/dashboard/effectNUm?year=2026&month=12&org_id=1").openStream()) {
            // The \A delimiter matches only at the start of input, so Scanner returns the whole
            // stream as a single token.
            json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // The list sits under the reply's data key. It is written back to text and parsed again
        // with a TypeToken so that Gson knows the element type of the list.
        String data = new Gson().fromJson(json, JsonObject.class).get("data").toString();
        List<StatisticsPersonelBean> beans = new Gson().fromJson(data, new TypeToken<List<StatisticsPersonelBean>>() { }.getType());

        TreeListAdpter all = new TreeListAdpter(TreeRecyclerType.SHOW_ALL);
        all.getItemManager().replaceAllItem(ItemHelperFactory.createItems(beans, null));
        // SHOW_ALL opens every level, giving 9 rows, while the default adapter shows only the root
        // row.
        assertEquals(9, all.getItemCount());
        TreeListAdpter plain = new TreeListAdpter();
        plain.getItemManager().replaceAllItem(ItemHelperFactory.createItems(beans, null));
        assertEquals(1, plain.getItemCount());
    }

    private static void click(RecyclerView list, int position) {
        // Laying out first binds the view holders, because findViewHolderForAdapterPosition
        // returns null for rows that are not bound.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
