/*
 * Covers the ways into the app: a login saved earlier, a phone number with an SMS code, and the
 * DingTalk page whose script calls back through a JavaScript bridge. A successful path ends with
 * the token in Constant, the user saved under the preference key login, the JPush alias set to the
 * user id and MainActivity started. A refused one leaves the token and saved login empty and the
 * screen open. openPhonePopup brings up the phone form, which lives in a PopupWindow, and bridge
 * calls the page's object the way its script would.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTestCase {
    /**
     * Phone number of seeded user 1001; the code sent to it is read back from the fake server's
     * smsCodes table.
     */
    private static final String PHONE_1001 = "13800000001";

    @Before
    public void closeEarlierScreens() {
        // AppManager's activity stack is static and outlives a test; jumps start from its top
        AppManager.exitApp();
    }

    @Test
    public void savedLoginSkipsSignInAndOpensMain() {
        // signIn stores user 1001's login before the screen starts, so the screen finds a saved
        // login and skips its own form.
        signIn("1001");
        SignInActivity signIn = start(SignInActivity.class);
        // The token is restored from the saved login while the screen is created, before any
        // click.
        assertEquals("token-1001", Constant.token);
        assertTrue(signIn.isFinishing());
        next(signIn, MainActivity.class);
    }

    @Test
    public void savedLoginRegistersPushAliasOfTheUser() {
        // Clearing the alias and stopping push first means the checks below show that the saved
        // login sets the alias and resumes push. Otherwise they could be values left over from
        // another test.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 0, null);
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        signIn("1002");
        start(SignInActivity.class);
        assertEquals("1002", JPushInterface.getAlias(RuntimeEnvironment.getApplication()));
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        // The registration id must be non-empty and equal to the one stored under the
        // jpush_registerid preference.
        String registrationId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(registrationId.isEmpty());
        assertEquals(registrationId, PreferencesUtils.getString(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.jpush_registerid), ""));
    }

    @Test
    public void phoneAndSmsCodeSignInStoresUserAndOpensMain() throws Exception {
        SignInActivity signIn = start(SignInActivity.class);
        View popup = openPhonePopup(signIn);
        ((EditText) popup.findViewById(R.id.logine_account)).setText(PHONE_1001);
        popup.findViewById(R.id.getCodebtn).performClick();
        // Waiting for this toast ensures the code row exists on the server before it is read.
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.db.find("smsCodes", "phone", PHONE_1001).get("code").getAsString();

        ((EditText) popup.findViewById(R.id.logine_code)).setText(code);
        popup.findViewById(R.id.logineBtn).performClick();
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));

        // The token the server holds for the user must be the one the app adopts, both in
        // Constant.token and in the saved login.
        String token = server.db.find("users", "id", "1001").get("token").getAsString();
        assertEquals(token, Constant.token);
        DinDinModel saved = new Gson().fromJson(PreferencesUtils.getString(signIn, "login", ""), DinDinModel.class);
        assertEquals("1001", saved.getId());
        assertEquals(token, saved.getToken());
        assertEquals("ding1001", saved.getDingId());
        // The saved model keeps the user's two roles and permission list, which includes
        // /clew/add.
        assertEquals(2, saved.getRole().size());
        assertTrue(saved.getPermission().contains("/clew/add"));
        assertEquals("1001", JPushInterface.getAlias(signIn));
        assertTrue(signIn.isFinishing());
        next(signIn, MainActivity.class);
    }

    @Test
    public void smsSignInRefusesWrongCodeAndEmptyPhone() throws Exception {
        SignInActivity signIn = start(SignInActivity.class);
        View popup = openPhonePopup(signIn);
        // With no number typed, the request is refused before any call, so the toast is read at
        // once and no code row is created.
        popup.findViewById(R.id.getCodebtn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.db.find("smsCodes", "phone", PHONE_1001));

        ((EditText) popup.findViewById(R.id.logine_account)).setText(PHONE_1001);
        popup.findViewById(R.id.getCodebtn).performClick();
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.db.find("smsCodes", "phone", PHONE_1001).get("code").getAsString();
        // Picks a code that differs from the real one whatever that one is.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) popup.findViewById(R.id.logine_code)).setText(wrong);
        popup.findViewById(R.id.logineBtn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code stores nothing: no saved login, an empty token, and the screen stays
        // open.
        assertEquals("", PreferencesUtils.getString(signIn, "login", ""));
        assertEquals("", Constant.token);
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void dingTalkSignInLoadsItsPageAndTheBridgeOpensMain() throws Exception {
        SignInActivity signIn = start(SignInActivity.class);
        // logine_layout starts the DingTalk login, which opens DingDingActivity with its WebView
        // on the DingTalk login page.
        signIn.findViewById(R.id.logine_layout).performClick();
        idle();
        DingDingActivity ding = next(signIn, DingDingActivity.class);
        WebView web = ding.findViewById(R.id.webviews);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://login.dingtalk.com/"));

        // deepCopy leaves the seed row untouched while the payload carries a different token. The
        // later check therefore shows the token came from the bridge call and not from the server.
        JsonObject user = server.db.find("users", "id", "1001").deepCopy();
        user.addProperty("token", "ding-token-1001");
        // The user goes over as one JSON string argument.
        bridge(web, "returnDDLogin", user.toString());
        idle();

        assertEquals("ding-token-1001", Constant.token);
        // Both the token and the DingTalk id are taken from the payload, and union1001 lands in
        // the dingId preference.
        assertEquals("ding1001", Constant.dingId);
        DinDinModel saved = new Gson().fromJson(PreferencesUtils.getString(ding, "login", ""), DinDinModel.class);
        assertEquals("1001", saved.getId());
        assertEquals("union1001", PreferencesUtils.getString(ding, "dingId", ""));
        // Both sign-in screens finish, leaving only MainActivity started.
        assertTrue(signIn.isFinishing());
        assertTrue(ding.isFinishing());
        next(ding, MainActivity.class);
    }

    @Test
    public void dingTalkUserWithoutPermissionSeesNoJurisdiction() throws Exception {
        DingDingActivity ding = start(DingDingActivity.class);
        // notPermissions takes no arguments, so bridge looks it up with an empty parameter list.
        bridge(ding.findViewById(R.id.webviews), "notPermissions");
        idle();
        assertTrue(ding.isFinishing());
        NoJurisdictionActivity no = next(ding, NoJurisdictionActivity.class);
        assertEquals("权限受限", ((TextView) no.findViewById(R.id.tv_title)).getText().toString());
        // A user without permission gets no token.
        assertEquals("", Constant.token);
    }

    /**
     * The phone form opens in a PopupWindow rather than among the activity's own views, so its
     * fields are reached through the window's content view.
     */
    private View openPhonePopup(SignInActivity signIn) {
        signIn.findViewById(R.id.logine_switch).performClick();
        idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Calls the object the page's script reaches as window.bolemo. */
    private static void bridge(WebView web, String method, String... args) throws Exception {
        // Robolectric returns the object the activity registered under this name with
        // addJavascriptInterface.
        Object bolemo = shadowOf(web).getJavascriptInterface("bolemo");
        // Looks the method up with one String parameter per argument, so a method taking other
        // parameter types would not be found.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bolemo.getClass().getMethod(method, types);
        // setAccessible allows the call even when the object's class is not public.
        m.setAccessible(true);
        m.invoke(bolemo, (Object[]) args);
    }
}
