/*
 * Tests the follow-car screen for a fleet manager against the shared test server, which records
 * device reports with time, position, speed, heading and address. The first test sees the older
 * report on the map and in the panel, then adds a newer report and taps refresh. It checks that
 * the marker, speed and address move to the new report, then opens the replay screen with the
 * car's id and plate. The second test asks for another organisation's car and expects a refusal
 * toast with nothing shown. The follow field is kept so the after-hook can destroy whichever
 * screen the test opened.
 */
package com.nd.truck.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.drivestate.replay.ReplayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Following one car: its latest position on the map and in the panel, refreshed; its replay button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowCarActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    /** The followed car's screen, which polls the server every 10 s until it is destroyed. */
    private FollowCarActivity follow;

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
    }

    @org.junit.After
    public void leave() {
        // Destroying the screen after each test keeps its polling from running into the next test.
        Screens.destroyFinished(follow);
    }

    @Test
    public void theFollowedCarMovesToItsNewerPositionAfterTheDeviceReportsAgain() throws Exception {
        String org = Screens.fleetManager(server, "13600600031", "跟踪物流");
        String car = server.addPlatformCar(org, "京F60031", "赵师傅", "13600600032");
        long now = System.currentTimeMillis();
        // This report is a minute old, so the one added later with the current time is the newer
        // of the two.
        server.report(car, now - 60_000, 39.90, 116.40, 40, 90, false, "北京市东城区长安街");
        MainActivity main = Screens.mainAs(server, "13600600031", "2");

        follow = Screens.start(new Intent(main, FollowCarActivity.class).putExtra("carId", car));
        Screens.await(() -> follow.tvLastAddress.getText().length() > 0 ? true : null);
        assertEquals("京F60031", follow.tvCarNum.getText().toString());
        assertEquals("北京市东城区长安街", follow.tvLastAddress.getText().toString());
        // The map holds one marker, placed at the reported coordinates.
        assertEquals(new LatLng(39.90, 116.40), follow.aMap.getMapScreenMarkers().get(0).getPosition());

        server.report(car, now, 39.95, 116.45, 55, 45, false, "北京市朝阳区建国路");
        // Refresh fetches at once, so the test does not wait for the next poll.
        Screens.tap(follow.ivRefresh);
        Screens.await(() -> "北京市朝阳区建国路".contentEquals(follow.tvLastAddress.getText()) ? true : null);
        // Speed is shown as the reported value followed by km/h.
        assertEquals("55km/h", follow.tvSpeed.getText().toString());
        assertEquals(new LatLng(39.95, 116.45), follow.aMap.getMapScreenMarkers().get(0).getPosition());
        Screens.shot(follow, "11-follow-car");

        Screens.tap(follow.findViewById(com.nd.truck.R.id.tv_track_trip));
        Intent replay = Screens.await(() -> Screens.nextStarted(follow));
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(car, replay.getStringExtra("carId"));
        assertEquals("京F60031", replay.getStringExtra("plateNum"));
    }

    @Test
    public void aCarOfAnotherOrganisationIsRefused() throws Exception {
        // The car belongs to an organisation the signed-in manager was never added to.
        String car = server.addPlatformCar(server.addOrganisation("别家物流", null), "京F60033", "钱师傅", "");
        server.report(car, System.currentTimeMillis(), 39.90, 116.40, 40, 90, false, "北京市东城区");
        Screens.fleetManager(server, "13600600033", "跟踪物流二");
        MainActivity main = Screens.mainAs(server, "13600600033", "2");

        follow = Screens.start(new Intent(main, FollowCarActivity.class).putExtra("carId", car));
        Screens.await(() -> "车辆不存在".equals(Screens.lastToast()) ? true : null);
        // A refused car leaves the plate blank and the map without any marker.
        assertEquals("", follow.tvCarNum.getText().toString());
        assertEquals(0, follow.aMap.getMapScreenMarkers().size());
    }
}
