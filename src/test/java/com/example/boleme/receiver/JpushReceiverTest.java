/*
 * Sends JPush's notification-opened broadcast to the app and checks which activity the receiver
 * starts and with what extras. openNotification builds the broadcast the way the push SDK does,
 * with the notice's fields as a JSON string nested in the EXTRA JSON. started waits for the next
 * start request on the application and consumes it. The tests cover a page reached through a
 * server lookup, pages opened straight from the extras, and a notice that lacks a field.
 */
package com.example.boleme.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.boleme.AppTestCase;
import com.example.boleme.ui.activity.customer.CustomerDetailActivity;
import com.example.boleme.ui.activity.customer.CustomerOceanActivity;
import com.example.boleme.ui.activity.home.ProgramDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest extends AppTestCase {

    /** Opens a notification as JPush does: a broadcast that the manifest routes to JpushReceiver. */
    private static void openNotification(String extras) throws Exception {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // Limiting the intent to the app's own package lets the manifest-registered receiver get
        // it.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // extras is put as a string, so the EXTRA payload holds JSON inside a JSON string value.
        intent.putExtra("cn.jpush.android.EXTRA", new JSONObject().put("extras", extras).toString());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    private static Intent started() throws InterruptedException {
        // peek does not consume, so the wait leaves the intent in place for getNextStartedActivity
        // to take; the next call then sees a later start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A customer notice asks the server where the customer stands and opens its detail. */
    @Test
    public void customerNoticeOpensCustomerDetail() throws Exception {
        signIn("1001");
        openNotification("{\"customerId\":\"2001\",\"msg_title\":\"1\",\"turnPage\":\"customerDetail\",\"userId\":\"1001\",\"id\":511}");
        Intent intent = started();
        assertEquals(CustomerDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2001", intent.getStringExtra("customerId"));
        // The numeric id 511 arrives as the string extra messageId.
        assertEquals("511", intent.getStringExtra("messageId"));
    }

    /** Pages that need no lookup open at once; a notice missing a field opens nothing. */
    @Test
    public void directPagesAndIncompleteExtras() throws Exception {
        signIn("1001");
        openNotification("{\"customerId\":\"2002\",\"msg_title\":\"1\",\"turnPage\":\"fallOcean\",\"userId\":\"1001\",\"id\":513}");
        Intent ocean = started();
        assertEquals(CustomerOceanActivity.class.getName(), ocean.getComponent().getClassName());
        assertEquals("2002", ocean.getStringExtra("customerId"));

        // An empty turnPage with msg_title 2 opens the plan page, and customerId 3901 comes
        // through as the int extra planId.
        openNotification("{\"customerId\":\"3901\",\"msg_title\":\"2\",\"turnPage\":\"\",\"userId\":\"1001\",\"id\":501}");
        Intent plan = started();
        assertEquals(ProgramDetailsActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(3901, plan.getIntExtra("planId", 0));

        openNotification("{\"customerId\":\"2001\",\"msg_title\":\"1\",\"turnPage\":\"fallOcean\",\"id\":511}");
        // Checked straight after idle, with no wait; this notice has no userId.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
