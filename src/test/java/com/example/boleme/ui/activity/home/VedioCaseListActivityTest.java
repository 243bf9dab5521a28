/*
 * Checks the video case list, reached from MainActivity's media entry. openCases and cases are
 * package-level helpers that SearchVedioActivityTest also uses. openCases waits for the main
 * screen's figures before tapping the entry, and cases reads the list's adapter data.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VedioCaseListActivityTest extends AppTestCase {

    static VedioCaseListActivity openCases() throws Exception {
        MainActivity main = start(MainActivity.class);
        TextView crowd = main.findViewById(R.id.tv_overcrowd);
        // Waiting for this loaded figure ensures the main screen's data has arrived before
        // rl_media is clicked.
        waitFor(() -> "1280万".equals(crowd.getText().toString()));
        main.findViewById(R.id.rl_media).performClick();
        return next(main, VedioCaseListActivity.class);
    }

    static List<?> cases(VedioCaseListActivity list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycleview)).getAdapter()).getData();
    }

    @Test
    public void casesListAllThenFilterByIndustry() throws Exception {
        signIn("1001");
        VedioCaseListActivity list = openCases();
        waitFor(() -> cases(list).size() == 4);
        assertEquals("共找到4个案例", ((TextView) list.findViewById(R.id.tvtoast)).getText().toString());

        RecyclerView industries = list.findViewById(R.id.rcy_title);
        // Picking the industry at position 1 filters the four cases down to its two, and the count
        // text follows the list.
        Lists.click(industries, 1);
        waitFor(() -> cases(list).size() == 2);
        assertEquals("共找到2个案例", ((TextView) list.findViewById(R.id.tvtoast)).getText().toString());
    }
}
