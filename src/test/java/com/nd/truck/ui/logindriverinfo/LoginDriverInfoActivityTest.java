package com.nd.truck.ui.logindriverinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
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
        LoginSelectUserTypeActivity select = Screens.loginNewUser(server, phone);
        select.ivSelectDriver.performClick();
        select.btnNext.performClick();
        return Screens.start(Screens.await(() -> Screens.nextStarted(select)));
    }

    private static void fill(LoginDriverInfoActivity info, String vin) throws Exception {
        Screens.pause();
        info.etCarnoInput.performClick();
        for (String key : new String[]{"鲁", "B", "7", "7", "8", "8", "9"}) {
            Screens.clickText(info.licensePlatePopup.findViewById(R.id.ryv), key);
        }
        Screens.pause();
        info.licensePlatePopup.findViewById(R.id.tv_confirm).performClick();
        info.etCarVin.setText(vin);
        info.carType.performClick();
        View picker = info.carTypePicker.getContentView();
        Screens.clickText(picker.findViewById(R.id.rv_list), "中型货车");
        picker.findViewById(R.id.confirm).performClick();
        Screens.idle();
    }

    @Test
    public void theAddedTruckIsSavedAndTheAppGoesOnToMain() throws Exception {
        LoginDriverInfoActivity info = driverInfo("13833330001");
        fill(info, "lfv2a21k5a3012345");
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
        fill(info, "LFV2A21K5A301234");
        assertTrue("filled fields enable confirm", info.btnConfirm.isEnabled());

        info.btnConfirm.performClick();

        assertEquals("请正确输入车架号", Screens.lastToast());
        Screens.idle();
        assertNull(info.getWindow().getDecorView().findViewById(R.id.tv_content));
        assertNull(Screens.nextStarted(info));
    }
}
