/*
 * Checks the role a new user picks after the first login. Choosing driver goes through the server,
 * leads to the driver-info screen and stores rolestr "1" and role true in shared preferences.
 * Choosing manager moves on to the user-type screen, and pressing next with no choice only shows a
 * toast.
 */
package com.nd.truck.ui.loginselectusertype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.logindriverinfo.LoginDriverInfoActivity;
import com.nd.truck.ui.loginusertype.LoginUserTypeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A new user picks driver or manager after the first login. */
@RunWith(RobolectricTestRunner.class)
public class LoginSelectUserTypeActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Test
    public void aDriverIsConfirmedByTheServerAndGoesOnToDriverInfo() throws Exception {
        LoginSelectUserTypeActivity select = Screens.loginNewUser(server, "13822220001");

        select.ivSelectDriver.performClick();
        select.btnNext.performClick();

        // Awaited because the driver choice passes through a server request before the next screen
        // starts, while the manager path below starts its screen at once.
        Intent next = Screens.await(() -> Screens.nextStarted(select));
        assertEquals(LoginDriverInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", AppSharePreferenceUtil.get(select, "rolestr", ""));
        assertTrue((Boolean) AppSharePreferenceUtil.get(select, "role", false));
    }

    @Test
    public void nextAsksForAChoiceFirstAndAManagerGoesToTheUserTypeScreen() throws Exception {
        LoginSelectUserTypeActivity select = Screens.loginNewUser(server, "13822220002");

        // With nothing selected, next shows a prompt and starts nothing; the manager choice that
        // follows on the same activity still works, so the refusal leaves the screen usable.
        select.btnNext.performClick();
        assertEquals("请选择身份", Screens.lastToast());
        assertNull(Screens.nextStarted(select));

        select.ivSelectManager.performClick();
        select.btnNext.performClick();
        assertEquals(LoginUserTypeActivity.class.getName(),
                Screens.nextStarted(select).getComponent().getClassName());
    }
}
