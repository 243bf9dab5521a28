package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.boleme.AppTestCase;
import com.example.boleme.constant.Constant;
import com.example.boleme.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTestCase {

    @Test
    public void savedLoginSkipsSignInAndOpensMain() {
        signIn("1001");
        SignInActivity signIn = start(SignInActivity.class);
        assertEquals("token-1001", Constant.token);
        assertTrue(signIn.isFinishing());
        next(signIn, MainActivity.class);
    }
}
