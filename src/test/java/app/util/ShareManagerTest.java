/*
 * Both tests open the main screen as a driver with a saved token, tap the share-position button
 * and pick an option in the share dialog. The first installs a WeChat package signed as the SDK
 * expects, then rebuilds the outgoing Intent's extras into a SendMessageToWX.Req and checks its
 * scene, title and link. The second leaves WeChat uninstalled and expects a toast and no started
 * screen.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Sharing a car's position from the map to WeChat, through the served WeChat SDK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareManagerTest {

    /**
     * Set once for the class by backend() and shared by both tests, each of which logs in with its
     * own phone number.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    /** WeChat as the phone has it installed: the package, signed with the key the SDK checks. */
    private static void installWeChat() throws ReflectiveOperationException {
        // The SDK's expected signature is read by reflection from its private static field rather
        // than written out here.
        java.lang.reflect.Field key = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        key.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The fake package carries exactly that signature, so the SDK's check of the installed
        // WeChat passes.
        weChat.signatures = new Signature[]{new Signature((String) key.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static MainActivity shareDialogOf(String phone) throws Exception {
        MainActivity main = Screens.mainAs(server, phone, "1");
        // Set directly, without a tap on the map. This value becomes carId=10086 in the shared
        // link.
        main.carId = "10086"; // the car picked on the map
        Screens.tap(main.tvSharePosition);
        return main;
    }

    @Test
    public void aCarsPositionGoesToAWeChatFriendAsAWebPage() throws Exception {
        installWeChat();
        MainActivity main = shareDialogOf("13601200071");
        Dialog share = Screens.dialogWith("分享到朋友圈"); // the latest may be another the main screen shows
        Screens.shot(share, "share_dialog");

        Screens.tap(share.findViewById(R.id.tv_first));

        // Polls for up to 30 s while running the main looper, and returns null if nothing has
        // started by then.
        Intent sent = Screens.await(() -> Screens.nextStarted(main));
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(sent.getExtras());
        // Choosing tv_first must send to a single chat, the session scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("卡友向您分享路况", req.message.title);
        assertEquals("https://share.example/h5/#/shareAddress?carId=10086&type=0",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void withoutWeChatTheAppSaysSoAndSendsNothing() throws Exception {
        MainActivity main = shareDialogOf("13601200072");

        Screens.tap(Screens.dialogWith("分享到朋友圈").findViewById(R.id.tv_second));

        assertTrue(Screens.toastShown("未安装微信"));
        // nextStarted looks at the main screen and at the application, so neither may have started
        // anything.
        assertNull(Screens.nextStarted(main));
    }
}
