/*
 * Drives the whole phone-number change through real screens against the shared stub server: Main
 * as the old phone, then the Mine tab, Settings and the change screen. codeFor has the screen
 * request an SMS code and reads that code back from the server, so each step passes the same check
 * a user would. The first confirm verifies the current phone and the second binds the new one.
 * Logging out and in again then shows the server moved the account, and the old phone is tried
 * last after the saved token is blanked.
 */
package com.nd.truck.ui.personal.changephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.settings.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Moving the account to a new phone: confirm the current one by SMS code, then the new one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePhoneActivityTest {

    /**
     * Fetched once in backend and shared by every test in the class, so accounts made here live on
     * the same server as those of other tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    /**
     * Tapping getCode makes the server issue a code for the phone; the await lasts until lastCode
     * has one, because the request runs off the test thread.
     */
    private static void codeFor(ChangePhoneActivity change, String phone) throws Exception {
        Screens.tap(change.getCode);
        change.et_code.setText(Screens.await(() -> server.lastCode(phone)));
    }

    @Test
    public void theNewPhoneLogsInToTheAccountAndTheOldOneNoLonger() throws Exception {
        String old = "13601200041";
        String moved = "13601200042";
        MainActivity main = Screens.mainAs(server, old, "1");
        Mine.open(main);
        SettingsActivity settings = Mine.settings(main);
        Screens.tap(settings.findViewById(R.id.rl_account));
        ChangePhoneActivity change = Screens.start(Screens.nextStarted(settings));
        assertEquals(old, change.username.getText().toString());
        assertFalse("the current phone is not edited", change.username.isEnabled());

        // The first step confirms the current phone, which the disabled field still holds.
        codeFor(change, old);
        Screens.tap(change.btn_sure);
        // The lambda yields null while the flag is false, so this waits for the screen to reach
        // the second step.
        Screens.await(() -> change.verifyingOldPhone ? true : null);
        assertEquals("更换手机号", change.tv_title.getText().toString());
        // In the second step the same field takes the new number, which needs its own code.
        change.username.setText(moved);
        codeFor(change, moved);
        Screens.shot(change, "change_phone");
        assertTrue(change.btn_sure.isEnabled());
        Screens.tap(change.btn_sure);
        // Success finishes the change screen and returns to Settings, which is still running.
        Screens.await(() -> change.isFinishing() ? true : null);

        // Logged out, the new phone logs in to the account (its role leads to Main, its name shows).
        Screens.tap(settings.findViewById(R.id.tv_logout));
        Screens.tap(settings.confirmDialog.rightButton);
        Screens.await(() -> settings.isFinishing() ? true : null);
        Mine.close(main, settings);
        // Logging out makes Main start the login screen, which is started here by hand to log in
        // again.
        Activity login = Screens.start(Screens.nextStarted(main));
        MainActivity back = Screens.login(server, login, moved);
        assertEquals("卡友0041", Mine.open(back).tvUser.getText().toString());
        // The old phone is a new account: its first login (on a phone with no saved token) asks for the user type.
        com.nd.commonlibrary.utils.AppSharePreferenceUtil.put(back, "token", "");
        Activity other = Screens.start(new Intent(back, LoginActivity.class));
        assertEquals(LoginSelectUserTypeActivity.class, Screens.login(server, other, old).getClass());
    }
}
