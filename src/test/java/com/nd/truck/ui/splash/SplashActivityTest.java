/*
 * Drives SplashActivity's first launch under Robolectric. Each test builds the activity from the
 * launcher intent and reads the privacy dialog from its permissionDialog field. It then taps the
 * dialog's buttons and checks three things: which activity is started next, whether the splash
 * finishes, and what the "first_open" preference holds. Agreeing starts GuideActivity, whose skip
 * and start views both lead to LoginActivity. Three refusals walk the dialog through a changed
 * title and a relabelled button to a tap that finishes the splash with "first_open" still true.
 */
package com.nd.truck.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.splash.guide.GuideActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.splash.PrivacyDialog;

import java.time.Duration;

/** First launch: the privacy dialog, its agree path to the guide and its refuse path out of the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    /**
     * Application context whose shared preferences the assertions read "first_open" from.
     */
    private Application app;

    @BeforeClass
    public static void backend() throws Exception {
        // Called once for the class; the returned server is not kept because these tests add no
        // data to it.
        TestServer.get();
    }

    @Before
    public void grantPermissions() {
        // Robolectric gives every test a new application, so each test's preferences start empty
        // and each launch here counts as a first one.
        app = RuntimeEnvironment.getApplication();
        Screens.grantStartPermissions();
    }

    private SplashActivity launch() {
        // setup() takes the activity through create, start and resume, so the dialog it builds
        // exists before the caller reads it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, Screens.launcher()).setup().get();
        Screens.idle();
        return splash;
    }

    @Test
    public void agreeingOnFirstLaunchOpensTheGuideAndItsSkipOpensLogin() throws Exception {
        SplashActivity splash = launch();
        // Read straight from the activity's field; a null here means the splash did not show the
        // dialog on this launch.
        PrivacyDialog dialog = splash.permissionDialog;
        assertNotNull("first launch shows the privacy dialog", dialog);
        assertTrue(dialog.dialog.isShowing());

        Screens.tap(dialog.agreeButton);

        Intent next = Screens.nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(dialog.dialog.isShowing());
        // The default passed is true, so this passes only if a false was actually stored by the
        // agree path.
        assertFalse((Boolean) AppSharePreferenceUtil.get(app, "first_open", true));

        // The guide is started from the very intent the splash sent, so whatever that intent
        // carries reaches it.
        GuideActivity guide = Screens.start(next);
        Screens.tap(guide.findViewById(com.nd.truck.R.id.skip_tv));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void theGuideShowsStartOnlyOnItsLastPageAndStartOpensLogin() throws Exception {
        GuideActivity guide = Screens.start(Screens.agreeOnFirstLaunch());
        ViewPager pager = guide.splashs.viewPager;
        // Two swipes move the pager from page 0 to 1 and then to 2; start is checked invisible
        // before each swipe, so on pages 0 and 1, and visible only after reaching page 2.
        for (int page = 1; page <= 2; page++) {
            assertEquals(View.INVISIBLE, guide.startView.getVisibility());
            // A swipe to the left: the finger drags most of a page, the pager settles on the next.
            pager.beginFakeDrag();
            // A negative offset moves the content left, toward the next page; 0.6 of the width is
            // how far the finger goes.
            pager.fakeDragBy(-pager.getWidth() * 0.6f);
            pager.endFakeDrag();
            // The settling runs on the frames that follow; the last one ends the scroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After the idled second the first call moves the scroller to its end and marks it
            // finished; the second call then sees it finished and completes the scroll.
            pager.computeScroll();
            pager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, guide.startView.getVisibility());
        Screens.shot(guide, "guide-last-page");

        Screens.tap(guide.startView);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void refusingLeadsThroughTheWarningToTheLastNoticeWhoseExitEndsTheApp() {
        SplashActivity splash = launch();
        PrivacyDialog dialog = splash.permissionDialog;
        // Kept so the refusal below can be told apart by a change of title.
        String intro = dialog.titleView.getText().toString();

        // The first refusal keeps the dialog open and changes only its title.
        Screens.tap(dialog.disagreeButton);
        String warning = dialog.titleView.getText().toString();
        assertFalse("the refusal shows the warning", intro.equals(warning));
        assertTrue(dialog.dialog.isShowing());

        // The second refusal relabels the same button to the exit text checked next.
        Screens.tap(dialog.disagreeButton);
        assertEquals("退出应用", dialog.disagreeButton.getText().toString());

        Screens.tap(dialog.disagreeButton);
        // The third tap on that button finishes the splash, and "first_open" read with default
        // true stays true, so the next launch still counts as a first one.
        assertTrue("exit ends the app", splash.isFinishing());
        assertTrue((Boolean) AppSharePreferenceUtil.get(app, "first_open", true));
    }
}
