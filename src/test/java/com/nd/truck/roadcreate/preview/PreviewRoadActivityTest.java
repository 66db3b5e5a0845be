/*
 * Covers a saved road's preview, navigation and deletion against the shared stub backend.
 * signInWithRoad signs a driver in, serialises a RoadParams with Gson and stores it on the server
 * under that driver's account. The tests then open the preview directly by road id, or through My
 * roads. roadMenu hosts a RoadFunctionPopup in a bare FragmentActivity with its road and delete
 * controller set by hand, so the delete button's visibility and action can be checked for owner
 * and non-owner.
 */
package com.nd.truck.roadcreate.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.HomeRoadBean;
import com.nd.truck.data.network.bean.RoadParams;
import com.nd.truck.data.network.bean.TipBean;
import com.nd.truck.roadcreate.myroad.MyRoadActivity;
import com.nd.truck.sameroad.RoadFunctionPopup;
import com.nd.truck.ui.fleet.navi.RouteNaviActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.truck.presenter.RoadDeleteController;
import kotlin.LazyKt;
import stub.server.StubServer;

/** A saved road previewed on the map, navigated and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewRoadActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        // Called before the application is built, so the app's network layer points at this
        // server.
        server = TestServer.get();
    }

    @Before
    public void firstLaunch() throws Exception {
        Screens.grantStartPermissions();
        Screens.agreeOnFirstLaunch();
    }

    /** Signs the driver in and gives them a road with one via point; returns its id. */
    private static String signInWithRoad(String phone) throws Exception {
        Screens.signIn(server, phone);
        RoadParams road = new RoadParams();
        road.setStartPoint(22.60, 113.90, "十号物流园", "P1");
        road.setEndPoint(22.80, 113.60, "十号港口", "P2");
        // One via point between the two ends, which gives the preview its third marker.
        road.wayPoints = Collections.singletonList(new TipBean(22.70, 113.75, "十号服务区", "东莞市广深高速K30", "P3"));
        road.remark = "夜间限行";
        // The road is stored under the account id that addAccount returns for this phone, and
        // addRoad returns the road's id.
        return server.addRoad(server.addAccount(phone, "1"), new Gson().toJsonTree(road).getAsJsonObject());
    }

    @Test
    public void aRoadOpenedFromTheBoardIsDrawnWithItsViaPointAndNavigatedAfterTheWarning() throws Exception {
        String id = signInWithRoad("13601000011");
        PreviewRoadActivity preview = Screens.start(new Intent(RuntimeEnvironment.getApplication(),
                PreviewRoadActivity.class).putExtra("road_id", id));

        // Start, end and via point: the await returns 3 only once all three markers are on the
        // map.
        assertEquals(3, Screens.await(() -> preview.getMapView().getMap().getMapScreenMarkers().size() == 3 ? 3 : null).intValue());
        assertEquals("十号服务区", preview.getRoadEntity().getWayPoints().get(0).getWayPointAddressTagName());
        // Opened straight by road id, the preview keeps its delete row hidden.
        assertEquals("only the owner's list deletes", View.GONE,
                preview.findViewById(R.id.my_roadmanager_deltail_delete_ll).getVisibility());
        Screens.shot(preview, "road-preview");

        Screens.tap(preview.findViewById(R.id.tv_over));
        // Tapping the action button first shows a warning dialog, and only its confirm goes on to
        // navigation.
        View confirm = Screens.await(() -> preview.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        Screens.tap(confirm);
        assertEquals(RouteNaviActivity.class.getName(), Screens.nextStarted(preview).getComponent().getClassName());
    }

    @Test
    public void aRoadOpenedFromMyRoadsIsDeletedAndLeavesTheList() throws Exception {
        signInWithRoad("13601000012");
        MyRoadActivity myRoads = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyRoadActivity.class)
                .putExtra("requestCode", 12358));
        RecyclerView list = myRoads.findViewById(R.id.ryv);
        Screens.await(() -> list.getChildCount() == 1 ? true : null);
        // Tapping the row by its start place name opens the preview for that road.
        Screens.clickText(list, "十号物流园");
        PreviewRoadActivity preview = Screens.start(Screens.nextStarted(myRoads));
        assertEquals("选择该路线", ((TextView) preview.findViewById(R.id.tv_over)).getText().toString());

        Screens.pause();
        // The delete row is visible here, opened from the owner's list, and its tap deletes,
        // closes the preview and refreshes the list.
        Screens.tap(preview.findViewById(R.id.my_roadmanager_deltail_delete_ll));
        assertTrue(Screens.await(() -> preview.isFinishing() ? true : null));
        assertEquals("删除成功!", Screens.lastToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, myRoads.findViewById(R.id.ll_empty).getVisibility());
    }

    /** The road menu as a road list would open it for this road and its owner. */
    private static RoadFunctionPopup roadMenu(String id, String ownerId) {
        // A bare activity to host the dialog, with no screen of the app behind it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeRoadBean road = new HomeRoadBean();
        road.id = Long.parseLong(id);
        road.userId = ownerId;
        RoadFunctionPopup menu = new RoadFunctionPopup();
        menu.roadBean = road;
        // Lazy, so the controller is made with the menu as its view on first use, after the menu
        // exists.
        menu.deletePresenter = LazyKt.lazy(() -> new RoadDeleteController(menu));
        menu.show(host.getSupportFragmentManager(), "road");
        // Runs the dialog's creation so deleteView is set before callers read it.
        Screens.idle();
        return menu;
    }

    @Test
    public void anotherDriversRoadIsNeitherListedNorDeletableForThem() throws Exception {
        String id = signInWithRoad("13601000014");
        // Taken before the next sign-in, which replaces AppContext.userInfo with the second
        // driver.
        String owner = AppContext.userInfo.getId();
        Screens.signIn(server, "13601000015");
        MyRoadActivity myRoads = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyRoadActivity.class));
        Screens.await(() -> myRoads.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE ? true : null);
        // The menu is given the first driver as owner while the second is signed in, so it hides
        // its delete button.
        assertEquals(View.GONE, roadMenu(id, owner).deleteView.getVisibility());
    }

    @Test
    public void theRoadMenuDeletesTheOwnersRoad() throws Exception {
        String id = signInWithRoad("13601000013");
        RoadFunctionPopup menu = roadMenu(id, AppContext.userInfo.getId());
        assertEquals(View.VISIBLE, menu.deleteView.getVisibility());
        Screens.shot(menu.getDialog(), "road-menu");

        Screens.tap(menu.deleteView);
        // The delete runs asynchronously, so the toast is awaited.
        assertEquals("删除成功!", Screens.await(Screens::lastToast));
        // the road is gone for its owner too
        PreviewRoadActivity preview = Screens.start(new Intent(RuntimeEnvironment.getApplication(),
                PreviewRoadActivity.class).putExtra("road_id", id));
        // The deleted road no longer loads, so the preview shows the request error and closes.
        assertTrue(Screens.await(() -> preview.isFinishing() ? true : null));
        assertEquals("数据请求异常请稍后重试", Screens.lastToast());
    }
}
