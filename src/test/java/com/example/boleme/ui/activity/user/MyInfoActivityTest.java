/*
 * Drives the SMS sign-in end to end through its popup form, then checks that the profile the fake
 * server keeps for that phone number reaches both the user tab of MainActivity and MyInfoActivity.
 * The code is not typed from a known value: it is read back from the server's smsCodes table, so
 * the test must wait for the code request to land first.
 */
package com.example.boleme.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.boleme.R;
import com.example.boleme.UserTabTestCase;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.activity.home.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest extends UserTabTestCase {

    /** After an SMS sign-in the user tab and 个人信息 show the profile the sign-in saved. */
    @Test
    public void profileShowsWhatTheSignInSaved() throws Exception {
        SignInActivity signIn = start(SignInActivity.class);
        signIn.findViewById(R.id.logine_switch).performClick();
        // The sign-in form lives in a PopupWindow opened by logine_switch, so its fields are found
        // in the popup's content view, not in the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popup.getContentView();
        ((EditText) form.findViewById(R.id.logine_account)).setText("13800000001");
        form.findViewById(R.id.getCodebtn).performClick();
        // The code request is asynchronous; reading the row on the next line before it exists
        // would get null and throw.
        waitFor(() -> server.db.find("smsCodes", "phone", "13800000001") != null);
        String code = server.db.find("smsCodes", "phone", "13800000001").get("code").getAsString();
        ((EditText) form.findViewById(R.id.logine_code)).setText(code);
        form.findViewById(R.id.logineBtn).performClick();
        // The activity finishes only after a successful sign-in. The MainActivity it opens is kept
        // in the inherited main field.
        waitFor(signIn::isFinishing);
        main = next(signIn, MainActivity.class);
        main.findViewById(R.id.rb_user).performClick();
        // Lets the tab switch run before the name and department are read.
        idle();
        assertEquals("张伟", text(main, R.id.tv_name));
        assertEquals("北京销售一部", text(main, R.id.tv_department));

        main.findViewById(R.id.ll_header).performClick();
        MyInfoActivity info = next(main, MyInfoActivity.class);
        assertEquals("销售经理", text(info, R.id.tv_job));
        assertEquals("BL001", text(info, R.id.tv_gonghao));
        assertEquals("13800000001", text(info, R.id.tv_phone));
        assertEquals("zhangwei@boleme.example", text(info, R.id.tv_email));
    }
}
