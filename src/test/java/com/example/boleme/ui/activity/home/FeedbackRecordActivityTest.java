/*
 * Opens the feedback record screen for plan 3801 and waits for its two entries to be bound. It
 * then checks that the top row is the newest one, showing 确认方案 from 客户王强.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.count;
import static com.example.boleme.ui.activity.home.PlanScreens.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer's feedback on a plan, newest first. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRecordActivityTest extends AppTestCase {

    @Test
    public void showsThePlansFeedbackNewestFirst() throws InterruptedException {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackRecordActivity.class).putExtra("planid", 3801);
        FeedbackRecordActivity screen = start(FeedbackRecordActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The records arrive from the server asynchronously, so the test waits until both rows are
        // bound.
        waitFor(() -> count(list) == 2);
        // row() lays the list out first, so the view holder for position 0 exists when it is read.
        View first = row(list, 0);
        assertEquals("确认方案", ((TextView) first.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("客户王强", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
    }
}
