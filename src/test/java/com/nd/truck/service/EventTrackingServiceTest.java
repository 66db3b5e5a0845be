/*
 * Drives a signed-in user through three tabs, then checks both the event queue in the local
 * database and what the stub server records as received. Events wait in the queue with status 0.
 * Starting EventTrackingService by hand and advancing the main looper 30 s per tick runs each
 * upload; sent events then leave status 0 and are gone from status 2 by the following tick. Each
 * test signs in with its own phone number and filters uploads by user id, because the stub server
 * is one static instance shared by every test.
 */
package com.nd.truck.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.sqlite.bean.EventTrackingItem;
import com.nd.truck.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.truck.db.EventTrackingItemUtils;
import stub.server.StubServer;

/**
 * Pages the user opens are queued as events and the upload service (nothing in the app starts it:
 * started as Android would) sends them to eventTracking every 30 s; a failed upload keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingServiceTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
    }

    /** A driver opens the app and goes from the monitor tab to "mine" and on to the car team tab. */
    private String openPages(String phone) throws Exception {
        MainActivity main = Screens.mainAs(server, phone, "1");
        Screens.tap(main.findViewById(R.id.ll_tab_mine));
        Screens.tap(main.findViewById(R.id.ll_tab_car_team));
        return AppContext.userInfo.getId();
    }

    /** The upload timer's next tick, 30 s on. */
    private static void tick() {
        // Advances Robolectric's main-looper clock by 30 s and runs every task due by then, which
        // is what lets the service's upload timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /** The names of the pages whose views eventTracking has received from this user. */
    private static List<String> uploadedPages(String userId) {
        List<String> pages = new ArrayList<>();
        for (Map<String, Object> event : server.trackedEvents()) {
            // Each tracked event carries eventId at the top level and userID and pageName inside
            // its eventMap, so uploads by other users on the shared server are skipped.
            Map<?, ?> params = (Map<?, ?>) event.get("eventMap");
            if ("page-view".equals(event.get("eventId")) && userId.equals(params.get("userID"))) {
                pages.add((String) params.get("pageName"));
            }
        }
        return pages;
    }

    /**
     * Lists queued events of one status as "eventId eventMap" strings, so tests can match page
     * names with contains and event kinds with startsWith; the assertion messages read status 0 as
     * waiting and 2 as sent.
     */
    private static List<String> queued(int status) {
        List<String> events = new ArrayList<>();
        for (EventTrackingItem item : EventTrackingItemUtils.queryEventsByStatus(status)) {
            events.add(item.getEventId() + " " + item.getEventMap());
        }
        return events;
    }

    @Test
    public void theOpenedPagesAreUploadedAndLeaveTheQueue() throws Exception {
        String userId = openPages("13601600001");
        List<String> waiting = queued(0);
        assertTrue(waiting.toString(), waiting.stream().anyMatch(e -> e.startsWith("startApp ")));
        assertTrue(waiting.toString(), waiting.stream().anyMatch(e -> e.contains("我的页面")));

        // The service is built and started here with startCommand(0, 1), which passes no flags and
        // start id 1.
        Robolectric.buildService(EventTrackingService.class).create().startCommand(0, 1);
        tick();
        assertNotNull(Screens.await(() -> uploadedPages(userId).contains("我的页面") ? true : null));
        assertTrue(uploadedPages(userId).contains("车队监控—地图页面"));
        // The status-0 list must empty, which the message reads as the uploaded batch being marked
        // sent.
        assertNotNull("the batch is marked sent", Screens.await(() -> queued(0).isEmpty() ? true : null));

        tick();
        assertNotNull("sent events are deleted at the next tick",
                Screens.await(() -> queued(2).stream().noneMatch(e -> e.contains("我的页面")) ? true : null));
        // Exactly one upload of the page proves the second tick did not send the already-sent
        // events again.
        assertEquals(1, uploadedPages(userId).stream().filter("我的页面"::equals).count());
    }

    @Test
    public void aFailedUploadKeepsTheEventsForTheNextTick() throws Exception {
        String userId = openPages("13601600002");
        // Counted before the outage, so only a refusal caused by this test's own upload satisfies
        // the wait below.
        int refused = server.refusedEventUploads();
        server.analyticsDown(true);
        try {
            Robolectric.buildService(EventTrackingService.class).create().startCommand(0, 1);
            tick();
            assertNotNull(Screens.await(() -> server.refusedEventUploads() > refused ? true : null));
            // A short real-time pause lets any upload still in flight land before the test checks
            // that none got through.
            Thread.sleep(300);
            assertTrue(uploadedPages(userId).isEmpty());
            assertTrue(queued(0).stream().anyMatch(e -> e.contains("我的页面")));
        } finally {
            // Restored in finally so a failed assertion cannot leave analytics down for other
            // tests on the shared server.
            server.analyticsDown(false);
        }

        // With the server accepting again, the next tick sends the events that stayed at status 0.
        tick();
        assertNotNull(Screens.await(() -> uploadedPages(userId).contains("我的页面") ? true : null));
    }
}
