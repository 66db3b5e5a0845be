/*
 * Builds an organisation tree on the server: a head office with one branch, one car under the head
 * office and two under the branch. It then opens the team tab as a role "2" fleet manager through
 * CarTeamFragmentTest's helpers. A tap on the organisation's row shows its branch and an all-cars
 * entry, which opens AllCarListActivity. Two of the three cars are counted online. The test then
 * checks the online filter picked from a popup, the expanded panel of the first remaining car, and
 * that panel's replay and report buttons against the figures reported to the server.
 */
package com.nd.truck.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.drivestate.replay.ReplayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.server.StubServer;

/** All cars of an organisation and the ones below it, from the team tab's tree, with the status filters and each car's actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllCarListActivityTest {

    /**
     * Shared by the class's tests; this test's data is keyed by its own phone number and names.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
        Screens.grantLocation();
    }

    /**
     * Reads the text of one view inside a row, by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrganisationsCarsShowAndTheOnlineFilterKeepsTheOnlineOnes() throws Exception {
        // The returned organisation id is the parent passed for the branch below.
        String org = Screens.fleetManager(server, "13600700051", "总部0051");
        String branch = server.addOrganisation("成都分公司0051", org);
        long now = System.currentTimeMillis();
        String a = server.addPlatformCar(org, "川A70051", "赵师傅", "13600700052");
        // Service end ten days back, so the panel below shows the service as overdue.
        server.setServiceEnd(a, java.time.LocalDate.now().minusDays(10));
        // Reported a minute ago (60_000 ms) at speed 50, the value the panel later shows as
        // "50km/h".
        server.report(a, now - 60_000, 30.66, 104.06, 50, 90, false, "成都市锦江区");
        String b = server.addPlatformCar(branch, "川B70051", "钱师傅", "");
        server.report(b, now - 30_000, 30.70, 104.10, 0, 0, true, "成都市成华区");
        String c = server.addPlatformCar(branch, "川C70051", "孙师傅", "");
        // Reported two hours ago (7_200_000 ms); of the three cars this is the one the online
        // count and filter leave out.
        server.report(c, now - 7_200_000, 30.60, 104.00, 0, 0, false, "成都市武侯区");
        CarTeamFragment tab = CarTeamFragmentTest.teamTab(Screens.mainAs(server, "13600700051", "2"));
        RecyclerView rows = CarTeamFragmentTest.rows(tab);
        // Before the tap the tab lists one row, the head organisation.
        CarTeamFragmentTest.holding(rows, 1);

        Screens.tap(rows.getChildAt(0).findViewById(R.id.rl_item));
        // The lambda answers null until the first row's name is the branch, the sign that the tap
        // opened the organisation's level.
        Screens.await(() -> rows.getChildCount() > 0 && "成都分公司0051".equals(text(rows.getChildAt(0), R.id.tv_name)) ? true : null);
        assertEquals("成都分公司0051", text(CarTeamFragmentTest.holding(rows, 1).getChildAt(0), R.id.tv_name));
        View allCars = tab.requireView().findViewById(R.id.rl_all_car);
        assertEquals(View.VISIBLE, allCars.getVisibility());
        // Totals cover the head office and its branch together: three cars, two of them online.
        assertEquals("总计3辆 · 在线2辆", text(allCars, R.id.tv_total));
        Screens.shot(tab.requireActivity(), "22-car-team-organisation");
        Screens.tap(allCars);
        AllCarListActivity list = Screens.start(Screens.nextStarted(tab.requireActivity()));
        RecyclerView cars = list.findViewById(R.id.rv);
        // Before any filter the count reads two online out of all three cars.
        Screens.await(() -> "在线车辆:2/3".contentEquals(((TextView) list.findViewById(R.id.tv_count)).getText()) ? true : null);
        assertEquals("总部0051", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());

        // the third car stays expanded while the filter leaves two rows; the next row tapped must still open
        Screens.tap(cars.getChildAt(2).findViewById(R.id.ll_switch_fold));
        // Once this third row's address is filled in, its details have loaded, and only then is
        // the filter applied.
        View third = cars.getChildAt(2).findViewById(R.id.rv_carlist);
        Screens.await(() -> ((TextView) third.findViewById(R.id.tv_last_address)).length() > 0 ? true : null);
        Screens.pause();
        Screens.tap(list.findViewById(R.id.rl_online_state));
        // The filter choice is picked by its text from the most recent popup window.
        Screens.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "在线");
        // After filtering, both the online count and the total are two.
        Screens.await(() -> "在线车辆:2/2".contentEquals(((TextView) list.findViewById(R.id.tv_count)).getText()) ? true : null);
        Screens.idle();
        assertEquals("川A70051", text(cars.getChildAt(0), R.id.tv_plate_num));
        assertEquals("川B70051", text(cars.getChildAt(1), R.id.tv_plate_num));
        assertEquals("在线", text(cars.getChildAt(0), R.id.tv_online));

        // The car now at position 0 is tapped after the filter, the case the comment above the
        // third row's tap guards.
        Screens.tap(cars.getChildAt(0).findViewById(R.id.ll_switch_fold));
        View panel = cars.getChildAt(0).findViewById(R.id.rv_carlist);
        Screens.await(() -> "成都市锦江区".contentEquals(((TextView) panel.findViewById(R.id.tv_last_address)).getText()) ? true : null);
        // A further second of main-looper time passes before the panel's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("50km/h", text(panel, R.id.tv_speed));
        // the service ended ten days ago: its end day and how long it is overdue; the insurance, a year away, is not due
        assertEquals(java.time.LocalDate.now().minusDays(10).toString(), text(panel, R.id.tv_service_expired));
        // The overdue duration shown starts with "超期"; the two labels below stay hidden.
        assertTrue(text(panel, R.id.tv_expired_date).startsWith("超期"));
        assertEquals(View.GONE, panel.findViewById(R.id.tv_service_expired_label).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.tv_safe_renew_label).getVisibility());
        Screens.shot(list, "22-all-cars-online");

        Screens.tap(panel.findViewById(R.id.tv_call));
        Intent replay = Screens.nextStarted(list);
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());
        // The replay screen receives the car id under "carId".
        assertEquals(a, replay.getStringExtra("carId"));
        Screens.pause();
        Screens.tap(panel.findViewById(R.id.tv_edit_car));
        Intent report = Screens.nextStarted(list);
        // The report screen receives both the car id and its plate.
        assertEquals(CarReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(a, report.getStringExtra("carId"));
        assertEquals("川A70051", report.getStringExtra("carPlate"));
    }
}
