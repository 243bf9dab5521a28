/*
 * Opens orders from user 1001's media tab and checks the order-detail screen in its two forms. An
 * order without plans offers a new plan and can be deleted. An order with plans lists them without
 * a delete, and each plan opens its detail. openOrder waits until the media list holds all four
 * orders before clicking, because the row positions are fixed by that data.
 */
package com.example.boleme.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.OrderPlanTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.activity.home.NewSchemeActivity;
import com.example.boleme.ui.activity.home.ProgramDetailsActivity;
import com.example.boleme.ui.adapter.order.OrderAdapter;
import com.example.boleme.ui.fragment.media.MediaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends OrderPlanTestCase {

    /** User 1001's media tab, the order in the given row of its four. */
    private OrderDetailActivity openOrder(int position) throws Exception {
        MainActivity main = startSignedIn("1001");
        click(main, R.id.rb_media);
        idle();
        RecyclerView list = fragment(main, MediaFragment.class).getView().findViewById(R.id.recyclerview);
        // Row positions 2 and 3 name the intended orders only once all four orders have loaded.
        waitFor(() -> ((OrderAdapter) list.getAdapter()).getData().size() == 4);
        row(list, position).performClick();
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        return detail;
    }

    @Test
    public void anOrderWithoutPlansOffersANewPlanAndIsDeleted() throws Exception {
        OrderDetailActivity detail = openOrder(2);
        waitFor(() -> "农夫山泉".equals(text(detail, R.id.ll_ordername)));
        assertEquals("订单编号：DD202612010002", text(detail, R.id.ll_ordernumber));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_noprogramme).getVisibility());

        click(detail, R.id.item_order_newplan);
        // The new-plan button asks for confirmation, and the scheme screen is started only after
        // the dialog's 确定.
        clickInDialog("确定");
        NewSchemeActivity scheme = next(detail, NewSchemeActivity.class);
        assertEquals("新建方案", text(scheme, R.id.tv_title));
        assertEquals("订单编号：DD202612010002", text(scheme, R.id.ll_ordernumber));

        // The detail screen is still present under the scheme screen, so delete can be clicked on
        // it directly.
        click(detail, R.id.tv_delete);
        clickInDialog("确定");
        // Deleting finishes the screen once the server answers, and only then are the toast and
        // the missing row checked.
        waitFor(detail::isFinishing);
        assertEquals("删除订单成功", toast());
        assertNull(row("orders", "4805"));
    }

    /** An order's plans list their figures without a delete; a plan opens its detail with the same figures. */
    @Test
    public void anOrderWithPlansListsThemWithoutDeleteAndOpensOne() throws Exception {
        OrderDetailActivity detail = openOrder(3);
        waitFor(() -> "共2个方案".equals(text(detail, R.id.tv_numberscheme)));
        // When the order has plans, the delete row is GONE rather than merely hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_delete).getVisibility());
        RecyclerView plans = detail.findViewById(R.id.recyclerview);
        View plan = row(plans, 1);
        assertEquals("方案编号：FA20270302", text(plan, R.id.tv_programmenumber));
        assertEquals("客户确认中", text(plan, R.id.tv_programmestatues));
        assertEquals("时长：10秒", text(plan, R.id.tv_programmetimelong));
        assertEquals("频次：300次/天", text(plan, R.id.tv_programmefrequency));
        plan.performClick();
        ProgramDetailsActivity program = next(detail, ProgramDetailsActivity.class);
        // The plan id is passed as an int extra. The default of 0 would show up here if the extra
        // were missing.
        assertEquals(3802, program.getIntent().getIntExtra("planId", 0));
        waitFor(() -> "时长：10秒".equals(text(program, R.id.tv_programmetimelong)));
        assertEquals("频次：300次/天", text(program, R.id.tv_programmefrequency));
        assertEquals("上刊单价：700", text(program, R.id.tv_programmeprice));
    }

    /**
     * Reads the TextView under a given row view. A view of another kind fails with a
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
