/*
 * Tests truck route planning on the route-creation screen against the shared stub server and three
 * input tips registered once per class. planFromTips makes a driver with a truck, opens the screen
 * from the route-team home and fills start and end by picking tips. Each test then works on the
 * planned routes: adding a via point and joining the route's team, or checking the shares drawn
 * along the route. close destroys the screen, clears Glide and resets the static location and team
 * state.
 */
package com.nd.truck.ui.fleet.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.services.core.Places;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.ShareItem;
import com.nd.truck.ui.fragment.HomeFleetFragment;
import com.nd.truck.ui.fragment.RouteTeamsTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.room.manager.RoomManager;
import stub.server.StubServer;

/** A truck route planned by input tips, with a via point, the road conditions along it, the team of the route. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FleetCreateActivityTest {

    private static StubServer server;
    /**
     * Set by planFromTips and read by the helpers, which all act on this one screen.
     */
    private FleetCreateActivity create;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        // The three places are the start (30.50,114.20), the via point (30.66,114.40) and the end
        // (30.70,114.70).
        Places.add("九号物流园", "武汉市东西湖区走马岭", "武汉市", 30.50, 114.20);
        Places.add("九号服务区", "沪渝高速K520", "武汉市", 30.66, 114.40);
        Places.add("九号港口", "武汉市新洲区阳逻", "武汉市", 30.70, 114.70);
    }

    @After
    public void close() {
        if (create != null) {
            Screens.destroyFinished(create);
            // it recycled on its end the marker bitmaps Glide still keeps: a new process has none
            com.bumptech.glide.Glide.tearDown();
        }
        AppContext.lastLocation = null;
        RoomManager.getInstance().roomId = 0;
        RoomManager.getInstance().teamDetails = null;
    }

    /** Types into a field of the screen and picks the input tip of that name. */
    private void pickTip(EditText field, String typed, String tip) throws Exception {
        field.requestFocus();
        field.setText(typed);
        // The tip is clicked only after it has appeared in the list fed by the typed text.
        Screens.await(() -> Screens.findText(create.rv_location, tip));
        Screens.clickText(create.rv_location, tip);
    }

    /** The screen as the route-team home's 添加新路线 opens it. */
    public static FleetCreateActivity addNewRoute() throws Exception {
        // Public and static so other tests can open the screen the same way.
        HomeFleetFragment home = RouteTeamsTest.teamHome();
        Screens.tap(home.createFleetLayout);
        return Screens.start(Screens.nextStarted(home.requireActivity()));
    }

    /** The screen as a driver with a truck opens it, the route from start to end planned by tips. */
    private void planFromTips(String phone) throws Exception {
        Screens.newDriverAtMain(server, phone);
        create = addNewRoute();
        // The plate text fills once the driver's truck has loaded.
        Screens.await(() -> create.tv_plate.getText().length() > 0 ? true : null);
        // the map's location layer is up (its icon loads off the main thread) before the user types
        Screens.await(() -> create.locationListener);
        pickTip(create.et_start, "九号物流", "九号物流园");
        pickTip(create.et_end, "九号港", "九号港口");
        // The bottom bar shows once routes are planned between the picked start and end.
        Screens.await(() -> create.ll_bottom.getVisibility() == View.VISIBLE ? true : null);
    }

    /**
     * A set, so its size counts distinct route lengths, not routes.
     */
    private Set<Integer> lengths() {
        Set<Integer> lengths = new HashSet<>();
        for (AMapNaviPath path : create.routePaths.values()) {
            lengths.add(path.getAllLength());
        }
        return lengths;
    }

    @Test
    public void aRouteWithAViaPointIsPlannedInSeveralLengthsAndTheDriverJoinsItsTeam() throws Exception {
        planFromTips("13600900011");
        assertEquals("鲁 B77889", create.tv_plate.getText().toString());
        // The length of the selected route before the via point is added.
        int direct = create.routePaths.get(create.selectedRouteId).getAllLength();

        Screens.tap(create.findViewById(R.id.iv_add_point));
        // Child 1 of passByView is the row that the add button has just made.
        EditText via = create.passByView.getChildAt(1).findViewById(R.id.et_point);
        pickTip(via, "九号服务", "九号服务区");
        // The await ends when three routes exist and the selected one's length differs from the
        // direct one.
        Screens.await(() -> create.routePaths.size() == 3 && create.routePaths.get(create.selectedRouteId).getAllLength() != direct ? true : null);
        // Route id 12 is the first of the planned paths checked, and the second route button,
        // routes1, selects id 13.
        assertTrue("the via point lengthens the route", create.routePaths.get(12).getAllLength() > direct);
        assertTrue("routes of different lengths", lengths().size() >= 2);
        assertEquals(1, create.routePaths.get(12).getWayPoint().size());
        // the location layer keeps its icon, which Glide hands again to whatever loads that picture
        com.bumptech.glide.request.FutureTarget<android.graphics.Bitmap> icon = com.bumptech.glide.Glide.with(create)
                .asBitmap().load(R.mipmap.car).submit(60, 60);
        assertFalse(Screens.await(() -> icon.isDone() ? icon.get() : null).isRecycled());
        // The first and third route labels show different distance and cost.
        assertNotEquals(((TextView) create.multiRouteView.findViewById(R.id.distAndCost0)).getText().toString(),
                ((TextView) create.multiRouteView.findViewById(R.id.distAndCost2)).getText().toString());
        Screens.tap(create.multiRouteView.findViewById(R.id.routes1));
        assertEquals(13, create.selectedRouteId);
        Screens.idle();
        Screens.shot(create, "route-planning");

        assertEquals("加入同路线车队", create.tv_add_same_route.getText().toString());
        Screens.tap(create.tv_add_same_route);
        Screens.await(() -> create.isFinishing() ? true : null);
        // Joining finishes the screen and makes the joined team the current room.
        assertEquals(RoomManager.getInstance().teamDetails.getTeamId(), RoomManager.getInstance().roomId);
        assertEquals(1, RoomManager.getInstance().teamDetails.getMyRoad().getRoutID());
        assertEquals("九号港口", RoomManager.getInstance().teamDetails.getMyRoad().getEndAddressTag());
    }

    private Marker shareMarker(String description) {
        for (Map.Entry<ShareItem, Marker> entry : create.shareMarkers.entrySet()) {
            if (description.equals(entry.getKey().getShareDescription())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Test
    public void aShareAlongTheRouteIsMatchedAndRatedOneFarAwayIsNotAndAStationOpensTheMapApp() throws Exception {
        // Four shares: water on the road near the route, water far away at 31.50,115.50, a station
        // and a partner's station, both near the route.
        server.addShare(3, "积水", "九号路段积水半米", "沪渝高速K480", 30.58, 114.40, 2, "卡友0021");
        server.addShare(3, "积水", "九号远处积水", "京港澳高速", 31.50, 115.50, 2, "卡友0022");
        server.addShare(21, "加油站", "九号加油站", "沪渝高速K500", 30.64, 114.55, 2, "卡友0023");
        server.addShare(21, "加油站", "九号合作油站", "沪渝高速K510", 30.62, 114.50, 1, "卡友0024");
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.50);
        fix.setLongitude(114.20);
        // The last location is the route's start.
        AppContext.lastLocation = fix;
        planFromTips("13600900012");

        Marker near = Screens.await(() -> shareMarker("九号路段积水半米"));
        Screens.await(() -> shareMarker("九号加油站"));
        // The far share is not matched to the route, so no marker is drawn for it.
        assertEquals(null, shareMarker("九号远处积水"));
        // Three markers: the near water and the two stations.
        assertEquals(3, create.shareMarkers.size());

        Screens.await(() -> create.routePolylines.size() == 3 ? true : null); // the routes drawn, the camera fitted
        // The tap lands on the marker's position on the map.
        Screens.tapOnMap(create.mapView, create.aMap, near.getPosition());
        Screens.await(() -> create.shareDetailsPopup.isShowing() ? true : null);
        assertEquals("九号路段积水半米", create.shareDetailsPopup.limitSummaryText.getText().toString());
        // No votes before the driver's own.
        assertEquals("0", create.shareDetailsPopup.usedCountText.getText().toString());
        Screens.tap(create.shareDetailsPopup.usedLayout);
        // The layout is selected once the vote has gone through.
        Screens.await(() -> create.shareDetailsPopup.usedLayout.isSelected() ? true : null);
        Screens.shot(create.shareDetailsPopup.getContentView().getRootView(), "share-details");
        create.shareDetailsPopup.dismiss();
        // the vote is kept: the share opened again counts it as the driver's
        Screens.tapOnMap(create.mapView, create.aMap, near.getPosition());
        Screens.await(() -> create.shareDetailsPopup.shareDetails.isMyEvaluate() ? true : null);
        assertEquals("1", create.shareDetailsPopup.usedCountText.getText().toString());
        create.shareDetailsPopup.dismiss();

        // a station: shown with the oil switch, navigated to in the map app that is installed
        Screens.tap(create.rl_oil);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the map app's package makes it an option in the map-app popup.
        shadowOf(create.getPackageManager()).installPackage(amap);
        Screens.tapOnMap(create.mapView, create.aMap, shareMarker("九号加油站").getPosition());
        Screens.await(() -> create.shareDetailsPopup.isShowing() ? true : null);
        assertEquals("开始导航", create.shareDetailsPopup.actionText.getText().toString());
        Screens.tap(create.shareDetailsPopup.actionText);
        Screens.tap(create.mapAppPopup.getContentView().findViewById(R.id.text_option1));
        Intent toMapApp = Screens.nextStarted(create);
        assertEquals("com.autonavi.minimap", toMapApp.getPackage());
        // The intent's data carries the station's latitude as the destination.
        assertTrue(toMapApp.getData().toString().contains("dlat=30.64"));

        // a partner's station opens its details with the distance from the driver, whose position the screen has not had
        Screens.tapOnMap(create.mapView, create.aMap, shareMarker("九号合作油站").getPosition());
        Screens.await(() -> "查看详情".contentEquals(create.shareDetailsPopup.actionText.getText()) ? true : null);
        Screens.tap(create.shareDetailsPopup.actionText);
        // The toast asking for location shows, because no position has reached the screen in this
        // test.
        assertEquals("请打开定位", Screens.lastToast());
    }
}

