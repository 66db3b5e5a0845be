/*
 * Checks the attendance report against the stub server. A day without reports shows zero cars and
 * hides the risk section. Drives placed in the previous week give a count of car-days, an average
 * of kilometres per car, and a visible risk section once the week tab steps back to that week. The
 * mileage view then opens the ranking with the week type and the same chosen week.
 */
package com.nd.truck.ui.toolbox.attendance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.toolbox.Toolbox;
import com.nd.truck.ui.toolbox.mileage.MileageRankActivity;
import com.nd.truck.widget.time.TimeChooseView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

import stub.server.StubServer;

/** The toolbox's attendance report: the days the organisation's cars drove in the period, their kilometres and risks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceReportActivityTest {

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
    public void aDayWithoutReportsShowsNoneAndLastWeekCountsTheDaysEachCarDrove() throws Exception {
        // No drives are reported before opening, so today's tab has nothing to count.
        String org = Screens.fleetManager(server, "13601500031", "顺风物流0031");
        String twice = server.addPlatformCar(org, "京A15031", "张师傅", "13601500098");
        String once = server.addPlatformCar(org, "京B15031", "李师傅", "13601500099");
        MainActivity main = Toolbox.open(server, "13601500031");

        AttendanceReportActivity report = Toolbox.report(main, R.id.toolbox_attendance_report);
        Toolbox.period();
        View today = report.fragments.get(0).getView();
        TextView cars = today.findViewById(R.id.tv_attendance_car);
        // The count is filled in asynchronously; an empty text means it has not loaded yet.
        Screens.await(() -> cars.getText().length() > 0 ? true : null);
        assertEquals("0", cars.getText().toString());
        assertEquals("no risks, no risk section", View.GONE, today.findViewById(R.id.tv_safe_title).getVisibility());

        Screens.clickText(report.indicator, "周报");
        View week = report.fragments.get(1).getView();
        TimeChooseView weeks = week.findViewById(R.id.time_choose_view);
        // The test takes the second-to-last entry of the week picker's list as the week the left
        // button moves to, and reads that week's first day.
        LocalDate monday = LocalDate.parse(weeks.getDateList().get(weeks.getDateList().size() - 2).getStartTime());
        // 京A drives on two days and 京B on one, giving 3 car-days. The total is 120 + 80 + 100 =
        // 300 km, which is 150.0 km for each of the two cars.
        Toolbox.drive(server, twice, monday, 120);
        Toolbox.drive(server, twice, monday.plusDays(2), 80);
        Toolbox.drive(server, once, monday.plusDays(4), 100);
        // The event at 9:00 falls in the hour of that day's drive and is what makes the risk
        // section appear.
        server.riskEvent(once, Toolbox.at(monday.plusDays(4), 9), "OVER_SPEED");
        // The drives are added after the week tab has loaded, so they show only once the picker
        // steps back to their week.
        Screens.tap(weeks.getLeftButton());
        Toolbox.period();
        TextView weekCars = week.findViewById(R.id.tv_attendance_car);
        Screens.await(() -> "3".contentEquals(weekCars.getText()) ? true : null);
        assertEquals("300 km over the two cars", "150.0", ((TextView) week.findViewById(R.id.tv_normal_mileage)).getText().toString());
        assertEquals(View.VISIBLE, week.findViewById(R.id.tv_safe_title).getVisibility());
        Screens.shot(report, "15-attendance-week");

        Screens.tap(week.findViewById(R.id.view_mileage));
        Intent ranking = Screens.nextStarted(report);
        assertEquals(MileageRankActivity.class.getName(), ranking.getComponent().getClassName());
        // Type 2 is what the ranking gets for a week, and choose carries the picker's current
        // index, so the ranking opens on the same week.
        assertEquals(2, ranking.getIntExtra("type", 0));
        assertEquals(weeks.getCurrentItem(), ranking.getIntExtra("choose", -1));
    }
}
