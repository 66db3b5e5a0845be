/*
 * Robolectric test for team notices, run against the shared stub backend. It opens the notice list
 * from the team map as owner and as member. The owner publishes a notice from the publish screen
 * and the member reads it. The owner then deletes it, returning the list to its empty state.
 */
package com.nd.truck.ui.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.server.StubServer;

/** A team's notices: the owner publishes and deletes them, the members read them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamNoticeListActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
        Screens.grantLocation();
    }

    /**
     * The notice entry on the map opens the list; the started intent is launched by hand.
     */
    private static TeamNoticeListActivity notices(TeamDetailsMapActivity map) throws Exception {
        Screens.tap(map.findViewById(R.id.ll_team_notice));
        return Screens.start(Screens.nextStarted(map));
    }

    @Test
    public void theOwnerPublishesANoticeAMemberReadsItAndTheOwnerDeletesIt() throws Exception {
        server.addAccount("13600700041", "1");
        server.addAccount("13600700042", "1");
        String number = server.addTeam("13600700041", "公告车队0041");
        server.joinTeam("13600700042", number);
        TeamNoticeListActivity list = notices(TeamMemberActivityTest.teamMap(Screens.mainAs(server, "13600700041", "1")));
        // A new team has no notices, so the empty view and its tip are shown first.
        Screens.await(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("抱歉，群主还没有发布群公告", ((TextView) list.findViewById(R.id.tv_empty_tip)).getText().toString());

        Screens.tap(list.findViewById(R.id.iv_add));
        Intent toPublish = Screens.nextStarted(list);
        PublishTeamNoticeActivity publish = Screens.start(toPublish);
        ((EditText) publish.findViewById(R.id.et)).setText("明早七点服务区集合");
        // The counter reads characters typed out of 500: the notice has nine characters.
        assertEquals("9/500", ((TextView) publish.findViewById(R.id.tv_text_count)).getText().toString());
        Screens.shot(publish, "21-team-notice-publish");
        Screens.tap(publish.findViewById(R.id.btn_publish));
        // Publishing finishes the screen with a success toast and RESULT_OK.
        Screens.await(() -> publish.isFinishing() ? true : null);
        assertEquals("发布成功！", Screens.lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        // The publish result is handed back to the list by hand. The main looper is then run for a
        // second so the list's follow-up work can complete before the rows are checked.
        shadowOf(list).receiveResult(toPublish, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = list.findViewById(R.id.rv);
        CarTeamFragmentTest.holding(rows, 1);
        assertEquals("明早七点服务区集合", ((TextView) rows.getChildAt(0).findViewById(R.id.des)).getText().toString());
        // The author is shown under the owner's default name.
        assertEquals("卡友0041", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        Screens.shot(list, "21-team-notices");

        // The member logs in on a fresh main screen. They see the notice, but not the add or
        // delete controls.
        TeamNoticeListActivity read = notices(TeamMemberActivityTest.teamMap(Screens.mainAs(server, "13600700042", "1")));
        RecyclerView readRows = read.findViewById(R.id.rv);
        CarTeamFragmentTest.holding(readRows, 1);
        assertEquals("明早七点服务区集合", ((TextView) readRows.getChildAt(0).findViewById(R.id.des)).getText().toString());
        assertEquals(View.GONE, readRows.getChildAt(0).findViewById(R.id.mIvDelete).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.iv_add).getVisibility());

        // The owner opens the list again on a fresh screen to delete the notice. Confirming the
        // delete leaves zero rows and shows the empty view.
        TeamNoticeListActivity owner = notices(TeamMemberActivityTest.teamMap(Screens.mainAs(server, "13600700041", "1")));
        RecyclerView ownerRows = owner.findViewById(R.id.rv);
        CarTeamFragmentTest.holding(ownerRows, 1);
        Screens.tap(ownerRows.getChildAt(0).findViewById(R.id.mIvDelete));
        Screens.tap(Screens.dialogWith("删除此公告？").findViewById(R.id.confirm_btn));
        Screens.await(() -> owner.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(0, ownerRows.getAdapter().getItemCount());
    }
}
