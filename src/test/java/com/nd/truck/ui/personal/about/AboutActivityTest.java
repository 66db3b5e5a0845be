/*
 * Drives the About screen under Robolectric against the stub server that every test class shares.
 * Each test publishes an edition on the server, starts AboutActivity, and taps one of its rows.
 * The update row either shows a toast or starts UpdateAppActivity; offer() starts that screen from
 * the intent About launched. On the update screen, tapping confirm downloads the published package
 * and then starts an install intent. Editions published here stay on the server after a test ends,
 * so the After hook puts back the one the app already has.
 */
package com.nd.truck.ui.personal.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.web.CommonWebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;
import update.UpdateAppActivity;

/** About: the version, the agreements, and the update check against the editions published. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutActivityTest {

    /**
     * Taken once in backend() and shared by all tests in the class; anything published on it lasts
     * beyond the test that published it.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    /** Other tests start Main, which checks for updates too: leave the edition the app already has. */
    @After
    public void publishTheInstalledEdition() {
        // Arguments, as the tests use them: edition number, version name, file location, forced
        // flag, release notes. Here that is edition 1, named 1.0, with no file, not forced and
        // with no notes.
        server.publishEdition(1, "1.0", "", false, "");
    }

    /**
     * Runs the two Screens setup steps, then starts About directly with an explicit intent and
     * returns the live activity.
     */
    private static AboutActivity about() throws Exception {
        Screens.grantStartPermissions();
        Screens.agreeOnFirstLaunch();
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
    }

    private static UpdateAppActivity offer(AboutActivity about) throws Exception {
        // Tapping the update row sends a request to the server first, so the started intent only
        // appears later; await keeps polling until nextStarted returns non-null.
        Screens.tap(about.findViewById(R.id.update_view));
        return Screens.start(Screens.await(() -> Screens.nextStarted(about)));
    }

    @Test
    public void aNewerEditionIsOfferedDownloadedWithItsProgressAndHandedToTheInstaller() throws Exception {
        // 300 KiB of random bytes from the fixed seed 7, so the package is the same on every run
        // and is large enough for the button to show progress before 100%.
        byte[] apk = new byte[300 * 1024];
        new java.util.Random(7).nextBytes(apk);
        // addFile returns the value that publishEdition takes as the package location; 2 and 2.0.0
        // are both above the installed edition 1 and version 1.0.
        server.publishEdition(2, "2.0.0", server.addFile("truck-2.0.0.apk", "application/vnd.android.package-archive", apk),
                false, "修复已知问题");
        AboutActivity about = about();
        // The installed version name is 1.0, so the published 2.0.0 counts as newer.
        assertEquals("版本 v1.0", about.tv_code.getText().toString());

        UpdateAppActivity update = offer(about);
        assertEquals("发现新版本 2.0.0", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
        // The edition is not forced, so cancel is visible; the second test checks the forced case.
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_update_cancel).getVisibility());
        Screens.shot(update, "update_offer");
        TextView sure = update.findViewById(R.id.btn_update_sure);
        // Collects every text the confirm button shows while the download runs. Only onTextChanged
        // records anything; the other two callbacks stay empty.
        List<String> shown = new ArrayList<>();
        sure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Screens.tap(sure);

        // The download runs asynchronously; the next intent the update screen starts is the
        // installer's view intent.
        Intent install = Screens.await(() -> Screens.nextStarted(update));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The 100% label must be in the list and not at index 0, so at least one earlier progress
        // text was shown. The whole list is the failure message.
        assertTrue(shown.toString(), shown.contains("下载中 100%") && shown.indexOf("下载中 100%") > 0);
        // The package is saved as update/com.nd.truck.apk in the cache directory and handed over
        // through the update file provider, so the URI points at that file.
        assertEquals("content://com.nd.truck.updatefileprovider/update/com.nd.truck.apk", install.getData().toString());
        assertArrayEquals("the installer gets the package published", apk,
                Files.readAllBytes(new File(update.getCacheDir(), "update/com.nd.truck.apk").toPath()));
    }

    @Test
    public void theInstalledEditionIsNotOfferedAndAForcedOneCannotBePutOff() throws Exception {
        // Same edition number and name as the installed app: having a file does not by itself make
        // this an offer.
        server.publishEdition(1, "1.0", server.addFile("truck-1.0.apk", "application/octet-stream", new byte[16]),
                false, "");
        AboutActivity about = about();
        Screens.tap(about.findViewById(R.id.update_view));
        // The toast comes only after the server replies, so the lambda yields the text only once
        // the latest toast matches it.
        assertEquals("当前为最新版本!", Screens.await(() -> "当前为最新版本!".equals(Screens.lastToast()) ? "当前为最新版本!" : null));
        assertNull(Screens.nextStarted(about));

        // The fourth argument, true, marks edition 3 as forced.
        server.publishEdition(3, "3.0.0", server.addFile("truck-3.0.apk", "application/octet-stream", new byte[16]),
                true, "重要更新");
        UpdateAppActivity update = offer(about);
        // When the edition is forced, the cancel button is gone and a back press leaves the
        // activity running.
        assertEquals(View.GONE, update.findViewById(R.id.btn_update_cancel).getVisibility());
        update.onBackPressed();
        assertTrue("a forced update stays", !update.isFinishing());
    }

    @Test
    public void theAgreementOpensAsAWebPageUnderItsTitle() throws Exception {
        AboutActivity about = about();
        Screens.shot(about, "about");
        // The agreement opens in the app's common web view; the URL and the title travel as the
        // loadUrl and title extras.
        Screens.tap(about.findViewById(R.id.userAgreement_view));
        Intent page = Screens.nextStarted(about);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/h5/#/userAgreement?appType=app", page.getStringExtra("loadUrl"));
        assertEquals("用户协议", page.getStringExtra("title"));
    }
}
