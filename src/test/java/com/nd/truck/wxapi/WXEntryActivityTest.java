package com.nd.truck.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * WeChat login: WeChat's auth answer reaches WXEntryActivity as the WeChat SDK's message intent,
 * the activity broadcasts the code to the login screen, and a first WeChat login binds a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        Screens.grantStartPermissions();
    }

    /** What WeChat sends back to an authorisation request: a SendAuth response on the SDK's channel. */
    private void weChatAnswers(int errCode, String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = authCode;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
    }

    /**
     * The login screen after a tap on its WeChat icon, which asks WeChat for authorisation (WeChat
     * is not installed here: the SDK refuses to send), so a test delivers WeChat's answer.
     */
    private static LoginActivity weChatAsked() throws Exception {
        Activity guide = Screens.start(Screens.agreeOnFirstLaunch());
        Screens.tap(guide.findViewById(R.id.skip_tv));
        LoginActivity login = Screens.start(Screens.nextStarted(guide));
        Screens.tap(login.findViewById(R.id.iv_login_wx));
        return login;
    }

    @Test
    public void firstWeChatLoginTurnsTheFormIntoBindPhoneAndBindingLogsIn() throws Exception {
        LoginActivity login = weChatAsked();
        weChatAnswers(0, "wx-auth-0401");
        Activity entry = Screens.start(Screens.nextStarted(login));
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());

        assertEquals("2", Screens.await(() -> "2".equals(login.loginType) ? login.loginType : null));
        assertEquals("绑定手机", login.tv_title.getText().toString());
        assertEquals(View.GONE, login.ll_bottom.getVisibility());

        String phone = "13800000401";
        login.username.setText(phone);
        Screens.tap(login.getCode);
        login.etGetCode.setText(Screens.await(() -> server.lastCode(phone)));
        login.checkbox.setChecked(true);
        Screens.tap(login.btnLogin);

        assertEquals(LoginSelectUserTypeActivity.class.getName(),
                Screens.await(() -> Screens.nextStarted(login)).getComponent().getClassName());
        assertFalse(TextUtils.isEmpty((String) AppSharePreferenceUtil.get(app, "token", "")));
    }

    @Test
    public void aFailedWeChatAuthorisationClosesTheEntryScreen() throws Exception {
        LoginActivity login = weChatAsked();
        weChatAnswers(SendAuth.Resp.ErrCode.ERR_COMM, null);
        assertTrue(Screens.start(Screens.nextStarted(login)).isFinishing());
    }
}
