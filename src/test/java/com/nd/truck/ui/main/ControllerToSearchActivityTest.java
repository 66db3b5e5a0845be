/*
 * Tests the car search opened from the monitor tab for a fleet manager. The server holds two cars
 * in the manager's organisation and one in another, so a one-letter query must list exactly two
 * rows. Picking a plate opens the follow screen with that car's id, and clearing the query shows
 * the history with the picked plate first.
 */
package com.nd.truck.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** The monitor tab's car search: typed plates list the user's cars; a pick follows it and is kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControllerToSearchActivityTest {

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
    public void aTypedPartOfAPlateListsTheCarsAndThePickedOneIsFollowedAndKept() throws Exception {
        String org = Screens.fleetManager(server, "13600600081", "监控搜索物流");
        String car = server.addPlatformCar(org, "鲁C60081", "冯师傅", "");
        server.addPlatformCar(org, "鲁C70081", "陈师傅", "");
        server.addPlatformCar(server.addOrganisation("别家物流0081", null), "鲁C80081", "褚师傅", "");
        MainActivity main = Screens.mainAs(server, "13600600081", "2");

        Screens.tap(main.controllerFragment.ivToSearch);
        ControllerToSearchActivity search = Screens.start(Screens.nextStarted(main));
        // A lower-case "c" is typed while the plates hold an upper-case C, so matching ignores
        // case; the third car belongs to another organisation and stays out of the two rows.
        search.etSearch.setText("c");
        Screens.await(() -> search.rvResult.getChildCount() == 2 ? true : null);
        Screens.shot(search, "10-monitor-search");
        Screens.clickText(search.rvResult, "鲁C60081");

        Intent follow = Screens.await(() -> Screens.nextStarted(search));
        assertEquals(FollowCarActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(car, follow.getStringExtra("carId"));
        search.etSearch.setText("");
        // An empty query shows the history layout; idling lets the history list lay out its rows
        // before the first one is read.
        assertEquals(View.VISIBLE, search.historyLayout.getVisibility());
        Screens.idle();
        assertEquals("鲁C60081", ((android.widget.TextView) search.rvHistory.getChildAt(0).findViewById(R.id.tv_car_num))
                .getText().toString());
    }
}
