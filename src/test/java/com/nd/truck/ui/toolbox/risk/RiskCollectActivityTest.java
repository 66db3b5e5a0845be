/*
 * Checks the risk collection against the stub server. Today's events are grouped by scene, with an
 * event count and a count of distinct cars for each scene. Tapping a scene loads its cars, most
 * events first, and tapping a car opens its details for that scene and day. A second tap on the
 * scene clears its list of cars.
 */
package com.nd.truck.ui.toolbox.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.RiskCarBean;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.team.CarMileageDetailActivity;
import com.nd.truck.ui.toolbox.Toolbox;

import app.report.mileage.model.ReportCommonBean;
import app.report.mileage.model.RiskCollectDetail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.List;

import stub.server.StubServer;

/** The toolbox's risk collection: the risk events of the period by scene, a scene's cars, a car's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RiskCollectActivityTest {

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
    public void todaysEventsAreCountedBySceneAndASceneListsItsCarsToOpen() throws Exception {
        String org = Screens.fleetManager(server, "13601500021", "顺风物流0021");
        String often = server.addPlatformCar(org, "京A15021", "张师傅", "13601500096");
        String once = server.addPlatformCar(org, "京B15021", "李师傅", "13601500097");
        LocalDate today = LocalDate.now();
        // Today gives OVER_SPEED 3 events on 2 cars and FATIGUE_DRIVING 1 event on 1 car.
        // Yesterday's fatigue event falls outside the day tab.
        server.riskEvent(often, Toolbox.at(today, 8), "OVER_SPEED");
        server.riskEvent(often, Toolbox.at(today, 9), "OVER_SPEED");
        server.riskEvent(often, Toolbox.at(today, 10), "FATIGUE_DRIVING");
        server.riskEvent(once, Toolbox.at(today, 11), "OVER_SPEED");
        server.riskEvent(once, Toolbox.at(today.minusDays(1), 11), "FATIGUE_DRIVING");
        MainActivity main = Toolbox.open(server, "13601500021");

        RiskCollectActivity risks = Toolbox.report(main, R.id.toolbox_security_risk);
        Toolbox.period();
        RiskCollectFragment day = risks.fragments.get(0);
        // Three rows: row 0, then one row for each scene; the test reads the scenes from rows 1
        // and 2, speeding first with its 3 events.
        List<ReportCommonBean> rows = Screens.await(() -> day.getAdapter().c().size() == 3 ? day.getAdapter().c() : null);
        RiskCollectDetail speeding = (RiskCollectDetail) rows.get(1).data;
        assertEquals("OVER_SPEED", speeding.scene);
        assertEquals("3", speeding.count);
        assertEquals("2", speeding.carCount);
        RiskCollectDetail fatigue = (RiskCollectDetail) rows.get(2).data;
        assertEquals("FATIGUE_DRIVING", fatigue.scene);
        assertEquals("1", fatigue.count);
        assertEquals("1", fatigue.carCount);

        Screens.tap(day.recyclerView.getChildAt(1));
        // The scene's cars are loaded after the tap, so speeding.cars is polled until it is
        // non-null.
        List<RiskCarBean> cars = Screens.await(() -> speeding.cars);
        assertEquals(2, cars.size());
        // 京A, with 2 speeding events, comes before 京B with 1.
        assertEquals("京A15021", cars.get(0).plateNum);
        assertEquals("2", cars.get(0).count);
        assertEquals("1", cars.get(1).count);
        Screens.shot(risks, "15-risk-collection");

        // The car list is nested in the expanded scene row.
        RecyclerView carRows = day.recyclerView.getChildAt(1).findViewById(R.id.rv_car);
        Screens.tap(carRows.getChildAt(0));
        Intent detail = Screens.nextStarted(risks);
        assertEquals(CarMileageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("OVER_SPEED", detail.getStringExtra("scene"));
        assertEquals(often, detail.getStringExtra("carId"));
        // dateType 0 is what the day tab passes, along with today's date in ISO form.
        assertEquals(0, detail.getIntExtra("dateType", -1));
        assertEquals(today.toString(), detail.getStringExtra("startTime"));

        Screens.pause();
        Screens.tap(day.recyclerView.getChildAt(1));
        // The fold sets the loaded cars back to null.
        assertNull("a second tap folds the scene", speeding.cars);
    }
}
