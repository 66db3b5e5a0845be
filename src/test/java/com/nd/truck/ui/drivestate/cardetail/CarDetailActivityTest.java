/*
 * Makes a fleet manager with one car, posts four of today's position reports for it and opens the
 * car's detail screen. The screen must show today's mileage derived from those reports, the driver
 * line, and the push switch on. A real touch turns the switch off, and a second screen opened with
 * the same intent must read it back as off from the server. Tapping tvInfo opens CarInfoActivity
 * with the registration data given when the car was added.
 */
package com.nd.truck.ui.drivestate.cardetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** A car's detail: today's trip and chart, the push switch kept on the server, the registration data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarDetailActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
    }

    /** A finger's tap (the switch acts only on a pressed tap, not on a programmatic change). */
    private static void touch(android.view.View view) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart form a tap the view treats as a click;
        // Screens.idle then runs whatever work the click posts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.idle();
    }

    @Test
    public void thePushSwitchKeepsItsNewStateAndTheRegistrationDataOpens() throws Exception {
        String org = Screens.fleetManager(server, "13600600061", "详情物流");
        String car = server.addPlatformCar(org, "浙A60061", "郑师傅", "13600600062",
                "重型半挂牵引车", "解放J6P", "LFWSRXRJ1M1A60061", "60061060");
        long now = System.currentTimeMillis();
        // Reports start 30 minutes back but no earlier than one second after local midnight, so
        // all of them fall within today even shortly after midnight.
        long start = Math.max(now - 1_800_000, java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault())
                .toInstant().toEpochMilli() + 1000);
        for (int i = 0; i < 4; i++) {
            // Times split [start, now) into quarters, so every report lies before now; latitude
            // steps 30.25, 30.27, 30.29, 30.31 at a fixed longitude, three gaps of about 2.22 km,
            // which gives the expected 6.67 km.
            server.report(car, start + i * (now - start) / 4, 30.25 + i * 0.02, 120.15, 50, 0, false, "杭州市西湖区");
        }
        MainActivity main = Screens.mainAs(server, "13600600061", "2");
        Intent open = new Intent(main, CarDetailActivity.class).putExtra("carId", car).putExtra("plateNum", "浙A60061");

        CarDetailActivity detail = Screens.start(open);
        // Both the chart data and the mileage text are awaited before any assertion reads them.
        Screens.await(() -> detail.barChart.getData() != null ? true : null);
        Screens.await(() -> detail.tvTodayMileage.getText().length() > 0 ? true : null);
        assertEquals("6.67公里", detail.tvTodayMileage.getText().toString());
        assertEquals("郑师傅 13600600062", detail.tvName.getText().toString());
        assertTrue(detail.ivSwitch.isChecked());
        Screens.shot(detail, "14-car-detail");

        touch(detail.ivSwitch);
        assertFalse(detail.ivSwitch.isChecked());
        // A short real-time wait gives the switch's change time to reach the server before the
        // screen is opened again.
        Thread.sleep(300);
        CarDetailActivity again = Screens.start(open);
        Screens.await(() -> again.tvTodayMileage.getText().length() > 0 ? true : null);
        // The new screen starts from the server's state, so reading off here shows the change was
        // kept there.
        assertFalse(again.ivSwitch.isChecked());

        Screens.tap(again.tvInfo);
        CarInfoActivity info = Screens.start(Screens.nextStarted(again));
        Screens.await(() -> info.mTvPlate.getText().length() > 0 ? true : null);
        assertEquals("浙A60061", info.mTvPlate.getText().toString());
        assertEquals("重型半挂牵引车", info.mTvPlateType.getText().toString());
        assertEquals("LFWSRXRJ1M1A60061", info.mTvChassis.getText().toString());
        Screens.shot(info, "14-car-info");
    }
}
