package com.nd.truck.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.logindriverinfo.LoginDriverInfoActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** A new driver who skips adding a truck reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
    }

    @Test
    public void aDriverWhoSkipsTheTruckGetsTheMainScreenAndIsAskedForLocation() throws Exception {
        LoginSelectUserTypeActivity select = Screens.loginNewUser(server, "13844440001");
        select.ivSelectDriver.performClick();
        select.btnNext.performClick();
        LoginDriverInfoActivity info = Screens.start(Screens.await(() -> Screens.nextStarted(select)));

        info.tvJump.performClick();
        MainActivity main = Screens.start(Screens.nextStarted(info));

        assertFalse(main.isFinishing());
        assertEquals("a driver's third tab", "同路线", main.tvThird.getText().toString());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the location permission is explained first", asked);
        assertTrue(asked.isShowing());
    }
}
