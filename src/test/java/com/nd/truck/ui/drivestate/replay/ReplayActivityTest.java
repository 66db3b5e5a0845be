/*
 * Gives a fleet manager's car five reports yesterday from 10:00, ten minutes apart, and opens the
 * replay screen for it. On opening, the screen shows the no-track toast and draws no route.
 * Tapping tv2 loads the day with the reports as a five-point polyline with a four-step seek bar,
 * and playing advances progress. Tapping tv3 clears the route and shows the toast again.
 */
package com.nd.truck.ui.drivestate.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.maps.model.Polyline;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stub.server.StubServer;

/** Track replay: the chosen day's reports drawn as the route and played; a day without any says so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ReplayActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
    }

    @Test
    public void yesterdaysTrackIsDrawnAndPlayedWhileADayWithoutReportsShowsTheMessage() throws Exception {
        String org = Screens.fleetManager(server, "13600600051", "回放物流");
        String car = server.addPlatformCar(org, "苏E60051", "吴师傅", "13600600052");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 10);
        yesterday.set(Calendar.MINUTE, 0);
        for (int i = 0; i < 5; i++) {
            // Each step adds 0.05 to both latitude and longitude: about 5.56 km north and 4.71 km
            // east near 32°, some 7.3 km per step and about 29 km over four steps, hence the 2x.xx
            // km pattern.
            server.report(car, yesterday.getTimeInMillis() + i * 600_000L, 32.00 + i * 0.05, 118.70 + i * 0.05,
                    60, 45, false, "南京市");
        }
        MainActivity main = Screens.mainAs(server, "13600600051", "2");

        ReplayActivity replay = Screens.start(new Intent(main, ReplayActivity.class)
                .putExtra("carId", car).putExtra("plateNum", "苏E60051").putExtra("driverName", "吴师傅"));
        Screens.await(() -> "暂无轨迹数据".equals(Screens.lastToast()) ? true : null);
        assertTrue(replay.aMap.getPolylines().isEmpty());

        Screens.tap(replay.tv2);
        List<Polyline> route = Screens.await(() -> replay.aMap.getPolylines().isEmpty() ? null : replay.aMap.getPolylines());
        assertEquals(5, route.get(0).getOptions().getPoints().size());
        // Five points give a seek bar from 0 to 4, one step per gap between reports.
        assertEquals(4, replay.seekBar.getMax());
        assertEquals("苏E60051  吴师傅", replay.tvName.getText().toString());
        assertTrue(replay.tvMiles.getText().toString().matches("2[0-9]\\.[0-9]{2}km"));

        Screens.tap(replay.ivPlay);
        Screens.await(() -> replay.progress.get() > 0 ? true : null);
        Screens.shot(replay, "13-replay-playing");

        // Toasts are cleared so the check below sees only the toast raised for the day tv3
        // selects.
        ShadowToast.reset();
        Screens.tap(replay.tv3);
        Screens.await(() -> replay.progress.get() == 0 ? true : null);
        assertTrue(replay.aMap.getPolylines().isEmpty());
        assertEquals("暂无轨迹数据", Screens.lastToast());
    }
}
