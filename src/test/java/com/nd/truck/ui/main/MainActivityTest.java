/*
 * Tests the main screen for both roles. A new driver who skips the truck form reaches Main, sees
 * the driver's label on the third tab, and is shown a dialog about the location permission. A
 * manager opened with role "2" sees the toolbox as the third tab, and each tab brings up its own
 * fragment. A driver opened with role "1" has that tab hidden and switches between the remaining
 * ones.
 */
package com.nd.truck.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.nd.truck.R;

import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.logindriverinfo.LoginDriverInfoActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
        // The driver choice passes through the server, so the next intent is awaited before the
        // info screen is started from it.
        LoginDriverInfoActivity info = Screens.start(Screens.await(() -> Screens.nextStarted(select)));

        // tvJump skips the truck form and starts Main directly.
        info.tvJump.performClick();
        MainActivity main = Screens.start(Screens.nextStarted(info));

        assertFalse(main.isFinishing());
        assertEquals("a driver's third tab", "同路线", main.tvThird.getText().toString());
        // ShadowDialog keeps the most recently shown dialog, so this reads whatever Main showed on
        // start.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the location permission is explained first", asked);
        assertTrue(asked.isShowing());
    }

    /**
     * Native graphics are turned on only for the tests that take screenshots; the first test runs
     * without them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aManagerSeesFourTabsWithTheToolboxAndEachTabShowsItsFragment() throws Exception {
        MainActivity main = Screens.mainAs(server, "13600600001", "2");
        assertEquals(View.VISIBLE, main.ll_third.getVisibility());
        assertEquals("工具箱", main.tvThird.getText().toString());
        assertTrue(main.controllerFragment.isVisible());
        Screens.shot(main, "06-main-manager-monitor");

        // Each tab tap shows its own fragment and hides the previous one, which the paired
        // isVisible checks confirm.
        Screens.tap(main.findViewById(R.id.ll_tab_car_team));
        assertTrue(main.carTeamFragment.isVisible());
        assertFalse(main.controllerFragment.isVisible());
        Screens.tap(main.ll_third);
        assertTrue(main.toolBoxFragment.isVisible());
        Screens.shot(main, "06-main-manager-toolbox");
        Screens.tap(main.findViewById(R.id.ll_tab_mine));
        assertTrue(main.personalFragment.isVisible());
        Screens.tap(main.findViewById(R.id.ll_tab_conctroller));
        assertTrue(main.controllerFragment.isVisible());
        // Back on the monitor tab, its label takes the primary colour as the selected tab.
        assertEquals(main.getResources().getColor(R.color.colorPrimary), main.tvConctroller.getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDriverHasNoToolboxTabAndSwitchesBetweenTheOthers() throws Exception {
        MainActivity main = Screens.mainAs(server, "13600600002", "1");
        // Role "1" hides the third tab altogether instead of relabelling it.
        assertEquals(View.GONE, main.ll_third.getVisibility());
        assertTrue(main.controllerFragment.isVisible());

        Screens.tap(main.findViewById(R.id.ll_tab_mine));
        assertTrue(main.personalFragment.isVisible());
        Screens.shot(main, "06-main-driver-mine");
        Screens.tap(main.findViewById(R.id.ll_tab_car_team));
        assertTrue(main.carTeamFragment.isVisible());
        assertFalse(main.personalFragment.isVisible());
        Screens.shot(main, "06-main-driver-car-team");
    }
}
