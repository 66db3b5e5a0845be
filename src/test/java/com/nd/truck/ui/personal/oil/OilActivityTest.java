/*
 * Seeds four stations once, then runs the fuel flow from a location fix: the station list,
 * sorting, the navigation handoff, a station's pumps, the pay page and the order it leaves. fix
 * has the app's location service receive a GPS fix through Robolectric's LocationManager shadow,
 * and the test fails early if AppContext.lastLocation stays unset. The adapter's station list is
 * read live, so the test waits on that list as it changes. Rows are picked by position, so each
 * index depends on the current sort.
 */
package com.nd.truck.ui.personal.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.GasListResponse;
import com.nd.truck.service.NDLoactionService;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.oil.gasdetails.GasDetailsActivity;
import com.nd.truck.ui.personal.oil.order.OilOrderActivity;
import com.nd.truck.ui.personal.oil.orderdetails.OilOrderDetailsActivity;
import com.nd.truck.ui.web.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** Fuel from the Mine tab: stations near the last fix, a station's pumps, the pay page, the orders it left. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OilActivityTest {

    private static StubServer server;
    /**
     * Id of the station nearest the fix, kept from backend.
     */
    private static String near;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        // Three stations sell oil number 0 and one only 92; their first prices are equal, so the
        // price sort follows the second.
        String far = server.addGasStation("中石化郫都站", "四川省", "成都市", "郫都区", "犀浦镇", 30.76, 103.92);
        server.addFuel(far, 0, 7.10, 6.40, "1");
        near = server.addGasStation("中石油天府站", "四川省", "成都市", "武侯区", "天府大道1号", 30.67, 104.06);
        server.addFuel(near, 0, 7.10, 6.70, "1", "2");
        server.addFuel(near, 92, 7.60, 7.30, "3");
        String petrol = server.addGasStation("壳牌人民南路站", "四川省", "成都市", "武侯区", "人民南路", 30.665, 104.06);
        server.addFuel(petrol, 92, 7.70, 7.40, "1");
        String middle = server.addGasStation("中化锦江站", "四川省", "成都市", "锦江区", "东大街", 30.70, 104.10);
        server.addFuel(middle, 0, 7.10, 6.60, "5");
    }

    @Test
    public void nearestDieselFirstThenAPumpsPayPageLeavesAnOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity main = Screens.mainAs(server, "13601500041", "1");
        // The fix is 0.01° of latitude south of the near station: 0.01 × about 111.2 km ≈ 1.11 km,
        // the distance asserted below.
        fix(app, 30.66, 104.06);
        Mine.open(main);

        Screens.tap(main.personalFragment.ll_driver_oil);
        OilActivity oil = Screens.start(Screens.nextStarted(main));
        // Dismisses the dialog the oil screen shows on start.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn));
        List<GasListResponse.GasStation> stations = oil.oilAdapter.getStations();
        // Three stations, as the one selling only 92 is left out; by distance: near about 1.11 km,
        // middle about 6 km, far about 17 km.
        Screens.await(() -> stations.size() == 3 ? true : null);
        assertEquals(List.of("中石油天府站", "中化锦江站", "中石化郫都站"), names(stations));
        assertEquals(1.11, stations.get(0).getDistance(), 0.01);
        Screens.shot(oil, "15-oil-stations");

        Screens.tap(oil.findViewById(R.id.rl_oil_diatance));
        Screens.clickText(oil.filterPopup.getContentView(), "价格优先");
        // Price first orders by the second price: 6.40, 6.60, 6.70; the wait lasts until the top
        // row changes.
        Screens.await(() -> "中石化郫都站".equals(stations.get(0).getName()) ? true : null);
        assertEquals(List.of("中石化郫都站", "中化锦江站", "中石油天府站"), names(stations));

        // Installing a package of this name offers it as a navigation choice.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        // Row 2 in price order is the near station, whose 30.67, 104.06 the navigation intent must
        // carry.
        Screens.tap(oil.pullLoadMoreRecyclerView.recyclerView.getChildAt(2).findViewById(R.id.tv_item_gas_station_name));
        Screens.tap(oil.mapPopup.textOption1);
        Intent navigation = Screens.nextStarted(oil);
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("&dlat=30.67&dlon=104.06&"));

        Screens.pause();
        // Same row, now opening the station page.
        Screens.tap(oil.pullLoadMoreRecyclerView.recyclerView.getChildAt(2));
        GasDetailsActivity details = Screens.start(Screens.nextStarted(oil));
        // The near station's 0# has two pumps, 1 and 2.
        Screens.await(() -> details.gunNoAdapter.getGunNos().size() == 2 ? true : null);
        Screens.shot(details, "15-oil-station");
        // a pump picked for 0# is not paid for 92#: switching the oil number asks for a pump again
        details.gridview1.performItemClick(details.gridview1.getChildAt(0), 0, 0);
        details.gridView.performItemClick(details.gridView.getChildAt(1), 1, 1);
        Screens.tap(details.btn_sure);
        assertTrue(Screens.toastShown("请选择枪号"));
        // Nothing starts while no pump is picked.
        assertNull(Screens.nextStarted(details));
        // Back to 0#, then pump index 1, which is pump 2.
        details.gridView.performItemClick(details.gridView.getChildAt(0), 0, 0);
        Screens.pause();
        details.gridview1.performItemClick(details.gridview1.getChildAt(1), 1, 1);
        Screens.tap(details.btn_sure);
        // Making the order takes a server round trip, so the wait lasts until an activity is
        // started.
        Intent pay = Screens.await(() -> Screens.nextStarted(details));
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
        // Payment runs in a web page served by the stub server, addressed by the new order's id.
        assertTrue(pay.getStringExtra(WebActivity.URL), pay.getStringExtra(WebActivity.URL).startsWith(server.baseUrl() + "czb/payPage?orderId="));

        Screens.tap(oil.findViewById(R.id.tv_right));
        OilOrderActivity orders = Screens.start(Screens.nextStarted(oil));
        // Waits for the list to hold the one order made above.
        Screens.await(() -> orders.orders.size() == 1 ? true : null);
        Screens.shot(orders, "15-oil-orders");
        assertEquals("中石油天府站", orders.orders.get(0).getGasName());
        Screens.tap(orders.mPullLoadMoreRecyclerView.recyclerView.getChildAt(0));
        OilOrderDetailsActivity order = Screens.start(Screens.nextStarted(orders));
        // The order keeps the picks, pump 2号 and oil 0#, and is still unpaid.
        assertEquals("2号", order.tvGunNumber.getText().toString());
        assertEquals("0#", order.tvOilNumber.getText().toString());
        assertEquals("待支付", order.tvOrderStatus.getText().toString());
        Screens.shot(order, "15-oil-order");
    }

    private static List<String> names(List<GasListResponse.GasStation> stations) {
        List<String> names = new ArrayList<>();
        for (GasListResponse.GasStation station : stations) {
            names.add(station.getName());
        }
        return names;
    }

    /** The platform's location service reports a fix to the service Main started. */
    private static void fix(Application app, double latitude, double longitude) {
        Intent started = shadowOf(app).getNextStartedService();
        while (!NDLoactionService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(NDLoactionService.class, started).create().startCommand(0, 1);
        // Accuracy, time and elapsed time are set so the fix is complete and current.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        Screens.idle();
        // Fails here, rather than in a later await, if the fix never reached the app.
        if (AppContext.lastLocation == null) {
            throw new AssertionError("no fix reached the app");
        }
    }
}
