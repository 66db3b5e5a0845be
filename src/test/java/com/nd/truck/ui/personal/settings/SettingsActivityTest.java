/*
 * Covers four Settings flows, each with its own account on the shared stub server: logout, the
 * general page's cache and 4G switch, the notification switch and a manager's unbinding. Settings
 * is always reached through the Mine tab by the settings helper, and confirm checks the dialog's
 * title before answering it. Effects are checked past the screens: saved preferences, AppContext
 * state, files on disk, the push channel and, for logout, a direct HTTP request made with the old
 * token.
 */
package com.nd.truck.ui.personal.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.google.gson.JsonParser;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.notify.NotifyActivity;
import com.nd.truck.ui.personal.universal.UniversalActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.dialog.CodeVerifyDialog;
import stub.server.StubServer;

/** Settings behind the centre's header: logout, general and notification settings, unbinding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    private static SettingsActivity settings(MainActivity main) throws Exception {
        Mine.open(main);
        return Mine.settings(main);
    }

    /** The code the server answers a request with this token, as the app would send it. */
    private static int answerCode(String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", token);
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt();
        }
    }

    private static void confirm(SettingsActivity settings, String expectedTitle) {
        assertEquals(expectedTitle, settings.confirmDialog.titleView.getText().toString());
        Screens.tap(settings.confirmDialog.rightButton);
    }

    @Test
    public void logoutClearsTheSessionOpensLoginAndTheServerRefusesTheOldToken() throws Exception {
        MainActivity main = Screens.mainAs(server, "13601200011", "1");
        // Read before logout so the same token can be tried afterwards.
        String token = (String) AppSharePreferenceUtil.get(main, "token", "");
        SettingsActivity settings = settings(main);
        assertEquals("卡友0011", settings.tv_user.getText().toString());
        assertEquals("13601200011", settings.tv_account.getText().toString());
        assertEquals("未认证", settings.tv_authentication.getText().toString());
        Screens.shot(settings, "settings");

        Screens.tap(settings.findViewById(R.id.tv_logout));
        Screens.shot(settings.confirmDialog.dialog, "settings_logout");
        confirm(settings, "您确定退出当前登录账号");

        Screens.await(() -> settings.isFinishing() ? true : null);
        // Logout leaves an empty token and no user info.
        assertEquals("", AppSharePreferenceUtil.get(main, "token", ""));
        assertNull(AppContext.userInfo);
        Mine.close(main, settings);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("the old token is refused", 401, answerCode("UserCenter/userInfo_v2", token));
    }

    @Test
    public void generalSettingsShowTheCacheSizeAndClearingEmptiesTheCache() throws Exception {
        MainActivity main = Screens.mainAs(server, "13601200012", "1");
        SettingsActivity settings = settings(main);
        // External storage is reported mounted so the external cache directory is available to the
        // size count.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(main.getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        // 3 KiB here plus 1 KiB in the external cache make the 4.0K shown.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        File external = new File(main.getExternalCacheDir(), "b.bin");
        Files.write(external.toPath(), new byte[1024]);

        Screens.tap(settings.findViewById(R.id.rl_universal));
        UniversalActivity universal = Screens.start(Screens.nextStarted(settings));
        assertEquals("4.0K", universal.tv_caching.getText().toString());
        assertTrue("4G playing is on by default", universal.aSwitch.isChecked());
        Screens.shot(universal, "settings_general");

        // One tap clears both caches.
        Screens.tap(universal.findViewById(R.id.rl_caching));

        assertEquals("缓存已清除", Screens.lastToast());
        assertEquals("0K", universal.tv_caching.getText().toString());
        assertFalse(cached.exists());
        assertFalse(external.exists());
        universal.aSwitch.performClick();
        assertEquals(true, AppSharePreferenceUtil.get(main, "play_with_4g", false));
    }

    @Test
    public void turningNotificationsOffClosesThePushChannel() throws Exception {
        MainActivity main = Screens.mainAs(server, "13601200014", "1");
        SettingsActivity settings = settings(main);
        Screens.tap(settings.findViewById(R.id.rl_notice));
        NotifyActivity notify = Screens.start(Screens.nextStarted(settings));
        // Notifications start on.
        assertTrue(notify.aSwitch.isChecked());
        Screens.shot(notify, "settings_notify");

        notify.aSwitch.performClick();

        // Off is stored as 1 in both AppContext.pushNotify and the "notify" preference.
        assertEquals(1, AppContext.pushNotify);
        assertEquals(1, AppSharePreferenceUtil.get(main, "notify", 0));
        // An array lets the anonymous callback write the result; it is read right after the call,
        // so the assertion holds only if the callback ran before checkPushChannelStatus returned.
        String[] channel = new String[1];
        AppContext.cloudPushService.checkPushChannelStatus(new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String response) {
                channel[0] = response;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        assertEquals("off", channel[0]);
    }

    @Test
    public void aManagerUnbindsTheAccountWithTheSmsCodeAndPicksAUserTypeAgain() throws Exception {
        String phone = "13601200013";
        // A role "2" account, which gets the unbinding row used here.
        MainActivity main = Screens.mainAs(server, phone, "2");
        SettingsActivity settings = settings(main);

        Screens.tap(settings.rlReBindManage);
        confirm(settings, "确定要解除当前身份和示例组织账号，重新绑定？");
        CodeVerifyDialog code = settings.codeDialog;
        Screens.tap(code.sendCodeView);
        String sms = Screens.await(() -> server.lastCode(phone));
        Screens.shot(code.dialog, "settings_unbind_code");
        // Enters a code sure to differ from the real one: 111111 if the real code is 000000, else
        // 000000.
        code.codeInput.setText(sms.equals("000000") ? "111111" : "000000");
        Screens.tap(code.rightButton);
        // The toast follows a server reply, so the wait lasts until it reads 验证码错误 (wrong code).
        assertEquals("验证码错误", Screens.await(() -> "验证码错误".equals(Screens.lastToast()) ? Screens.lastToast() : null));
        // A wrong code leaves Settings open.
        assertFalse(settings.isFinishing());

        // The dialog is opened again and the code sent earlier is reused.
        Screens.tap(settings.rlReBindManage);
        confirm(settings, "确定要解除当前身份和示例组织账号，重新绑定？");
        code.codeInput.setText(sms);
        Screens.tap(code.rightButton);

        Screens.await(() -> settings.isFinishing() ? true : null);
        // Settings finishes with result code 501, after which Main starts the user type screen.
        assertEquals(501, shadowOf(settings).getResultCode());
        Mine.close(main, settings);
        assertEquals(LoginSelectUserTypeActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }
}
