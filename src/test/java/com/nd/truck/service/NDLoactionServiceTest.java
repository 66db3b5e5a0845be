/*
 * Signs in to the main screen, which starts the location service, then runs that service under
 * Robolectric and feeds the platform LocationManager one GPS fix. The fix must come out two ways:
 * its coordinates in an ndLocation broadcast caught by a receiver registered beforehand, and the
 * same latitude in AppContext.lastLocation.
 */
package com.nd.truck.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.nd.truck.AppContext;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** The location service that the main screen starts: a fix of the platform reaches the app. */
@RunWith(RobolectricTestRunner.class)
public class NDLoactionServiceTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Test
    public void aFixOfThePlatformReachesLastLocationAndTheNdLocationBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the main screen opens so the service is allowed
        // to request updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        List<Intent> received = new ArrayList<>();
        // Registered before sign-in so a broadcast sent as soon as the service gets a fix cannot
        // be missed.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("ndLocation"), Context.RECEIVER_NOT_EXPORTED);
        Screens.mainAs(server, "13600600071", "1");

        // Robolectric records started services instead of running them, so the queue is walked
        // past any other started service until the location service's intent turns up.
        Intent started = shadowOf(app).getNextStartedService();
        while (!NDLoactionService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Building from the captured intent gives the service the same extras the main screen
        // sent.
        Robolectric.buildService(NDLoactionService.class, started).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.66);
        fix.setLongitude(104.06);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        // Wall-clock time and elapsed-realtime are both set to now, so the fix carries current
        // timestamps like one from a real receiver.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        Intent broadcast = Screens.await(() -> received.isEmpty() ? null : received.get(0));
        // A 1e-9 tolerance allows only floating-point rounding, so the coordinates must pass
        // through unchanged.
        assertEquals(30.66, broadcast.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(104.06, broadcast.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(30.66, AppContext.lastLocation.getLatitude(), 1e-9);
    }
}
