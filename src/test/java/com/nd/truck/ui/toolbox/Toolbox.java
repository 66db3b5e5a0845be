package com.nd.truck.ui.toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.Screens;
import com.nd.truck.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import stub.server.StubServer;

/** The manager's toolbox as the user reaches it: Main's third tab, and the report screens behind it. */
public final class Toolbox {

    private Toolbox() {
    }

    /** A later start of the manager; once the monitoring tab named the organisation, taps the toolbox tab. */
    public static MainActivity open(StubServer server, String phone) throws Exception {
        MainActivity main = Screens.mainAs(server, phone, "2");
        Screens.await(() -> "".equals(AppSharePreferenceUtil.get(RuntimeEnvironment.getApplication(), "company_orgid", ""))
                ? null : true);
        Screens.tap(main.ll_third);
        return main;
    }

    /** Taps a link of the toolbox and starts the screen it asks for. */
    public static <T extends Activity> T report(MainActivity main, int link) throws Exception {
        Screens.tap(main.toolBoxFragment.getView().findViewById(link));
        return Screens.start(Screens.nextStarted(main));
    }

    /** The user rests on a period: the date picker reports it once it has stayed chosen for 300 ms. */
    public static void period() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The car drives km kilometres, north and back to its yard, in the hour from 8:00 of the day. */
    public static void drive(StubServer server, String car, LocalDate day, double km) {
        long start = at(day, 8);
        server.report(car, start, 30.0, 118.0, 60, 0, false, "车场");
        server.report(car, start + 1_800_000L, 30.0 + km / 2 / 111.195, 118.0, 60, 180, false, "货场");
        server.report(car, start + 3_600_000L, 30.0, 118.0, 0, 0, false, "车场");
    }

    /** Epoch ms of that time of the day. */
    public static long at(LocalDate day, int hour) {
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
