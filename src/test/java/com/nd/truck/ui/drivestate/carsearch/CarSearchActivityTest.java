/*
 * Adds three cars to a fleet manager's organisation, two of whose plates contain B123, and opens
 * the search screen for that organisation. Typing b123 must list both, submitting with the search
 * action stores the query, and tapping the first result opens FollowCarActivity for that car.
 * Reopening the screen shows the query as the only history tag, and tapping the tag searches
 * again.
 */
package com.nd.truck.ui.drivestate.carsearch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.FollowCarActivity;
import com.nd.truck.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Searching the organisation's cars by part of a plate, with the search kept as a history tag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarSearchActivityTest {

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
    public void partOfAPlateFindsTheCarsAndTheSearchStaysAsATagThatSearchesAgain() throws Exception {
        String org = Screens.fleetManager(server, "13600600041", "搜索物流");
        String first = server.addPlatformCar(org, "粤B12345", "钱师傅", "13600600042");
        server.addPlatformCar(org, "粤B12399", "孙师傅", "13600600043");
        server.addPlatformCar(org, "京A55555", "周师傅", "13600600044");
        MainActivity main = Screens.mainAs(server, "13600600041", "2");
        Intent open = new Intent(main, CarSearchActivity.class).putExtra("orgId", org);

        CarSearchActivity search = Screens.start(open);
        // Lower-case b123 still finds 粤B12345 and 粤B12399 while 京A55555 is left out, so the match
        // ignores case.
        search.etSearch.setText("b123");
        RecyclerView results = search.searchRy;
        // Waiting for two laid-out children as well as two adapter items makes sure child 0 exists
        // for the tap below.
        Screens.await(() -> results.getAdapter().getItemCount() == 2 && results.getChildCount() == 2 ? true : null);
        // Submitting with the keyboard's search action is what stores the query as history.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.shot(search, "12-car-search-results");
        Screens.tap(results.getChildAt(0));
        Intent follow = Screens.nextStarted(search);
        assertEquals(FollowCarActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(first, follow.getStringExtra("carId"));

        CarSearchActivity again = Screens.start(open);
        // A single tag means the query was stored once.
        assertEquals(1, again.mHFlowLayout.getChildCount());
        TextView tag = (TextView) again.mHFlowLayout.getChildAt(0);
        assertEquals("b123", tag.getText().toString());
        Screens.shot(again, "12-car-search-history");
        Screens.tap(tag);
        // Tapping the tag runs the same query, and the same two cars return.
        Screens.await(() -> again.searchRy.getAdapter().getItemCount() == 2 ? true : null);
    }
}
