package com.nd.truck.ui.fleet.navi;

import static org.junit.Assert.assertEquals;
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
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.main.FollowCarActivity;
import com.nd.truck.ui.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** J26: a manager navigates to a followed truck; what is left falls as the drive goes, settings are kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RouteNaviActivityTest {

    private static StubServer server;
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
    }

    private <T extends android.app.Activity> T open(Intent intent) throws Exception {
        T activity = Screens.start(intent);
        opened.add(activity);
        return activity;
    }

    /** The first text under root that starts with prefix. */
    private static String textStarting(View root, String prefix) {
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
        return Double.parseDouble(left.substring(3, left.indexOf("公里")));
    }

    private static void drive(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void navigationToAFollowedTruckAdvancesShowsTheCameraAndKeepsItsSettings() throws Exception {
        Screens.platformPermissions();
        String org = Screens.fleetManager(server, "13600900031", "九号物流");
        String car = server.addPlatformCar(org, "鄂A90031", "孙师傅", "13600900032");
        server.report(car, System.currentTimeMillis(), 30.60, 114.60, 60, 90, false, "武汉市新洲区");
        MainActivity main = Screens.mainAs(server, "13600900031", "2");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation last = new AMapLocation("gps");
        last.setLatitude(30.50);
        last.setLongitude(114.20);
        AppContext.lastLocation = last;

        FollowCarActivity follow = open(new Intent(main, FollowCarActivity.class).putExtra("carId", car));
        Screens.await(() -> follow.tvLastAddress.getText().length() > 0 ? true : null);
        Screens.tap(follow.findViewById(R.id.btn_fleet));
        FleetCreateActivity create = open(Screens.nextStarted(follow));
        assertEquals("武汉市新洲区", create.et_end.getText().toString());
        Screens.await(() -> create.locationClient);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.50);
        fix.setLongitude(114.20);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);
        Screens.await(() -> create.ll_bottom.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("开始导航", create.tv_add_same_route.getText().toString());
        Screens.tap(create.tv_add_same_route);

        RouteNaviActivity navi = open(Screens.nextStarted(create));
        drive(1);
        double atStart = kmLeft(navi);
        assertTrue(textStarting(navi.mAMapNaviView, "前往 ").contains("武汉市新洲区") || textStarting(navi.mAMapNaviView, "前往 ").contains("目的地"));
        drive(120);
        double later = kmLeft(navi);
        assertTrue("what is left falls: " + atStart + " then " + later, later < atStart - 1.5);
        assertEquals(View.VISIBLE, navi.controlSpeedView.getVisibility());
        assertEquals("80", navi.maxSpeedView.getText().toString());
        Screens.shot(navi, "J26-navigation");
        drive(300);
        assertEquals("past the camera's interval", View.GONE, navi.controlSpeedView.getVisibility());

        // settings: simple voice, night, kept for the next navigation
        Screens.clickText(navi.mAMapNaviView, "设置");
        assertTrue(navi.routeOptionsPopup.isShowing());
        Screens.tap(navi.routeOptionsPopup.voiceOneText);
        Screens.tap(navi.routeOptionsPopup.dnTwoText);
        assertTrue(navi.mAMapNaviView.getViewOptions().isNaviNight());
        Screens.shot(navi.routeOptionsPopup.getContentView().getRootView(), "J26-navigation-settings");
        double beforeReplan = kmLeft(navi);
        navi.routeOptionsPopup.dismiss();
        drive(2);
        assertEquals("replanned from where the truck is", beforeReplan, kmLeft(navi), 0.2);
        assertEquals(1, AppSharePreferenceUtil.get(AppContext.getInstance(), "navi_voice", 0));

        Screens.clickText(navi.mAMapNaviView, "退出");
        assertTrue(navi.isFinishing());
        assertEquals(2, shadowOf(navi).getResultCode());
        RouteNaviActivity again = open(new Intent(main, RouteNaviActivity.class));
        assertEquals(View.VISIBLE, again.rl_voice_simple.getVisibility());
        assertEquals(View.GONE, again.rl_voice_details.getVisibility());
        assertTrue(again.routeOptionsPopup.voiceOneText.isSelected());
    }
}
