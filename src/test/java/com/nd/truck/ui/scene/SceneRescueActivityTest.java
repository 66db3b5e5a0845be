/*
 * Robolectric tests of the on-site rescue screen against the stub server. Help requests are added
 * with a site position, and the device's position is set by sending the ndLocation broadcast. The
 * main test reaches the screen from the help list and detail and praises an existing post. Arrival
 * is refused while far away and signed in when near; a reopened screen then shows the sign-in, the
 * praise and the arrival entry kept. Two more tests check that a text-only post hides both picture
 * views, and that finishing the screen stops the arrival clock thread it started.
 */
package com.nd.truck.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.adapter.RescueMainAdapter;
import com.nd.truck.ui.help.HelpDetailsActivity;
import com.nd.truck.ui.help.helplist.HelpListActivity;

import app.ui.popup.ArrivePopup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** A helper reaches the site of an on-site rescue and signs in there, once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneRescueActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    /** The device's position, as the location service broadcasts it. */
    private static void at(Application app, double latitude, double longitude) {
        // The broadcast is limited to the app's own package and carries the position as two double
        // extras; idling delivers it before the caller checks the popup.
        app.sendBroadcast(new Intent("ndLocation").setPackage(app.getPackageName())
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
        Screens.idle();
    }

    @Test
    public void aHelperFarAwayCannotSignInAndAtTheSiteSignsInOnce() throws Exception {
        String owner = server.addAccount("13601100021", "1");
        String picture = server.addFile("crash.png", "image/png", Screens.png(30, 20, Color.DKGRAY));
        // The site is at 29.56, 106.55; the positions sent later are measured against it.
        long id = server.addHelpRequest(owner, "现场救援", "货车侧翻，需要人手", "G65包茂高速k88", 29.56, 106.55,
                "500100", "13601100021", picture);
        // One post by another helper, so the list starts with exactly one row to praise.
        server.addOnSitePost(server.addAccount("13601100022", "1"), id, "已带千斤顶赶到", picture);
        Application app = Screens.mainAs(server, "13601100023", "1").getApplication();

        HelpListActivity list = Screens.start(new Intent(app, HelpListActivity.class));
        Screens.await(() -> list.adapter.getItemCount() > 0 ? true : null);
        Screens.clickText(list.mPullLoadMoreRecyclerView, "货车侧翻，需要人手");
        HelpDetailsActivity detail = Screens.start(Screens.nextStarted(list));
        Screens.tap(detail.rl_help);
        SceneRescueActivity scene = Screens.start(Screens.nextStarted(detail));
        // Waits for the site data to load; a non-null site ends the wait.
        Screens.await(() -> scene.site);
        assertEquals("已到现场", scene.btn_rescue.getText().toString());
        assertEquals(1, scene.rescueAdapter.getItemCount());
        Screens.shot(scene, "scene-rescue");
        // Idling lays out the rows so the first row's praise view can be found.
        Screens.idle();
        Screens.tap(scene.recyclerView.getChildAt(0).findViewById(R.id.ll_praise));
        Screens.await(() -> scene.rescueAdapter.getRescues().get(0).isPraise() ? true : null);
        // The praise count is one after the tap.
        assertEquals(1, scene.rescueAdapter.getRescues().get(0).getPraise());

        Screens.tap(scene.btn_rescue);
        assertTrue(scene.rescuePopup.isShowing());
        // 0.14 degrees of latitude north of the site is about 15.5 km (0.14 times 111 km), so the
        // arrival option is disabled.
        at(app, 29.70, 106.55);
        assertFalse("15 km away the arrival is not offered", scene.rescuePopup.arriveLayout.isEnabled());
        // A tap on the disabled option still gives the refusal toast.
        Screens.tap(scene.rescuePopup.arriveLayout);
        assertEquals("还未到达救援现场", Screens.await(Screens::lastToast));

        // 0.001 degrees off in both directions is roughly 111 m north and 97 m east, about 150 m
        // in all, which is close enough to enable arrival.
        at(app, 29.561, 106.551);
        assertTrue(scene.rescuePopup.arriveLayout.isEnabled());
        Screens.shot(scene.rescuePopup.getContentView(), "scene-arrive");
        Screens.tap(scene.rescuePopup.arriveLayout);
        Screens.await(() -> scene.site.isSign() ? true : null);
        // After the sign-in, the button changes to its next step's label.
        assertEquals("上传救援照片", scene.btn_rescue.getText().toString());

        // A fresh screen from a copy of the same intent reloads the site, so what it shows must
        // have been stored, not only drawn on the first screen.
        SceneRescueActivity later = Screens.start(new Intent(scene.getIntent()));
        Screens.await(() -> later.site);
        assertTrue("the sign-in is kept", later.site.isSign());
        assertEquals("and the praise", 1, later.site.getLocalRescues().get(0).getPraise());
        // The newest feed entry names this account's default nickname, which ends in the phone
        // number's last four digits.
        assertEquals("卡友0023已到达现场", later.site.getLatestList().get(0).getDescription());
    }

    @Test
    public void aPostWithWordsAloneShowsWithoutPictures() throws Exception {
        long id = server.addHelpRequest(server.addAccount("13601100024", "1"), "现场救援", "半挂爆胎", "G65包茂高速k90",
                29.56, 106.55, "500100", "13601100024",
                server.addFile("tyre.png", "image/png", Screens.png(30, 20, Color.DKGRAY)));
        // This post is added without a picture argument.
        server.addOnSitePost(server.addAccount("13601100025", "1"), id, "正在赶来");
        Application app = Screens.mainAs(server, "13601100026", "1").getApplication();
        SceneRescueActivity scene = Screens.start(new Intent(app, SceneRescueActivity.class)
                .putExtra("rescueId", id).putExtra("isRescuing", true));
        Screens.await(() -> scene.site);
        Screens.idle();
        // The row is taken as its view holder so that both of its picture views can be checked.
        RescueMainAdapter.ViewHolder row =
                (RescueMainAdapter.ViewHolder) scene.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, row.singleImage.getVisibility());
        assertEquals(View.GONE, row.imageGrid.getVisibility());
    }

    /** The arrival clocks ticking in this process. */
    private static long clocks() {
        // Counts live ArrivePopup.ClockThread threads across the whole process, so a test must
        // compare against the count taken before it starts.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof ArrivePopup.ClockThread && thread.isAlive()).count();
    }

    @Test
    public void leavingTheSiteStopsItsArrivalClock() throws Exception {
        long id = server.addHelpRequest(server.addAccount("13601100027", "1"), "现场救援", "挂车抛锚", "G65包茂高速k95",
                29.56, 106.55, "500100", "13601100027",
                server.addFile("trailer.png", "image/png", Screens.png(30, 20, Color.DKGRAY)));
        Application app = Screens.mainAs(server, "13601100028", "1").getApplication();
        // Clocks from earlier tests may still be running, so the checks below are relative to this
        // count.
        long before = clocks();
        SceneRescueActivity scene = Screens.start(new Intent(app, SceneRescueActivity.class)
                .putExtra("rescueId", id).putExtra("isRescuing", true));
        // Opening the screen starts exactly one clock.
        assertEquals(before + 1, clocks());
        scene.finish();
        Screens.destroyFinished(scene);
        // The thread may end some time after the destroy, so the count is awaited until it is back
        // to its earlier value.
        assertNotNull(Screens.await(() -> clocks() == before ? true : null));
    }
}
