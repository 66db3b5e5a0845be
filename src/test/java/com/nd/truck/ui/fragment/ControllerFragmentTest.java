/*
 * Exercises the monitoring tab of the main screen against a stub server seeded with organisations,
 * platform cars, position reports and team applications. Each test seeds the backend first, then
 * opens the main screen and waits for the map's markers or the application dialog to match the
 * seeded data. It then acts through taps: filters from popup windows, a touch on a marker or
 * cluster, the organisation picker, the car card's buttons and the bind tip. Screens that a tap
 * starts are not opened; the test checks the intent the tap fired. The helpers find an on-screen
 * marker by title and turn a marker's map position into a real touch on the map view.
 */
package com.nd.truck.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.nd.truck.cluster.ClusterOverlay;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.drivestate.replay.ReplayActivity;
import com.nd.truck.ui.home.SelectCompanyActivity;
import com.nd.truck.ui.main.FollowCarActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.car.addcar.AddCarNewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stub.server.StubServer;

/** The monitoring tab: the organisation's cars on the map, the filters, the picked car's card, team applications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControllerFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        // Runs before each test so the permissions are granted before any screen starts.
        Screens.platformPermissions();
    }

    /** A manager of an organisation whose devices report: two cars now (one tired), one two hours ago. */
    private static String[] managerWithThreeCars(String phone) {
        // Names the organisation from the phone's tail: for a phone ending 0011, substring(7) is
        // 0011, giving the company title the first test asserts.
        String org = Screens.fleetManager(server, phone, "顺达物流" + phone.substring(7));
        long now = System.currentTimeMillis();
        // Plates end in the phone's last five digits, so a phone ending 00011 gives plates such as
        // 京A00011, different in each test.
        String a = server.addPlatformCar(org, "京A" + phone.substring(6), "张师傅", "13600600099");
        // Car a reported one minute ago and b two minutes ago, both counted online; c reported two
        // hours ago (7,200,000 ms) and is the car the online filter drops. Only b's report sets
        // the flag the tired filter later keeps.
        server.report(a, now - 60_000, 39.90, 116.40, 60, 90, false, "北京市东城区长安街");
        String b = server.addPlatformCar(org, "沪B" + phone.substring(6), "李师傅", "13600600098");
        server.report(b, now - 120_000, 31.23, 121.47, 0, 0, true, "上海市黄浦区");
        String c = server.addPlatformCar(org, "川C" + phone.substring(6), "王师傅", "13600600097");
        server.report(c, now - 7_200_000, 30.57, 104.06, 0, 0, false, "成都市武侯区");
        return new String[]{a, b, c};
    }

    private static Marker marker(ControllerFragment monitor, String title) {
        // Searches only the markers now on screen and returns null when none has the title, which
        // lets await poll until it appears.
        for (Marker marker : monitor.aMap.getMapScreenMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /** A finger's tap on the map view at the marker. */
    private static void tapOnMap(ControllerFragment monitor, Marker marker) {
        // Converts the marker's position to view pixels at the current camera, so the touch lands
        // on the marker.
        Point p = monitor.aMap.getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart reach the map as a tap rather than a
        // drag.
        monitor.mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        monitor.mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        Screens.idle();
    }

    @Test
    public void theMapShowsTheOrganisationsCarsAndTheOnlineFilterKeepsTheOnlineOnes() throws Exception {
        managerWithThreeCars("13600600011");
        MainActivity main = Screens.mainAs(server, "13600600011", "2");
        ControllerFragment monitor = main.controllerFragment;

        // Three markers, one per car, once the reports are loaded.
        Screens.await(() -> monitor.aMap.getMapScreenMarkers().size() == 3 ? true : null);
        // Two of the three cars reported recently enough to count as online.
        assertEquals("在线车辆:2/3", monitor.tvStatus.getText().toString());
        assertEquals("顺达物流0011", monitor.tvTitleCompany.getText().toString());
        Screens.shot(main, "10-monitor-all-cars");

        Screens.tap(monitor.tvOnlineStatus);
        // The filter's options are in the latest popup window the application opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.shot(popup.getContentView().getRootView(), "10-monitor-online-filter");
        Screens.clickText(popup.getContentView(), "在线");

        Screens.await(() -> monitor.aMap.getMapScreenMarkers().size() == 2 ? true : null);
        assertEquals("在线", monitor.tvOnlineStatus.getText().toString());
        assertEquals("在线车辆:2/2", monitor.tvStatus.getText().toString());
        // The car that last reported two hours ago is no longer on the map.
        assertEquals(null, marker(monitor, "川C00011"));

        Screens.tap(monitor.tvTiredStatus);
        Screens.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "今日疲劳");
        Screens.await(() -> monitor.aMap.getMapScreenMarkers().size() == 1 ? true : null);
        // Among the online cars, the tired filter keeps only b, whose report carried the flag.
        assertEquals("沪B00011", monitor.aMap.getMapScreenMarkers().get(0).getTitle());
    }

    @Test
    public void fiftyCarsAreGroupedByPlaceIntoCountedClustersAndATapOnOneZoomsInToItsCars() throws Exception {
        String org = Screens.fleetManager(server, "13600600014", "大车队0014");
        long now = System.currentTimeMillis();
        // Even indices go near Beijing and odd ones near Shanghai, 25 each; latitudes step 0.002
        // (at most 0.098) and longitudes cycle five columns 0.05 apart, so each city's cars sit
        // within about 0.1 by 0.2 degrees and form one cluster.
        for (int i = 0; i < 50; i++) {
            boolean north = i % 2 == 0;
            String car = server.addPlatformCar(org, (north ? "京D" : "沪D") + (10000 + i), "", "");
            server.report(car, now, (north ? 39.90 : 31.23) + i * 0.002, (north ? 116.40 : 121.47) + (i % 5) * 0.05,
                    30, 0, false, north ? "北京" : "上海");
        }
        MainActivity main = Screens.mainAs(server, "13600600014", "2");
        ControllerFragment monitor = main.controllerFragment;

        // Waits for exactly two markers, one cluster per city.
        List<Marker> clusters = Screens.await(() -> monitor.aMap.getMapScreenMarkers().size() == 2
                ? monitor.aMap.getMapScreenMarkers() : null);
        // The marker list has no fixed order, so Beijing's cluster is picked by latitude: near
        // 39.9 against Shanghai's near 31.2.
        Marker beijing = clusters.get(0).getPosition().latitude > 35 ? clusters.get(0) : clusters.get(1);
        // The cluster marker's object holds its items, here the 25 Beijing cars.
        assertEquals(25, ((ClusterOverlay.Cluster) beijing.getObject()).items.size());
        // Zoom before the tap, compared with the zoom after it.
        float zoom = monitor.aMap.getCameraPosition().zoom;
        Screens.shot(main, "10-monitor-clusters");

        tapOnMap(monitor, beijing);
        // Zooming in splits the cluster, so more than two markers show.
        Screens.await(() -> monitor.aMap.getMapScreenMarkers().size() > 2 ? true : null);
        assertTrue(monitor.aMap.getCameraPosition().zoom > zoom);
        // Tapping a cluster opens no car card.
        assertEquals(View.GONE, main.lineCarInfo.getVisibility());
    }

    @Test
    public void aCarPickedOnTheMapShowsItsCardWhoseFollowButtonOpensFollow() throws Exception {
        String[] cars = managerWithThreeCars("13600600013");
        MainActivity main = Screens.mainAs(server, "13600600013", "2");
        ControllerFragment monitor = main.controllerFragment;
        Marker marker = Screens.await(() -> marker(monitor, "京A00013"));

        tapOnMap(monitor, marker);

        // The card's fields fill in after the tap; waiting for the plate text covers that load.
        Screens.await(() -> main.tvCarNum.getText().length() > 0 ? true : null);
        assertEquals(View.VISIBLE, main.lineCarInfo.getVisibility());
        assertEquals("京A00013", main.tvCarNum.getText().toString());
        assertEquals("在线", main.tvCarOnlineStatus.getText().toString());
        assertEquals("北京市东城区长安街", main.tvLastAddress.getText().toString());
        Screens.shot(main, "09-main-car-card");

        Screens.tap(main.tvFollow);
        Intent follow = Screens.nextStarted(main);
        assertEquals(FollowCarActivity.class.getName(), follow.getComponent().getClassName());
        // Follow passes the id of car a, the first car seeded.
        assertEquals(cars[0], follow.getStringExtra("carId"));
        Screens.tap(main.tvDriverHistory);
        Intent replay = Screens.nextStarted(main);
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("京A00013", replay.getStringExtra("plateNum"));
        Screens.tap(main.tvNavigation);
        // Navigation starts a screen whose end latitude is car a's reported 39.90.
        assertEquals(39.90, Screens.nextStarted(main).getDoubleExtra("endLat", 0), 1e-9);
    }

    @Test
    public void anApprovedApplicationLeavesTheListAndARefusedOneToo() throws Exception {
        server.addAccount("13600600015", "2");
        server.addAccount("13600600016", "1");
        server.addAccount("13600600017", "1");
        String team = server.addTeam("13600600015", "顺达一队");
        server.applyToTeam("13600600016", team);
        server.applyToTeam("13600600017", team);
        MainActivity main = Screens.mainAs(server, "13600600015", "2");
        ControllerFragment monitor = main.controllerFragment;

        // The application dialog shows with no tap once the main screen opens with applications
        // pending; idle lets the list lay out its rows.
        RecyclerView rows = Screens.await(() -> monitor.applyListDialog.isShowing()
                ? monitor.applyListDialog.findViewById(R.id.recycler_view) : null);
        Screens.idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        Screens.shot(monitor.applyListDialog, "10-monitor-team-applications");
        // Approves the first row; the wait below lasts until that row's button reads as passed.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.btn_pass));
        Screens.await(() -> "已通过".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.btn_pass)).getText()) ? true : null);
        Screens.tap(monitor.applyListDialog.findViewById(R.id.btn_cancel));

        // Launching again through the splash screen loads the list from the server anew, so what
        // remains there is what the server kept.
        android.app.Activity splash = Screens.start(Screens.launcher());
        MainActivity again = Screens.start(Screens.await(() -> Screens.nextStarted(splash)));
        ControllerFragment monitorAgain = again.controllerFragment;
        RecyclerView left = Screens.await(() -> monitorAgain.applyListDialog.isShowing()
                ? monitorAgain.applyListDialog.findViewById(R.id.recycler_view) : null);
        Screens.idle();
        assertEquals(1, left.getAdapter().getItemCount());
        // Only the second applicant remains, so the approved one has left the list.
        assertEquals("卡友0017", ((TextView) left.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Deleting the last remaining row closes the dialog.
        Screens.tap(left.getChildAt(0).findViewById(R.id.img_delete));
        assertFalse(monitorAgain.applyListDialog.isShowing());
    }

    @Test
    public void pickingASubOrganisationShowsOnlyItsCars() throws Exception {
        String org = Screens.fleetManager(server, "13600600018", "总公司0018");
        // The branch is a child of the top organisation, and each of them holds one car.
        String branch = server.addOrganisation("南京分公司0018", org);
        long now = System.currentTimeMillis();
        server.report(server.addPlatformCar(org, "京A00018", "张师傅", ""), now, 39.90, 116.40, 0, 0, false, "北京");
        server.report(server.addPlatformCar(branch, "苏A00018", "李师傅", ""), now, 32.06, 118.79, 0, 0, false, "南京");
        MainActivity main = Screens.mainAs(server, "13600600018", "2");
        ControllerFragment monitor = main.controllerFragment;
        Screens.await(() -> monitor.aMap.getMapScreenMarkers().size() == 2 ? true : null);

        Screens.tap(monitor.tvTitleCompany);
        SelectCompanyActivity select = Screens.start(Screens.nextStarted(main));
        RecyclerView rows = select.rvCompany;
        // The picker lists only the top organisation at first; tapping its name shows its
        // children, each with a count after the name.
        Screens.await(() -> rows.getChildCount() == 1 ? true : null);
        Screens.tap(rows.getChildAt(0).findViewById(R.id.tv_item_company_name));
        Screens.await(() -> rows.getChildCount() == 1 && "南京分公司0018(1/1)".contentEquals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_company_name)).getText()) ? true : null);
        Screens.shot(select, "10-select-organisation");
        // Tapping the branch row's image picks it and returns to the map, which then shows only
        // the branch's car.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.iv_pic));

        Screens.await(() -> monitor.aMap.getMapScreenMarkers().size() == 1 ? true : null);
        assertEquals("南京分公司0018", monitor.tvTitleCompany.getText().toString());
        assertEquals("苏A00018", monitor.aMap.getMapScreenMarkers().get(0).getTitle());
    }

    @Test
    public void aDriverWithoutCarsIsAskedToBindOneAndTheTipOpensAddCar() throws Exception {
        MainActivity main = Screens.mainAs(server, "13600600019", "1");
        ControllerFragment monitor = main.controllerFragment;

        // The bind tip shows because the signed-in account has no cars; the tap on it starts the
        // add-car screen.
        Screens.await(() -> monitor.relaNoBindTip.getVisibility() == View.VISIBLE ? true : null);
        Screens.tap(monitor.tvBindCar);
        assertEquals(AddCarNewActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }
}
