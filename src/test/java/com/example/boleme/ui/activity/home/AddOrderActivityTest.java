/*
 * Checks that AddOrderActivity keeps tv_independentselection disabled until one of customer 2001's
 * existing orders is ticked. It also checks that the action passes that order's id to
 * NewSchemeActivity. Tapping the same tick again clears the choice and disables the action once
 * more.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.OrderPlanTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.adapter.home.CustomOrderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddOrderActivityTest extends OrderPlanTestCase {

    @Test
    public void anExistingOrderMustBeChosenBeforePlanningOnIt() throws Exception {
        signIn("1001");
        AddOrderActivity add = start(AddOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddOrderActivity.class)
                .putExtra("customid", "2001").putExtra("customname", "广州蓝月亮实业有限公司")
                .putExtra("custombrand", "蓝月亮").putExtra("customare", "北京"));
        RecyclerView orders = add.findViewById(R.id.recyclerview);
        // The orders load asynchronously; the test waits until the adapter holds both of the
        // customer's orders.
        waitFor(() -> ((CustomOrderAdapter) orders.getAdapter()).getData().size() == 2);
        View plan = add.findViewById(R.id.tv_independentselection);
        assertFalse(plan.isEnabled());

        // The second order's tick alone enables planning; it carries id 4801, checked on the next
        // screen.
        row(orders, 1).findViewById(R.id.img_choose).performClick();
        assertTrue(plan.isEnabled());
        click(add, R.id.tv_independentselection);
        NewSchemeActivity scheme = next(add, NewSchemeActivity.class);
        assertEquals(4801, scheme.getIntent().getIntExtra("orderid", 0));

        // A second tap on the same tick clears the choice, so no order is selected and planning is
        // disabled again.
        row(orders, 1).findViewById(R.id.img_choose).performClick();
        assertFalse(plan.isEnabled());
    }
}
