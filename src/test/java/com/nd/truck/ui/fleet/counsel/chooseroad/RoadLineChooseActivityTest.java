/*
 * Tests the road chooser screen against the shared stub server. inRouteTeam logs a driver in, puts
 * a location fix into AppContext and joins a route team by calling the API directly. It then
 * stores the joined team in RoomManager, where the chooser reads it. close destroys the chooser
 * and clears those three statics, so no test inherits them.
 */
package com.nd.truck.ui.fleet.counsel.chooseroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.nd.truck.AppContext;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.api.ApiRetrofit;
import com.nd.truck.data.network.bean.CreatTeamRequest;
import com.nd.truck.data.network.bean.TeamDetalisResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.room.manager.RoomManager;
import io.reactivex.Observable;
import stub.server.StubServer;

/** The road chooser (nothing starts it: by intent): the route team's road drawn and chosen as a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RoadLineChooseActivityTest {

    private static StubServer server;
    /**
     * Kept in a field so close can destroy it, even when an assertion fails partway.
     */
    private RoadLineChooseActivity chooser;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @After
    public void close() {
        if (chooser != null) {
            Screens.destroyFinished(chooser);
        }
        AppContext.lastLocation = null;
        RoomManager.getInstance().roomId = 0;
        RoomManager.getInstance().teamDetails = null;
    }

    /** The driver at a place, in the route team of the road they planned (as route planning leaves them). */
    private static Activity inRouteTeam(String phone) throws Exception {
        server.addAccount(phone, "1");
        Activity main = Screens.mainAs(server, phone, "1");
        // The fix at 30.52,114.25 lies between the route's start and its end.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.52);
        fix.setLongitude(114.25);
        AppContext.lastLocation = fix;
        CreatTeamRequest route = new CreatTeamRequest();
        route.startLatitude = 30.50;
        route.startLongitude = 114.20;
        route.endLatitude = 30.70;
        route.endLongitude = 114.70;
        // Three coordinate pairs, the points of the drawn line that the first test counts.
        route.navigateMap = "{\"coordinates\":\"30.50,114.20,30.60,114.45,30.70,114.70\"}";
        // blockingFirst makes the join synchronous, so the team is in RoomManager before any
        // screen starts.
        TeamDetalisResponse joined = Observable.wrap(ApiRetrofit.getInstance().getApiService().enterTeamByRoute(route)).blockingFirst();
        RoomManager.getInstance().teamDetails = joined.teamDetalis;
        RoomManager.getInstance().roomId = joined.teamDetalis.getTeamId();
        return main;
    }

    @Test
    public void theTeamsRoadIsDrawnFromWhereTheDriverIsAndChosenAsAPicture() throws Exception {
        Activity main = inRouteTeam("13600900061");
        chooser = Screens.start(new Intent(main, RoadLineChooseActivity.class));
        AMap map = chooser.mapFragment.getAMap();
        // Waits until one polyline and two screen markers are drawn.
        Screens.await(() -> map.getPolylines().size() == 1 && map.getMapScreenMarkers().size() == 2 ? true : null);
        assertEquals(3, map.getPolylines().get(0).getOptions().getPoints().size());
        assertEquals("the driver's own road", Color.parseColor("#05B86E"), map.getPolylines().get(0).getOptions().getColor());
        // The second marker sits at the route end's latitude, 30.70.
        assertEquals(30.70, map.getMapScreenMarkers().get(1).getPosition().latitude, 1e-9);
        Screens.shot(chooser, "choose-road");

        // Confirming finishes the chooser with a result.
        Screens.tap(Screens.findText(chooser.chooseView, "确定"));
        Screens.await(() -> chooser.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent chosen = shadowOf(chooser).getResultIntent();
        // The picture of the road is written to the file at path, which must not be empty.
        assertTrue(new File(chosen.getStringExtra("path")).length() > 0);
        // navigateMap comes back as digits only, in place of the coordinate JSON the team was
        // joined with.
        assertTrue(chosen.getStringExtra("navigateMap").matches("\\d+"));
    }

    @Test
    public void aRoadKeyWithNoRoadBehindItClosesTheChooser() throws Exception {
        Activity main = inRouteTeam("13600900062");
        // The road key given here has no road behind it on the server.
        chooser = Screens.start(new Intent(main, RoadLineChooseActivity.class).putExtra("roadKey", "9001"));
        // The choose bar stays hidden, an error toast shows, and the screen finishes itself.
        assertEquals(View.GONE, chooser.chooseView.getVisibility());
        assertEquals("数据有误!", Screens.lastToast());
        assertTrue(chooser.isFinishing());
    }
}
