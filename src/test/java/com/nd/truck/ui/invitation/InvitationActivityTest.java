/*
 * Tests the invite-code screen reached on a first login. Each test seeds a new account's token,
 * starts the splash screen, and starts whatever intent the splash sends, which must be the
 * invitation screen, before entering a code. A code the server knows enables the confirm button,
 * opens the user-type choice and finishes the invitation screen. An unknown code shows the
 * server's message in a toast, starts nothing and keeps the screen open.
 */
package com.nd.truck.ui.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.loginusertype.LoginUserTypeActivity;
import com.nd.truck.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** A first login: the splash opens the invite screen, where a code the server knows lets the user on. */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    private static StubServer server;
    /**
     * Set before each test and used to write the stored token.
     */
    private Application app;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        Screens.grantStartPermissions();
    }

    /** A new account's later start: the splash logs in silently and, on a first login, opens the invite screen. */
    private InvitationActivity firstLoginFromSplash(String phone) throws Exception {
        Screens.agreeOnFirstLaunch();
        AppSharePreferenceUtil.put(app, "token", server.addAccount(phone, null));
        SplashActivity splash = Screens.start(Screens.launcher());
        // Waits for the splash to start its next screen, then starts that intent; the return type
        // inferred as InvitationActivity fails if the splash opened another screen.
        return Screens.start(Screens.await(() -> Screens.nextStarted(splash)));
    }

    @Test
    public void aKnownInviteCodeLeadsToTheUserTypeChoice() throws Exception {
        server.addInviteCode("TRK123");
        InvitationActivity invitation = firstLoginFromSplash("13800000501");

        invitation.verificationCodeView.setText("TRK123");
        // The confirm button is enabled once a code is in the input.
        assertTrue(invitation.btnSure.isEnabled());
        Screens.tap(invitation.btnSure);

        assertEquals(LoginUserTypeActivity.class.getName(),
                Screens.await(() -> Screens.nextStarted(invitation)).getComponent().getClassName());
        assertTrue(invitation.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() throws Exception {
        InvitationActivity invitation = firstLoginFromSplash("13800000502");

        invitation.verificationCodeView.setText("WRONG1");
        Screens.tap(invitation.btnSure);

        // Returns null until a toast exists, then reads the text of its TextView.
        assertEquals("邀请码错误", Screens.await(() -> ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        // No screen is started, and the invitation screen does not finish.
        assertNull(Screens.nextStarted(invitation));
        assertFalse(invitation.isFinishing());
    }
}
