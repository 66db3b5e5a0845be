/*
 * Tests the first-truck form shown to a new driver, filled by Screens.fillFirstTruck with a fixed
 * plate and the VIN given. A valid VIN leads to a confirmation dialog naming the plate before Main
 * is started. A VIN of the wrong length is stopped with a toast before any dialog or screen
 * appears.
 */
package com.nd.truck.ui.logindriverinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A new driver adds the first truck: plate by the plate keyboard, VIN, type. */
@RunWith(RobolectricTestRunner.class)
public class LoginDriverInfoActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    private static LoginDriverInfoActivity driverInfo(String phone) throws Exception {
        return Screens.newDriverInfo(server, phone);
    }

    @Test
    public void theAddedTruckIsSavedAndTheAppGoesOnToMain() throws Exception {
        LoginDriverInfoActivity info = driverInfo("13833330001");
        Screens.fillFirstTruck(info, "lfv2a21k5a3012345");
        // The plate comes from fillFirstTruck's presses on the plate keyboard, not from the VIN
        // argument.
        assertEquals("鲁B77889", info.etCarnoInput.getText().toString());
        assertEquals("the VIN is upper-cased", "LFV2A21K5A3012345", info.etCarVin.getText().toString());
        assertTrue(info.btnConfirm.isEnabled());

        info.btnConfirm.performClick();

        // Saved; the new driver's truck is not a platform device, which the app tells before Main.
        View ok = Screens.await(() -> info.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        View content = info.getWindow().getDecorView().findViewById(R.id.tv_content);
        assertTrue(((android.widget.TextView) content).getText().toString().contains("鲁B77889"));
        ok.performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(info).getComponent().getClassName());
    }

    @Test
    public void aVinThatIsNotSeventeenCharactersIsRefusedBeforeAnyRequest() throws Exception {
        LoginDriverInfoActivity info = driverInfo("13833330002");
        // Sixteen characters, one short of a VIN, still enable the button: the length is checked
        // on click, not while typing.
        Screens.fillFirstTruck(info, "LFV2A21K5A301234");
        assertTrue("filled fields enable confirm", info.btnConfirm.isEnabled());

        info.btnConfirm.performClick();

        assertEquals("请正确输入车架号", Screens.lastToast());
        // Queued work is run before checking, so a dialog or screen that a request would post
        // later is ruled out as well.
        Screens.idle();
        assertNull(info.getWindow().getDecorView().findViewById(R.id.tv_content));
        assertNull(Screens.nextStarted(info));
    }
}
