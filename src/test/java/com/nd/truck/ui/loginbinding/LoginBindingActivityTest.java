package com.nd.truck.ui.loginbinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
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

/** J06 manager branch and J07: a new user picks manager, platform manager, and binds a platform account. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindingActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Launches the app (privacy agree, guide skip) and logs a new user in; returns the screen login opens. */
    private Activity logIn(String phone) throws Exception {
        SplashActivity splash = Screens.start(Screens.launcher());
        Screens.tap(splash.permissionDialog.agreeButton);
        Activity guide = Screens.start(Screens.nextStarted(splash));
        Screens.tap(guide.findViewById(R.id.skip_tv));
        Activity login = Screens.start(Screens.nextStarted(guide));
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        Screens.tap(login.findViewById(R.id.get_code));
        String code = Screens.await(() -> server.lastCode(phone));
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        Screens.tap(login.findViewById(R.id.btn_login));
        return Screens.start(Screens.await(() -> Screens.nextStarted(login)));
    }

    @Test
    public void managerBindsPlatformAccountAndOpensMain() throws Exception {
        server.addPlatformAccount("fleet-a", "secret-a");
        LoginSelectUserTypeActivity select = (LoginSelectUserTypeActivity) logIn("13800007001");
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
        assertEquals("2", AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        server.addPlatformAccount("fleet-b", "secret-b");
        logIn("13800007002");
        LoginBindingActivity binding = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class));

        binding.etUsername.setText("fleet-b");
        binding.etPwd.setText("wrong");
        binding.cb.setChecked(true);
        ShadowToast.reset();
        Screens.tap(binding.btnLogin);
        TextView toast = Screens.await(() -> ShadowToast.getLatestToast() == null ? null
                : (TextView) ShadowToast.getLatestToast().getView());

        assertEquals("密码错误", toast.getText().toString());
        assertNull(Screens.nextStarted(binding));
    }
}
