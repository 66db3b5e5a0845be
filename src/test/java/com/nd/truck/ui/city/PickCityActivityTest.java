/*
 * Signs in before each test against a stub server holding three cities, opens PickCityActivity and
 * waits for the cities to appear in its indexed list. A hand-built ndLocation broadcast, shaped
 * like the location service's, must fill the located-city slot. Tapping a city then finishes the
 * picker with that city's name and code as its result.
 */
package com.nd.truck.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Picking a city from the indexed list, with the located city on top. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickCityActivityTest {

    private static StubServer server;

    /**
     * Cities are added once per class because the stub server is static and shared.
     */
    @BeforeClass
    public static void cities() throws Exception {
        server = TestServer.get();
        server.addCity("深圳", "0755");
        server.addCity("北京", "010");
        server.addCity("上海", "021");
    }

    @Before
    public void signIn() throws Exception {
        Screens.grantStartPermissions();
        Screens.agreeOnFirstLaunch();
        Screens.signIn(server, "13601000031");
    }

    @Test
    public void theLocatedCityShowsAndTheTappedCityIsReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PickCityActivity picker = Screens.start(new Intent(app, PickCityActivity.class));
        assertNotNull(Screens.await(() -> Screens.findText(picker.indexableLayout, "上海")));
        // 上海 and 深圳 both sort under S, so that letter's header must be present once the list is
        // built.
        assertNotNull("cities are grouped under their letter", Screens.findText(picker.indexableLayout, "S"));

        // the location service's broadcast of a new city
        Intent located = new Intent("ndLocation").putExtra("city", "深圳").putExtra("cityCode", "0755")
                .putExtra("latitude", 22.54).putExtra("longitude", 114.06).setPackage(app.getPackageName());
        // setPackage keeps the broadcast within the app's own package.
        app.sendBroadcast(located);
        // Runs pending main-looper work so the broadcast is handled before the located city is
        // read.
        Screens.idle();
        assertEquals("深圳", ((TextView) picker.indexableLayout.findViewById(R.id.item_locat_city)).getText().toString());
        Screens.shot(picker, "pick-city");

        Screens.clickText(picker.indexableLayout, "上海");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("上海", shadowOf(picker).getResultIntent().getStringExtra("city"));
        // 021 is the code given to 上海 when the cities were added, so the name and code come back
        // as a pair.
        assertEquals("021", shadowOf(picker).getResultIntent().getStringExtra("cityCode"));
    }
}
