/*
 * Exercises the SMS-code login screen against the shared test server, reading the code the server
 * issued for a phone number instead of receiving a message. Each test reaches login through the
 * first-launch flow and checks one outcome. A new user moves on to the user-type choice with a
 * stored token, a wrong code shows the server's message, or an empty phone is stopped on the
 * device.
 */
package com.nd.truck.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Login by phone and SMS code against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    private static LoginActivity open() throws Exception {
        return Screens.firstLaunchToLogin();
    }

    @Test
    public void newUserLogsInWithTheSmsCodeAndIsAskedForAUserType() throws Exception {
        LoginActivity login = open();
        login.username.setText("13811110001");
        // With a phone typed but no code and no agreement, the login button stays disabled.
        assertFalse("login waits for code and agreement", login.btnLogin.isEnabled());
        login.getCode.performClick();
        // server.lastCode returns null until a code has been issued for that number, so await
        // polls until the request sent by getCode has reached the server.
        String code = Screens.await(() -> server.lastCode("13811110001"));
        login.etGetCode.setText(code);
        login.checkbox.setChecked(true);
        assertTrue(login.btnLogin.isEnabled());

        login.btnLogin.performClick();

        Intent next = Screens.await(() -> Screens.nextStarted(login));
        assertEquals(LoginSelectUserTypeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(((String) AppSharePreferenceUtil.get(login, "token", "")).isEmpty());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysOnLogin() throws Exception {
        LoginActivity login = open();
        login.username.setText("13811110002");
        login.getCode.performClick();
        String code = Screens.await(() -> server.lastCode("13811110002"));
        // Whatever code was issued, a different six-digit code is typed, so the server has to
        // refuse it.
        login.etGetCode.setText(code.equals("000000") ? "111111" : "000000");
        login.checkbox.setChecked(true);

        login.btnLogin.performClick();

        assertEquals("验证码错误", Screens.await(() -> "验证码错误".equals(Screens.lastToast()) ? Screens.lastToast() : null));
        // No screen was started and the activity is still running, so a refused code keeps the
        // user on login.
        assertNull(Screens.nextStarted(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = open();
        assertFalse("get code is off without a phone", login.getCode.isEnabled());
        String label = login.getCode.getText().toString();

        login.getCode.performClick();

        assertEquals("请输入手机号", Screens.lastToast());
        // The button label changes only when a countdown starts, so an unchanged label shows that
        // no code request was made.
        assertEquals("no countdown, so no code was asked for", label, login.getCode.getText().toString());
    }
}
