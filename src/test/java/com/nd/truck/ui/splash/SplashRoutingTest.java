/*
 * Drives SplashActivity on starts after the first one. Before each test the privacy dialog is
 * agreed to. laterStart then saves a token into preferences and relaunches from the launcher
 * intent, and started() waits for the activity the splash goes on to. The server held for the
 * class supplies accounts, roles and a banner. A role "1" account lands on MainActivity, role "3"
 * on role selection, and an empty or unknown token on LoginActivity. A banner fetched on one start
 * is cached under "splash_cache" and shown with a skip countdown on the next.
 */
package com.nd.truck.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.nd.truck.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stub.server.StubServer;

/** Later starts: the splash banner, the silent login by the saved token and the routing by role. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashRoutingTest {

    /**
     * Set once in a static method and shared by every test, so each test registers its own phone
     * number to keep its account apart.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void firstLaunchDone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.grantStartPermissions();
        // With the first launch agreed to, the starts below are not first launches.
        Screens.agreeOnFirstLaunch();
    }

    private SplashActivity laterStart(String token) throws Exception {
        // Written before the launch so the splash finds this token when it starts.
        AppSharePreferenceUtil.put(app, "token", token);
        return Screens.start(Screens.launcher());
    }

    private static String started(SplashActivity splash) throws Exception {
        // Routing waits on the server's answer, so nextStarted is retried through await instead of
        // being read once.
        return Screens.await(() -> Screens.nextStarted(splash)).getComponent().getClassName();
    }

    @Test
    public void savedTokenLogsInSilentlyToMainAndTheFetchedBannerShowsWithItsCountdownNextTime() throws Exception {
        // A 4×4 image filled with one colour and encoded as PNG in memory, giving the banner real
        // image bytes.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = image.getGraphics();
        paint.setColor(new java.awt.Color(0x3F7FBF));
        paint.fillRect(0, 0, 4, 4);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The file reference returned by addFile becomes the banner's image, registered as a
        // "SCREEN_ADVERT" banner together with its link.
        server.addBanner("SCREEN_ADVERT", server.addFile("ad.png", "image/png", png.toByteArray()), "https://app.example/ad");
        String token = server.addAccount("13800000201", "1");

        SplashActivity splash = laterStart(token);
        assertEquals(MainActivity.class.getName(), started(splash));
        // Role "1" read back from "rolestr" shows the silent login saved the account's role.
        assertEquals("1", AppSharePreferenceUtil.get(app, "rolestr", ""));
        // The lambda answers null while "splash_cache" is still empty, so the wait lasts until the
        // fetched banner has been cached.
        assertTrue(Screens.await(() -> ((String) AppSharePreferenceUtil.get(app, "splash_cache", "")).isEmpty() ? null : true));

        SplashActivity again = laterStart(token);
        // The second start with the same token shows the cached banner at once.
        assertEquals(View.VISIBLE, again.advertView.getVisibility());
        // The skip label is "跳过" followed by a single digit from 0 to 3 and "s", so the countdown
        // starts at no more than three seconds.
        assertTrue(again.jumpView.getText().toString().matches("跳过[0-3]s"));
        // Waits until the image view holds a drawable, so the shot shows the picture.
        Screens.await(() -> again.advertView.getDrawable());
        Screens.shot(again, "splash-advert");
        // Tapping the skip label ends the countdown early, and the route is still MainActivity.
        Screens.tap(again.jumpView);
        assertEquals(MainActivity.class.getName(), started(again));
    }

    @Test
    public void aRoleOutsideTheKnownOnesGoesToRoleSelection() throws Exception {
        // Role "3" is neither of the roles that go to MainActivity in these tests.
        SplashActivity splash = laterStart(server.addAccount("13800000202", "3"));
        assertEquals(LoginSelectUserTypeActivity.class.getName(), started(splash));
    }

    @Test
    public void withoutATokenTheSplashGoesToLogin() throws Exception {
        SplashActivity splash = laterStart("");
        assertEquals(LoginActivity.class.getName(), started(splash));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOutToLogin() throws Exception {
        // A token the server never issued: besides going to login, the saved token is cleared to
        // "".
        SplashActivity splash = laterStart("a-token-from-an-old-session");
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertEquals("", AppSharePreferenceUtil.get(app, "token", ""));
    }
}
