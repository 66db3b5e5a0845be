/*
 * Drives the marker and ask-the-fleet screens end to end against the stub server, then checks what
 * each submission leads to on another screen. The first test adds an accident marker with a
 * remark, plans a route from a simulated GPS fix to an end point beyond the marker, and waits for
 * the route screen to list the marker among its shared markers. The second joins a route team,
 * asks a preset question about the same place, and opens the team's board to check the place link
 * the question carries. Static state (the last location, the room id) is reset after each test,
 * and Glide after a planned route, so one test's leftovers never reach the next.
 */
package com.nd.truck.ui.fleet.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.MarkerType;
import com.nd.truck.data.network.bean.ShareItem;
import com.nd.truck.ui.fleet.counsel.TeammateHelpActivity;
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.fleet.create.LocationBean;
import com.nd.truck.ui.fleet.traffic.addmarker.AddMarkerActivity;
import com.nd.truck.ui.fleet.traffic.ask.AskFleetActivity;
import com.nd.truck.ui.location.HelpLocationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import app.room.manager.RoomManager;
import stub.server.StubServer;

/** A marker on the road, matched to a route that passes it; a question asked about a place lands on the team's board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AddMarkerActivityTest {

    /**
     * Shared stub backend, set up once for the class; the marker type codes registered on it are
     * what a saved marker later reports as its share type.
     */
    private static StubServer server;
    /**
     * Route screen started by planThroughThePlace and kept here so close can destroy it and tear
     * Glide down; stays null in tests that plan no route.
     */
    private FleetCreateActivity create;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        // Registers each marker kind with its numeric code; the first test expects an accident
        // marker back with share type 2, the code given to MARK_ACCIDENT here.
        server.addMarkerType("MARK_JAM", 1, "拥堵");
        server.addMarkerType("MARK_ACCIDENT", 2, "事故");
        server.addMarkerType("MARK_ASK", 17, "求助");
    }

    @After
    public void close() {
        if (create != null) {
            Screens.destroyFinished(create);
            // it recycled on its end the marker bitmaps Glide still keeps: a new process has none
            com.bumptech.glide.Glide.tearDown();
        }
        // Both are static, so clearing them keeps one test's fix or joined team out of the next.
        AppContext.lastLocation = null;
        RoomManager.getInstance().roomId = 0;
    }

    /**
     * Builds one option for the marker screen's type list: name is the label tapped on screen,
     * value the type key registered on the server.
     */
    private static MarkerType.MarkerTypeItem type(String name, String value) {
        MarkerType.MarkerTypeItem item = new MarkerType.MarkerTypeItem();
        item.name = name;
        item.value = value;
        return item;
    }

    /**
     * Lies between the route's start (30.50, 114.20) and end (30.60, 114.50) in both latitude and
     * longitude, so a route planned between them passes it.
     */
    private static final LocationBean PLACE = new LocationBean(30.55, 114.35, "九号隧道口", "沪渝高速K470", "");

    /** A route planned to the truck's end from the driver's fix, as Main's navigate opens it. */
    private FleetCreateActivity planThroughThePlace(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation last = new AMapLocation("gps");
        last.setLatitude(30.50);
        last.setLongitude(114.20);
        // Seeds the last known position so the route screen has a start point before any live fix
        // arrives.
        AppContext.lastLocation = last;
        create = Screens.start(new Intent(app, FleetCreateActivity.class).putExtra("endAddress", "九号码头")
                .putExtra("endLat", 30.60).putExtra("endLon", 114.50));
        // Screens.await polls until the supplier returns non-null, here until the location client
        // exists, since a simulated fix sent earlier would reach nobody.
        Screens.await(() -> create.locationClient);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.50);
        fix.setLongitude(114.20);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // The bottom panel appears once a route is planned from the fix; mapping false to null
        // keeps await polling until then.
        Screens.await(() -> create.ll_bottom.getVisibility() == View.VISIBLE ? true : null);
        return create;
    }

    @Test
    public void aNewMarkerIsKeptAndMatchedToARouteThatPassesIt() throws Exception {
        Application app = Screens.mainAs(server, "13600900041", "1").getApplication();
        ArrayList<MarkerType.MarkerTypeItem> types = new ArrayList<>();
        types.add(type("拥堵", "MARK_JAM"));
        types.add(type("事故", "MARK_ACCIDENT"));
        AddMarkerActivity marker = Screens.start(new Intent(app, AddMarkerActivity.class)
                .putExtra("markerType", types).putExtra("location", (java.io.Serializable) PLACE));
        // The add button starts disabled and needs a remark before it can submit.
        assertFalse("nothing to add without a remark", marker.tv_add.isEnabled());
        Screens.clickText(marker.recyclerView, "事故");
        marker.et_input.setText("九号隧道口两车追尾，占用右侧车道");
        // The counter shows remark length over the limit: the remark is 16 characters, the
        // full-width comma included.
        assertEquals("16/100", marker.tv_input.getText().toString());
        Screens.shot(marker, "add-marker");
        Screens.tap(marker.tv_add);
        // The screen finishes only after the submission, so waiting for that keeps the route from
        // being planned before the server holds the marker.
        Screens.await(() -> marker.isFinishing() ? true : null);

        FleetCreateActivity route = planThroughThePlace(app);
        // Polls the route screen's shared markers for the one whose description is the remark
        // typed above, returning null until it is loaded.
        ShareItem matched = Screens.await(() -> {
            for (ShareItem item : route.shareMarkers.keySet()) {
                if ("九号隧道口两车追尾，占用右侧车道".equals(item.getShareDescription())) {
                    return item;
                }
            }
            return null;
        });
        assertEquals("事故", matched.getSwitchName());
        assertEquals(2, matched.getShareType());
    }

    @Test
    public void aQuestionAboutAPlaceIsAskedOnTheRouteTeamsBoardAndShowsThePlace() throws Exception {
        Application app = Screens.mainAs(server, "13600900042", "1").getApplication();
        // Joins a team whose route has the same start and end as planThroughThePlace; the room id
        // chooses the board the question is posted to and later read from.
        RoomManager.getInstance().roomId = server.joinRouteTeam("13600900042", 30.50, 114.20, 30.60, 114.50);
        ArrayList<MarkerType.AskTypeItem> asks = new ArrayList<>();
        for (String question : new String[]{"前方路况如何？", "哪里可以停车？"}) {
            MarkerType.AskTypeItem item = new MarkerType.AskTypeItem();
            item.dictionaryItemDetails = question;
            asks.add(item);
        }
        AskFleetActivity ask = Screens.start(new Intent(app, AskFleetActivity.class)
                .putExtra("markerType", asks).putExtra("location", (java.io.Serializable) PLACE));
        // Tapping a preset question copies its text into the input, after which the send button is
        // enabled.
        Screens.clickText(ask.tagFlowLayout, "前方路况如何？");
        assertEquals("前方路况如何？", ask.et_input.getText().toString());
        assertTrue(ask.tv_add.isEnabled());
        Screens.shot(ask, "ask-the-fleet");
        Screens.tap(ask.tv_add);
        Screens.await(() -> ask.isFinishing() ? true : null);

        // the team's board, opened as the team map does for a route team
        TeammateHelpActivity board = Screens.start(new Intent(app, TeammateHelpActivity.class));
        View list = board.fragment.recyclerView;
        // Waiting for the place's name covers the board's fetch of the posted question.
        Screens.await(() -> Screens.findText(list, "九号隧道口"));
        Screens.shot(board, "board-question-with-place");
        Screens.clickText(list, "九号隧道口");
        // Tapping the place starts a location screen in viewing mode, centred on the latitude of
        // PLACE.
        Intent place = Screens.nextStarted(board);
        assertEquals(HelpLocationActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("locationLook", place.getStringExtra("mode"));
        assertEquals(30.55, place.getDoubleExtra("latitude", 0), 1e-9);
    }
}
