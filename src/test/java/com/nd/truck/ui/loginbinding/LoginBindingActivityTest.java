/*
 * Covers a new manager binding a platform account against the shared test server, seeded per test
 * with its own username and password so the two tests never share an account. The first test walks
 * the whole onboarding chain: login, user-type choice, platform-manager choice, then binding. Each
 * screen is started from the intent its predecessor started. The second test opens the binding
 * screen directly after login and checks a refused password.
 */
package com.nd.truck.ui.loginbinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.nd.truck.ui.loginusertype.LoginUserTypeActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.splash.SplashActivity;

import stub.server.StubServer;

/** A new user picks manager, platform manager, and binds a platform account. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindingActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Test
    public void managerBindsPlatformAccountAndOpensMain() throws Exception {
        server.addPlatformAccount("fleet-a", "secret-a");
        // loginNewUser returns the user-type screen reached after a new user's SMS login; the cast
        // fixes its type for the taps that follow.
        LoginSelectUserTypeActivity select = (LoginSelectUserTypeActivity) Screens.loginNewUser(server, "13800007001");
        Screens.tap(select.ivSelectManager);
        Screens.tap(select.btnNext);
        LoginUserTypeActivity type = Screens.start(Screens.nextStarted(select));
        Screens.tap(type.tvPlatformManager);
        Screens.tap(type.btnNext);
        LoginBindingActivity binding = Screens.start(Screens.nextStarted(type));

        binding.etUsername.setText("fleet-a");
        binding.etPwd.setText("secret-a");
        binding.cb.setChecked(true);
        Screens.tap(binding.btnLogin);
        Intent next = Screens.await(() -> Screens.nextStarted(binding));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful binding stores rolestr "2", the same role value the other tests pass to
        // open Main as a manager.
        assertEquals("2", AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        server.addPlatformAccount("fleet-b", "secret-b");
        Screens.loginNewUser(server, "13800007002");
        LoginBindingActivity binding = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class));

        binding.etUsername.setText("fleet-b");
        binding.etPwd.setText("wrong");
        binding.cb.setChecked(true);
        // Earlier toasts are cleared first, so the await below can only stop on a toast raised by
        // this login attempt.
        ShadowToast.reset();
        Screens.tap(binding.btnLogin);
        TextView toast = Screens.await(() -> ShadowToast.getLatestToast() == null ? null
                : (TextView) ShadowToast.getLatestToast().getView());

        // The toast carries the server's own message text, and no next screen was started.
        assertEquals("密码错误", toast.getText().toString());
        assertNull(Screens.nextStarted(binding));
    }
}
