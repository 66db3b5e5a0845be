/*
 * Creates two help requests on the stub server, one per account, and follows the owner from Main's
 * Mine tab to the help orders list, the request's detail, a supplement, a new location and closing
 * it. Screens started for a result get their result handed back by hand through the Robolectric
 * shadow of the detail screen. A second detail screen opened from the same intent shows that the
 * supplement and the new place were stored by the server, not only drawn.
 */
package com.nd.truck.ui.personal.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.nd.truck.R;
import com.nd.truck.ui.help.HelpDetailsActivity;
import com.nd.truck.ui.location.HelpLocationActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.supplement.SupplementActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** A user's own help requests (Main, Mine tab, help orders), their detail and closing one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Test
    public void theOwnerSeesTheRequestInHelpOrdersOpensItAndClosesIt() throws Exception {
        String owner = server.addAccount("13601100001", "1");
        String other = server.addAccount("13601100002", "1");
        // A 40×30 red PNG attached to both requests.
        String picture = server.addFile("tyre.png", "image/png", Screens.png(40, 30, Color.RED));
        long id = server.addHelpRequest(owner, "车辆故障", "爆胎了，求补胎工具", "京港澳高速k12", 39.9, 116.4,
                "110100", "13601100001", picture);
        // The other account's request must not show in the owner's list.
        server.addHelpRequest(other, "车辆故障", "别人的求助", "G4", 39.8, 116.3, "110100", "13601100002", picture);

        MainActivity main = Screens.mainAs(server, "13601100001", "1");
        Screens.tap(Mine.open(main).llOrder);
        OrderActivity order = Screens.start(Screens.nextStarted(main));
        // The list loads from the server; waits for a first row before counting.
        Screens.await(() -> order.helpFragment.helpAdapter.getItemCount() > 0 ? true : null);
        assertEquals("only the user's own request", 1, order.helpFragment.helpAdapter.getItemCount());
        Screens.pause();
        Screens.shot(order, "help-orders");
        View row = order.helpFragment.pullLoadRecyclerView.recyclerView.getChildAt(0);
        Screens.tap(row);

        Intent opened = Screens.nextStarted(order);
        assertEquals(HelpDetailsActivity.class.getName(), opened.getComponent().getClassName());
        HelpDetailsActivity detail = Screens.start(opened);
        Screens.await(() -> detail.helpDetails);
        // The bottom actions are visible on the owner's own request.
        assertEquals(View.VISIBLE, detail.ll_help_bottom.getVisibility());
        Screens.shot(detail, "help-detail-owner");

        Screens.tap(detail.ll_help_supplement);
        // The supplement screen is started for a result, so its intent is taken from the
        // for-result queue and reused when answering.
        Intent supplementIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        SupplementActivity supplement = Screens.start(supplementIntent);
        supplement.et_input.setText("左后轮，备胎也坏了");
        // The counter shows 9 of 150: the text has nine characters, comma included.
        assertEquals("9/150", supplement.tv_input.getText().toString());
        Screens.shot(supplement, "supplement");
        Screens.tap(supplement.findViewById(R.id.btn_save));
        Screens.await(() -> supplement.isFinishing() ? true : null);
        // Hands the supplement's result code and intent back to the detail, which then lists the
        // new reply.
        shadowOf(detail).receiveResult(supplementIntent, shadowOf(supplement).getResultCode(),
                shadowOf(supplement).getResultIntent());
        assertEquals("左后轮，备胎也坏了", detail.supplementAdapter.getReplies().get(0).getDescription());

        Screens.tap(detail.ll_help_locat);
        Intent locationIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(HelpLocationActivity.class.getName(), locationIntent.getComponent().getClassName());
        // The location screen is not run: a result carrying a PoiItem under "locat" is handed
        // straight to the detail.
        Intent picked = new Intent().putExtra("locat",
                new PoiItem("p1", new LatLonPoint(39.95, 116.45), "服务区", "京港澳高速服务区"));
        shadowOf(detail).receiveResult(locationIntent, Activity.RESULT_OK, picked);
        assertEquals("更新位置成功", Screens.await(Screens::lastToast));
        // A new detail from a copy of the first intent reloads from the server.
        HelpDetailsActivity reopened = Screens.start(new Intent(opened));
        Screens.await(() -> reopened.helpDetails);
        assertEquals("京港澳高速服务区", reopened.helpDetails.get(0).getAddressTag());
        assertEquals("左后轮，备胎也坏了", reopened.supplementAdapter.getReplies().get(0).getDescription());

        // Closing asks first in a popup; its first option confirms.
        Screens.tap(detail.ll_help_close);
        assertNotNull(detail.callPopup.isShowing() ? true : null);
        Screens.tap(detail.callPopup.firstOptionLayout);
        // Waits until the close action is disabled, which marks the request as closed.
        Screens.await(() -> detail.ll_help_close.isEnabled() ? null : true);
        assertFalse(detail.ll_help_supplement.isEnabled());
        assertEquals(2, detail.helpDetails.get(0).getRescueProgress());
    }
}
