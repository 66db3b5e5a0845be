/*
 * Checks the web screens: the address a caller passes, the page title, and the calls a page makes
 * through the AndroidNative bridge. pageSends calls the registered bridge object directly, as a
 * page's script would, and then idles so that any posted work runs. Answers to the page are read
 * back as the last JavaScript the WebView evaluated. Address picking and the file chooser go
 * through a started activity, whose result the test delivers with receiveResult.
 */
package com.nd.truck.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.location.HelpLocationActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import stub.server.StubServer;

/** Web pages: the address the caller passes, its title, and the bridge a page calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    private static ShadowWebView page(WebActivity web) {
        // The Robolectric shadow records loaded URLs, evaluated JavaScript and registered
        // interfaces.
        return shadowOf(web.webView);
    }

    /** A page calling the app, as its script does: AndroidNative.sendDataToNative(json). */
    private static void pageSends(WebActivity web, String json) {
        ((MyJavascriptInterface) page(web).getJavascriptInterface("AndroidNative")).sendDataToNative(json);
        // Lets the work the bridge posted run before the test checks its effects.
        Screens.idle();
    }

    private static WebActivity open(String url) throws Exception {
        // A WebActivity started with the address under the "url" extra.
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url));
    }

    @Test
    public void theIntegralPageOpensWithItsTitleAndThePageGetsTheTokenAndCopiesTheWeChatId() throws Exception {
        // User type "1"; the integral entry is tapped on the Mine tab.
        MainActivity main = Screens.mainAs(server, "13601200081", "1");
        Screens.tap(Mine.open(main).ll_driver_integral);
        CommonWebViewActivity web = Screens.start(Screens.nextStarted(main));
        assertEquals("https://app.example/h5/#/integrate?appType=app", page(web).getLastLoadedUrl());
        assertEquals("我的积分", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        Screens.shot(web, "web_integral");

        // noToken makes the app answer with the stored token in JavaScript; the evaluated script
        // must carry the same value.
        pageSends(web, "{\"type\":\"noToken\"}");
        String token = (String) AppSharePreferenceUtil.get(web, "token", "");
        assertTrue(page(web).getLastEvaluatedJavascript(),
                page(web).getLastEvaluatedJavascript().contains("\"token\":\"" + token + "\""));

        // copyWx puts data.wechatId on the clipboard and shows a toast.
        pageSends(web, "{\"type\":\"copyWx\",\"data\":{\"wechatId\":\"truck_service_01\"}}");
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("truck_service_01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号复制完成!", Screens.lastToast());
    }

    @Test
    public void aPageAsksForAnAddressAndGetsThePlacePicked() throws Exception {
        WebActivity web = open("https://app.example/h5/#/rescue?appType=app");

        // getAddress opens the place picker in webAddress mode at the page's latitude and
        // longitude.
        pageSends(web, "{\"type\":\"getAddress\",\"data\":{\"latitude\":\"30.5\",\"longitude\":\"114.3\"}}");

        Intent picker = Screens.nextStarted(web);
        assertEquals(HelpLocationActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("webAddress", picker.getStringExtra("mode"));
        assertEquals(30.5, picker.getDoubleExtra("lat", 0), 0);
        PoiItem place = new PoiItem("B0001", new LatLonPoint(30.6, 114.2), "武汉东站", "");
        // Result code 2 with a PoiItem under "locat" is delivered as the picker's answer. The page
        // then gets sendDataToH5 with the place's name and latitude.
        shadowOf(web).receiveResult(picker, 2, new Intent().putExtra("locat", place));
        Screens.idle();
        String js = page(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:sendDataToH5(") && js.contains("武汉东站") && js.contains("30.6"));
    }

    @Test
    public void thePagesFileInputGetsThePictureChosenInTheAlbum() throws Exception {
        WebActivity web = open("https://app.example/h5/#/feedback?appType=app");
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-slot holder, because the lambda below can only write to a final variable.
        Uri[][] chosen = new Uri[1][];
        // Calls the chrome client's chooser directly; the callback keeps the URIs the app hands
        // back.
        page(web).getWebChromeClient().onShowFileChooser(web.webView, uris -> chosen[0] = uris, null);

        // textOption2 of the bottom popup is the album option; the album intent is then started
        // asynchronously, hence the await.
        Screens.tap(web.bottomPopWindow.textOption2);

        Intent album = Screens.await(() -> Screens.nextStarted(web));
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picture = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/42");
        // A RESULT_OK answer carrying the picture's URI must reach the chooser callback as its
        // first entry.
        shadowOf(web).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);
    }
}
