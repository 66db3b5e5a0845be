/*
 * Tests the home car monitor against a shared stub server. Each test seeds cars, banners or
 * notices, signs a user in through Screens.mainAs, and then hosts the fragment with host().
 * Because replies arrive asynchronously, it polls with Screens.await until a view shows the data
 * it expects, and only then checks the remaining views. The manager test checks the fleet counters
 * and the downloaded banner picture. The driver test checks the no-car prompt, the warning line
 * driven by a broadcast, and the screens its taps start.
 */
package com.nd.truck.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.personal.car.addcar.AddCarNewActivity;
import com.nd.truck.ui.personal.notice.NoticeListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import stub.server.StubServer;

/**
 * The home car monitor: no screen hosts it, so after the user logs in it is shown in a bare
 * FragmentActivity. Car counts come from personCar/count, the banner from homePage/queryAdvert,
 * the warning line from the push service's homeWarningText broadcast; it opens the car reminders
 * that message/noticeCount lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeRecordFragmentTest {

    /**
     * Shared by every test in the class and fetched once, so each test seeds its own phone numbers
     * to keep its data apart.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
    }

    /**
     * Attaches the fragment with commitNow so its view exists when this returns, then idles the
     * main looper so posted work runs; network replies may still land later, which is why tests
     * await.
     */
    private static HomeRecordFragment host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeRecordFragment home = new HomeRecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Screens.idle();
        return home;
    }

    /**
     * Reads the text of a view found by id in the fragment's layout; the cast fails if the id is
     * not a TextView.
     */
    private static String text(HomeRecordFragment home, int id) {
        return ((android.widget.TextView) home.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aManagerSeesTheFleetsCountsAndTheHomeBanner() throws Exception {
        String phone = "13601600011";
        String org = Screens.fleetManager(server, phone, "安达运输" + phone.substring(7));
        long now = System.currentTimeMillis();
        // The first car reports a minute ago with nonzero values, making it the one online and
        // running car among the two.
        server.report(server.addPlatformCar(org, "京H60011", "张师傅", ""), now - 60_000, 39.90, 116.40, 55, 90, false, "北京");
        // Ten days in milliseconds, 10 × 86,400,000 = 864,000,000; this car is offline for more
        // than a week, so it falls in the week-to-month bucket and not the below-a-week one.
        server.report(server.addPlatformCar(org, "京H60012", "李师傅", ""), now - 10 * 86400_000L, 39.91, 116.41, 0, 0, false, "北京");
        // A 64×32 solid PNG is uploaded and registered as the HOME_ADVERT banner so the test can
        // prove a real bitmap decodes into the banner.
        Bitmap picture = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(255, 140, 0));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.addBanner("HOME_ADVERT", server.addFile("home.png", "image/png", png.toByteArray()), "");
        // Signs in with type "2" only after seeding, so the fragment's first load already sees
        // both cars and the banner.
        Screens.mainAs(server, phone, "2");

        HomeRecordFragment home = host();
        // Returns null until the total reads "2", so await keeps retrying; once it matches, the
        // count reply has been applied and the other counters can be read directly.
        assertNotNull(Screens.await(() -> "2".equals(home.tvCarNum.getText().toString()) ? true : null));
        assertEquals("1", home.tvOnlineNum.getText().toString());
        assertEquals("1", home.tvRunNum.getText().toString());
        assertEquals("1", home.tvOfflineWeekMonth.getText().toString());
        assertEquals("0", home.tvOfflineWeekBelow.getText().toString());
        // Both cars were added moments ago, so both count as added this week.
        assertEquals("2", home.tvWeekAdd.getText().toString());
        assertEquals(View.VISIBLE, home.cardNewAdd.getVisibility());
        // The banner's first child is a ViewPager; null is returned while its adapter is empty, no
        // page is laid out, or the image is not yet a BitmapDrawable, so await waits for the
        // downloaded picture.
        ImageView banner = Screens.await(() -> {
            ViewPager pages = (ViewPager) home.xbanner.getChildAt(0);
            if (pages.getAdapter().getCount() == 0 || pages.getChildCount() == 0) {
                return null;
            }
            ImageView image = pages.getChildAt(0).findViewById(R.id.iv_image);
            return image.getDrawable() instanceof BitmapDrawable ? image : null;
        });
        assertNotNull("the banner's picture is shown", banner);
        Screens.shot(home.getActivity(), "57-home-manager");
    }

    @Test
    public void aDriverWithoutCarsIsAskedToAddOneAndSeesTheWarningsThePushServiceSends() throws Exception {
        // A driver (type "1") with no cars bound.
        Screens.mainAs(server, "13601600012", "1");
        // A notice of type 5 is seeded; the reminders screen opened later must carry this same
        // type.
        server.addNotice("13601600012", 5, "京H60013疲劳驾驶");
        HomeRecordFragment home = host();
        // The bind-car prompt appearing shows the empty car list has been loaded.
        assertNotNull(Screens.await(() -> home.relaNoBindTip.getVisibility() == View.VISIBLE ? true : null));
        assertEquals("0", home.tvCarNum.getText().toString());
        // The warning line stays hidden until a warning broadcast arrives.
        assertEquals(View.GONE, home.tvWarningMsg.getVisibility());

        // The action and the extra key are both "homeWarningText". The JSON's plateNum, msgTitle
        // and time are expected joined with no separators, as the assertion below shows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("homeWarningText").putExtra("homeWarningText",
                "{\"plateNum\":\"京H60013\",\"msgTitle\":\"疲劳驾驶\",\"time\":\"2024-05-01 08:00\"}"));
        // Lets the queued broadcast reach the fragment's receiver before the line is checked.
        Screens.idle();
        assertEquals(View.VISIBLE, home.tvWarningMsg.getVisibility());
        assertEquals("京H60013疲劳驾驶2024-05-01 08:00", home.tvWarningMsg.getText().toString());
        Screens.shot(home.getActivity(), "57-home-driver-warning");
        Screens.tap(home.tvWarningMsg);
        // Polls instead of reading once, so the start is caught even if it follows asynchronous
        // work after the tap.
        Intent reminders = Screens.await(() -> Screens.nextStarted(home.getActivity()));
        assertEquals("the warning line opens the car reminders of message/noticeCount",
                NoticeListActivity.class.getName(), reminders.getComponent().getClassName());
        assertEquals("管车提醒", reminders.getStringExtra("notice_name"));
        assertEquals(5, reminders.getIntExtra("notice_type", 0));

        // The same action with no extra hides the line again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("homeWarningText"));
        Screens.idle();
        assertEquals("a warning without a message clears the line", View.GONE, home.tvWarningMsg.getVisibility());

        // This start is read directly, with no await, so it must happen synchronously on the tap.
        Screens.tap(home.tvBindCar);
        assertEquals(AddCarNewActivity.class.getName(),
                Screens.nextStarted(home.getActivity()).getComponent().getClassName());
    }
}
