/*
 * Tests navigation on the route navigation screen, reached two ways: through following a truck,
 * and directly while a room's voice session runs. Screens are opened through open, so close can
 * destroy them all before resetting Glide, the last location and RoomManager. drive advances the
 * main looper's clock to move the simulated drive, and kmLeft reads the kilometres left from the
 * navigation view's text. The second test checks that the intercom switches reach the room owner
 * on the server.
 */
package com.nd.truck.ui.fleet.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.main.FollowCarActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.room.RoomActivityTest;
import com.nd.truck.ui.room.detalis.RoomActivity;
import com.nd.truck.ui.team.TeamDetailsMapActivityTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.room.manager.RoomManager;
import stub.server.StubServer;

/** A manager navigates to a followed truck; what is left falls as the drive goes, settings are kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RouteNaviActivityTest {

    private static StubServer server;
    /**
     * Every screen opened through open, destroyed in close.
     */
    private final List<android.app.Activity> opened = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        // an interval camera on the road from the fix towards the truck, 80 km/h
        AMapNavi.addIntervalCamera(new LatLng(30.5025, 114.21), new LatLng(30.515, 114.26), 80);
    }

    @After
    public void close() {
        for (android.app.Activity activity : opened) {
            Screens.destroyFinished(activity);
        }
        // the route screen recycled on its end the marker bitmaps Glide still keeps: a new process has none
        com.bumptech.glide.Glide.tearDown();
        AppContext.lastLocation = null;
        // reset runs first, then the fields it may leave set are cleared.
        RoomManager.getInstance().reset();
        RoomManager.getInstance().teamDetails = null;
        RoomManager.getInstance().roomId = 0;
    }

    private <T extends android.app.Activity> T open(Intent intent) throws Exception {
        T activity = Screens.start(intent);
        opened.add(activity);
        return activity;
    }

    /** The first text under root that starts with prefix. */
    private static String textStarting(View root, String prefix) {
        // Depth-first search in child order: the first matching text wins, and null comes back
        // when none matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return ((TextView) root).getText().toString();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String found = textStarting(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Kilometres left, as the navigation view shows them ("剩余 12.3公里 ..."). */
    private static double kmLeft(RouteNaviActivity navi) {
        String left = textStarting(navi.mAMapNaviView, "剩余 ");
        // substring(3) skips the three-character prefix. For example, "剩余 12.3公里 ..." gives
        // "12.3", then 12.3.
        return Double.parseDouble(left.substring(3, left.indexOf("公里")));
    }

    private static void drive(int seconds) {
        // Runs every task due on the main looper within that span, so the simulated drive moves on
        // by that many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void navigationToAFollowedTruckAdvancesShowsTheCameraAndKeepsItsSettings() throws Exception {
        Screens.platformPermissions();
        String org = Screens.fleetManager(server, "13600900031", "九号物流");
        String car = server.addPlatformCar(org, "鄂A90031", "孙师傅", "13600900032");
        // The followed truck's last reported place is 30.60,114.60.
        server.report(car, System.currentTimeMillis(), 30.60, 114.60, 60, 90, false, "武汉市新洲区");
        MainActivity main = Screens.mainAs(server, "13600900031", "2");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation last = new AMapLocation("gps");
        last.setLatitude(30.50);
        last.setLongitude(114.20);
        AppContext.lastLocation = last;

        FollowCarActivity follow = open(new Intent(main, FollowCarActivity.class).putExtra("carId", car));
        // The address fills once the truck's position has loaded.
        Screens.await(() -> follow.tvLastAddress.getText().length() > 0 ? true : null);
        Screens.tap(follow.findViewById(R.id.btn_fleet));
        FleetCreateActivity create = open(Screens.nextStarted(follow));
        // The route screen opens with the truck's address already as the end.
        assertEquals("武汉市新洲区", create.et_end.getText().toString());
        // Waits until the screen has its location client, so the fix below is not lost.
        Screens.await(() -> create.locationClient);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.50);
        fix.setLongitude(114.20);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The elapsed time is set to now, so the fix counts as fresh.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);
        Screens.await(() -> create.ll_bottom.getVisibility() == View.VISIBLE ? true : null);
        // Opened for a followed truck, the bottom button starts navigation instead of joining a
        // team.
        assertEquals("开始导航", create.tv_add_same_route.getText().toString());
        Screens.tap(create.tv_add_same_route);

        RouteNaviActivity navi = open(Screens.nextStarted(create));
        // One second for the first guidance text to show.
        drive(1);
        double atStart = kmLeft(navi);
        assertTrue(textStarting(navi.mAMapNaviView, "前往 ").contains("武汉市新洲区") || textStarting(navi.mAMapNaviView, "前往 ").contains("目的地"));
        drive(120);
        double later = kmLeft(navi);
        // After 120 seconds more than 1.5 km is gone.
        assertTrue("what is left falls: " + atStart + " then " + later, later < atStart - 1.5);
        assertEquals(View.VISIBLE, navi.controlSpeedView.getVisibility());
        // 80 is the speed of the interval camera added in backend.
        assertEquals("80", navi.maxSpeedView.getText().toString());
        Screens.shot(navi, "navigation");
        drive(300);
        assertEquals("past the camera's interval", View.GONE, navi.controlSpeedView.getVisibility());

        // settings: simple voice, night, kept for the next navigation
        Screens.clickText(navi.mAMapNaviView, "设置");
        assertTrue(navi.routeOptionsPopup.isShowing());
        // Simple voice and the night mode are picked.
        Screens.tap(navi.routeOptionsPopup.voiceOneText);
        Screens.tap(navi.routeOptionsPopup.dnTwoText);
        assertTrue(navi.mAMapNaviView.getViewOptions().isNaviNight());
        Screens.shot(navi.routeOptionsPopup.getContentView().getRootView(), "navigation-settings");
        double beforeReplan = kmLeft(navi);
        navi.routeOptionsPopup.dismiss();
        drive(2);
        // The replan after closing the settings keeps the distance left within 0.2 km.
        assertEquals("replanned from where the truck is", beforeReplan, kmLeft(navi), 0.2);
        // The voice choice is saved in preferences, which a later navigation reads.
        assertEquals(1, AppSharePreferenceUtil.get(AppContext.getInstance(), "navi_voice", 0));

        Screens.clickText(navi.mAMapNaviView, "退出");
        assertTrue(navi.isFinishing());
        // Exiting finishes the screen with result code 2.
        assertEquals(2, shadowOf(navi).getResultCode());
        RouteNaviActivity again = open(new Intent(main, RouteNaviActivity.class));
        // A new navigation opens with simple voice, as saved.
        assertEquals(View.VISIBLE, again.rl_voice_simple.getVisibility());
        assertEquals(View.GONE, again.rl_voice_details.getVisibility());
        assertEquals("no voice session, no intercom", View.INVISIBLE, again.rl_room.getVisibility());
        assertTrue(again.routeOptionsPopup.voiceOneText.isSelected());
    }

    /** The intercom: navigation opened while a driving room's voice runs (no screen of the app leads from a room to it). */
    @Test
    public void theIntercomSwitchesShowWhileARoomsVoiceRunsAndTheMicrophoneReachesTheOtherMember() throws Exception {
        Screens.platformPermissions();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        server.addAccount("13600900041", "1");
        RoomManager.getInstance().micMuted = false; // the sound on, as in a new process (an earlier test's map may have left it off)
        server.addCity("西宁", "0971");
        server.addCity("格尔木", "0979");
        long id = server.addRoom("13600900041", "0971", "0979", 2);
        server.joinRoomVoice("13600900041", id);
        // Logging in as the second account leaves it in AppContext.userInfo; its main screen is
        // destroyed right away.
        Screens.destroyFinished(Screens.mainAs(server, "13600900042", "1"));
        String me = AppContext.userInfo.getId();
        RoomActivity room = RoomActivityTest.enteredBy("13600900042", id);
        RoomService service = Screens.runService(RoomService.class);
        // Waits until the room login has given a leader.
        assertNotNull(Screens.await(() -> RoomManager.getInstance().loginResponse.getRoomLeader() != 0 ? true : null));

        // navigation while the room's voice runs: the intercom switches show
        RouteNaviActivity navi = open(new Intent(room, RouteNaviActivity.class));
        // With the room's voice running, the intercom switches show.
        assertEquals(View.VISIBLE, navi.rl_room.getVisibility());
        // the microphone on, then off: the room's owner hears of each
        Screens.tap(navi.findViewById(R.id.rl_camera));
        assertNotNull(Screens.await(() -> {
            // lastAudioOf reads the last audio state that the owner received from this account.
            com.google.gson.JsonObject audio = TeamDetailsMapActivityTest.lastAudioOf(server.roomVoiceReceived("13600900041", id), me);
            return audio != null && audio.get("audioActive").getAsBoolean() ? true : null;
        }));
        Screens.tap(navi.findViewById(R.id.rl_camera));
        assertFalse(RoomManager.getInstance().loggedIn);
        assertNotNull(Screens.await(() -> TeamDetailsMapActivityTest.lastAudioOf(server.roomVoiceReceived("13600900041", id), me)
                .get("audioActive").getAsBoolean() ? null : true));
        // the sound off: the room's audio that comes in is no longer played
        Screens.tap(navi.findViewById(R.id.rl_mic));
        assertTrue(RoomManager.getInstance().micMuted);
        // Muting also disables the incoming audio track.
        assertFalse(RoomManager.getInstance().connection.remoteStream.audioTracks.get(0).enabled);
        Screens.shot(navi, "navigation-intercom");

        // leaving navigation, then the room: the voice session ends
        Screens.clickText(navi.mAMapNaviView, "退出");
        Screens.tap(room.findViewById(R.id.btn_exit));
        // Exiting the room stops the room service.
        assertTrue(Screens.serviceStopped(service));
        room.getWindowManager().removeViewImmediate(room.getWindow().getDecorView());
        Screens.destroyFinished(room);
    }
}
