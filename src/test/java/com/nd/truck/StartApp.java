package com.nd.truck;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.splash.PrivacyDialog;
import com.nd.truck.ui.splash.SplashActivity;
import stub.server.StubServer;

/**
 * The start command (README): boots AppContext under Robolectric with the backend stand-in on
 * loopback, launches the launcher activity as the home screen would, follows the app's own
 * navigation and saves a screenshot of each screen under app/target/screenshots.
 * Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer server;

    /** Before the application is created, so that the app's network layer is built on it. */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = Screens.launcher();
        SplashActivity splash = Screens.start(launcher);
        PrivacyDialog privacy = splash.permissionDialog;
        Screens.shot(privacy.dialog, "01-privacy");

        privacy.agreeButton.performClick();
        Activity guide = Screens.start(Screens.nextStarted(splash));
        Screens.shot(guide, "02-guide");

        guide.findViewById(R.id.skip_tv).performClick();
        Activity login = Screens.start(Screens.nextStarted(guide));
        Screens.shot(login, "03-login");

        String phone = "13800000001";
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        login.findViewById(R.id.get_code).performClick();
        String code = Screens.await(() -> server.lastCode(phone));
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        Screens.shot(login, "04-login-filled");
        login.findViewById(R.id.btn_login).performClick();
        Activity next = Screens.start(Screens.await(() -> Screens.nextStarted(login)));
        Screens.shot(next, "05-" + next.getClass().getSimpleName());
        System.out.println("screens saved under " + System.getProperty("screenshot.dir"));
    }
}
