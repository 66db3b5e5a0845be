/*
 * Seeds one car's device history on the server, then as a role "2" manager opens the car in
 * FollowCarActivity and follows its report button into CarReportActivity. The report's week and
 * year pages live in the activity's fragments list behind a ViewPager2. page() waits until a
 * page's list holds its figures, and part() finds one section by its adapter view type and scrolls
 * it into view. Mileage and risk counts are checked against the seeded reports, and tapping a risk
 * or a month opens CarMileageDetailActivity, whose rows are checked too.
 */
package com.nd.truck.ui.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.FollowCarActivity;
import com.nd.truck.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.server.StubServer;

/** A car's report: mileage and risk counts of a week, month or year, from what its device reported. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarReportActivityTest {

    /**
     * Shared by both tests, which keep apart by their own phone numbers and plates.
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
     * The report of a car that drove 0.1° of latitude north (11.12 km) today, with two speeding
     * events today, a fatigue alarm and a speeding event 40 days ago, opened from following it.
     */
    private static CarReportActivity report(String phone, String plate) throws Exception {
        // The organisation name ends with the phone's digits from index 7, so "13600700061" gives
        // "报表物流0061".
        String org = Screens.fleetManager(server, phone, "报表物流" + phone.substring(7));
        String car = server.addPlatformCar(org, plate, "周师傅", "");
        long now = System.currentTimeMillis();
        // Midnight of today in the system time zone, in epoch milliseconds.
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Half an hour ago, but never before midnight, so all three position reports fall on
        // today; at 00:10, for example, start is midnight itself.
        long start = Math.max(now - 1_800_000, today);
        // Latitude goes 30.60, 30.65, 30.70 at a fixed longitude: 0.1° in all, about 11.12 km at
        // roughly 111.2 km per degree.
        server.report(car, start, 30.60, 104.06, 60, 0, false, "成都市武侯区");
        server.report(car, start + 300_000, 30.65, 104.06, 60, 0, true, "成都市锦江区");
        server.report(car, start + 600_000, 30.70, 104.06, 0, 0, false, "成都市成华区");
        // Two speeding events, one and three minutes after start, both today.
        server.riskEvent(car, start + 60_000, "OVER_SPEED");
        server.riskEvent(car, start + 180_000, "OVER_SPEED");
        // 40L keeps the product in long arithmetic: 40 × 86_400_000 is 3,456,000,000, beyond int's
        // maximum of 2,147,483,647.
        server.riskEvent(car, now - 40L * 86_400_000, "OVER_SPEED");
        MainActivity main = Screens.mainAs(server, phone, "2");
        // The follow screen is opened directly with the car's id, as the car list would pass it.
        FollowCarActivity follow = Screens.start(new Intent(main, FollowCarActivity.class).putExtra("carId", car));
        // Waits for the plate to show, so the followed car has loaded before its report button is
        // tapped.
        Screens.await(() -> plate.contentEquals(follow.tvCarNum.getText()) ? true : null);
        Screens.tap(follow.findViewById(R.id.iv_report));
        CarReportActivity report = Screens.start(Screens.nextStarted(follow));
        // the followed car's screen polls the server until it is destroyed
        Screens.destroyFinished(follow);
        return report;
    }

    /** The report page on screen, once its date has settled and its figures came. */
    private static RecyclerView page(CarReportActivity report, int position) throws Exception {
        // Up to 200 rounds, each idling 100 ms of looper time and sleeping 20 ms of real time,
        // after which the page counts as never filled.
        for (int wait = 0; wait < 200; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A page's fragment has no view until the pager creates it, so a null view means not
            // yet.
            View page = report.fragments.get(position).getView();
            RecyclerView content = page == null ? null : page.findViewById(R.id.rvContent);
            // A list with only one item is treated as still waiting for the report's figures.
            if (content != null && content.getAdapter().getItemCount() > 1) {
                return content;
            }
            // A real sleep lets wall-clock time pass for work off the main thread, which idling
            // the looper does not advance.
            Thread.sleep(20);
        }
        throw new AssertionError("no report on page " + position);
    }

    /** The report's part of that type (CarReportEntity.TYPE_*), scrolled into view. */
    private static View part(RecyclerView content, int type) {
        for (int position = 0; position < content.getAdapter().getItemCount(); position++) {
            if (content.getAdapter().getItemViewType(position) == type) {
                // Scrolling first lets the holder be bound, since findViewHolderForAdapterPosition
                // returns null for a position not laid out.
                content.scrollToPosition(position);
                Screens.idle();
                return content.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no part of type " + type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theWeeksMileageAndRiskCountsAreThoseTheDeviceReported() throws Exception {
        CarReportActivity report = report("13600700061", "川A70061");
        RecyclerView week = page(report, 0);

        assertEquals("川A70061", text(part(week, 1), R.id.tv_car_name));
        // The 0.1° of latitude driven today, in kilometres.
        assertEquals("11.12", text(part(week, 4), R.id.tv_total_mileage));
        RecyclerView risks = part(week, 3).findViewById(R.id.rv_safe);
        CarTeamFragmentTest.holding(risks, 2);
        assertEquals("超速(次）", text(risks.getChildAt(0), R.id.tv_risk_name));
        // Two speeding events in the week; the one 40 days ago lies outside it.
        assertEquals("2", text(risks.getChildAt(0), R.id.tv_risk_count));
        assertEquals("疲劳(次）", text(risks.getChildAt(1), R.id.tv_risk_name));
        assertEquals("1", text(risks.getChildAt(1), R.id.tv_risk_count));
        Screens.shot(report, "15-car-report-week");
        // Called only for its scroll, which brings the type 2 section into view for the shot.
        part(week, 2);
        Screens.shot(report, "15-car-report-week-efficiency");

        // Tapping the speeding row opens its detail screen.
        Screens.tap(risks.getChildAt(0).findViewById(R.id.layout_risk));
        CarMileageDetailActivity detail = Screens.start(Screens.nextStarted(report));
        RecyclerView rows = detail.findViewById(R.id.rv);
        Screens.await(() -> rows.getChildCount() > 0 && rows.findViewById(R.id.tv_times) != null ? true : null);
        // findViewById on the list finds these views in its first row.
        assertEquals("2", text(rows, R.id.tv_times));
        assertEquals("超速（次）", text(rows, R.id.tv_unit));
        Screens.shot(detail, "15-car-report-over-speed");
    }

    @Test
    public void theYearsMonthOpensThatMonthsMileageDayByDay() throws Exception {
        CarReportActivity report = report("13600700062", "川A70062");
        page(report, 0);
        // After this tab tap the pager is moved straight to page 2 without smooth scrolling, and
        // that page is then awaited.
        Screens.tap(((com.flyco.tablayout.SegmentTabLayout) report.findViewById(R.id.tl)).getChildAt(0));
        ((androidx.viewpager2.widget.ViewPager2) report.findViewById(R.id.vp)).setCurrentItem(2, false);
        RecyclerView year = page(report, 2);
        View mileage = part(year, 4);
        assertEquals("11.12", text(mileage, R.id.tv_total_mileage));
        assertEquals("平均每月里程（km）", text(mileage, R.id.tv_avg_mileage_title));
        RecyclerView months = mileage.findViewById(R.id.rv_sub_mileage);
        // Zero-based index of the current month; in March, for example, it is 2.
        int month = java.time.LocalDate.now().getMonthValue() - 1;
        // The whole 11.12 km falls in the current month's row.
        assertEquals("11.12公里", text(months.getChildAt(month), R.id.tv_mileage_count));
        Screens.shot(report, "15-car-report-year");

        Screens.tap(months.getChildAt(month).findViewById(R.id.iv_rightArrow));
        CarMileageDetailActivity detail = Screens.start(Screens.nextStarted(report));
        RecyclerView rows = detail.findViewById(R.id.rv);
        Screens.await(() -> rows.getAdapter().getItemCount() > 2 ? true : null);
        // The month's detail has one item per day plus two more, for example 33 in a 31-day month.
        assertEquals(2 + java.time.LocalDate.now().lengthOfMonth(), rows.getAdapter().getItemCount());
        Screens.shot(detail, "15-car-report-month");
    }
}
