/*
 * Tests the video-case search. search types words into the box and fires the keyboard's search
 * action. list returns whatever adapter the rcy_history view holds: history words before a search,
 * found cases after it. The first test reaches the screen from the case list, searches, then
 * reopens the screen to see the word kept in history. The second checks that blank input is
 * refused.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.ui.adapter.home.CustomPlayAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchVedioActivityTest extends AppTestCase {

    /**
     * Returns the raw adapter because this one RecyclerView switches between the history and
     * result adapters, so callers check the type before reading the data as cases.
     */
    private static BaseQuickAdapter<?, ?> list(SearchVedioActivity search) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rcy_history)).getAdapter();
    }

    private static void search(SearchVedioActivity search, String words) {
        EditText edit = search.findViewById(R.id.editSerch);
        edit.setText(words);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsCasesAndKeepsTheWordsInHistory() throws Exception {
        signIn("1001");
        VedioCaseListActivity cases = VedioCaseListActivityTest.openCases();
        cases.findViewById(R.id.btnIcon).performClick();
        SearchVedioActivity search = next(cases, SearchVedioActivity.class);
        // no history yet, nothing to clear
        assertFalse(search.findViewById(R.id.iv_delete_his).isShown());
        search(search, "汽车");
        // Checking for CustomPlayAdapter tells the result list apart from the history list that
        // shares this view.
        waitFor(() -> list(search) instanceof CustomPlayAdapter && list(search).getData().size() == 2);
        assertEquals("新能源汽车春季广告", ((VedioCaseModel.ListBean) list(search).getData().get(0)).getTitle());

        search.finish();
        // A fresh screen reads the history saved by the first one, so the search word outlives
        // that activity.
        SearchVedioActivity again = start(SearchVedioActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_history).getVisibility());
        assertEquals(Arrays.asList("汽车"), list(again).getData());
    }

    @Test
    public void emptyWordsAreRefused() {
        signIn("1001");
        SearchVedioActivity search = start(SearchVedioActivity.class);
        // Input made only of spaces counts as empty, so the words are trimmed before the check.
        search(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
