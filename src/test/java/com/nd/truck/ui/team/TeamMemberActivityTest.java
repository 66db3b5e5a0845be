/*
 * Robolectric tests for a team's member list, run against a shared stub backend. The static
 * helpers teamMap and members are also used by other test classes. They chain the logged-in main
 * screen, the team tab's only row and the team map, and members goes on to the member screen. The
 * tests then check the list's order and letter index, and the owner's rename and delete actions.
 * They also check that a non-owner has no such controls and that the server refuses them with a
 * message.
 */
package com.nd.truck.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.widget.SideBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import stub.server.StubServer;

/** A team's members, indexed by letter; the owner renames the team and removes a member, others may not. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamMemberActivityTest {

    /**
     * Shared by the tests of the class and set once before any of them runs.
     */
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

    /** The team's map, opened from the only row of the car team tab of that main screen. */
    public static TeamDetailsMapActivity teamMap(MainActivity main) throws Exception {
        // Requires the team tab to hold exactly one row. The map's groupDetails is awaited because
        // it is filled in after the screen starts, and callers read it straight away.
        CarTeamFragment tab = CarTeamFragmentTest.teamTab(main);
        RecyclerView rows = CarTeamFragmentTest.rows(tab);
        CarTeamFragmentTest.holding(rows, 1);
        Screens.tap(rows.getChildAt(0).findViewById(R.id.rl_item));
        TeamDetailsMapActivity map = Screens.start(Screens.nextStarted(main));
        Screens.await(() -> map.groupDetails);
        return map;
    }

    static TeamMemberActivity members(MainActivity main) throws Exception {
        TeamDetailsMapActivity map = teamMap(main);
        // The more button on the map leads to the member screen.
        Screens.tap(map.findViewById(R.id.iv_more));
        return Screens.start(Screens.nextStarted(map));
    }

    private static String name(RecyclerView list, int position) {
        // Only works for rows currently laid out, because findViewHolderForAdapterPosition returns
        // null for any other position.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void theOwnerSeesTheMembersByLetterRenamesTheTeamAndRemovesAMember() throws Exception {
        server.addAccount("13600700021", "1");
        String number = server.addTeam("13600700021", "成渝车队0021");
        String[] names = {"张师傅", "安师傅", "孙师傅", "白师傅", "韩师傅", "陈师傅", "冯师傅", "丁师傅"};
        // Eight members join, with phones 13600700030 to 13600700037 built from the loop index.
        for (int i = 0; i < names.length; i++) {
            String phone = "1360070003" + i;
            server.addAccount(phone, "1");
            server.setUsername(phone, names[i]);
            server.joinTeam(phone, number);
        }
        TeamMemberActivity members = members(Screens.mainAs(server, "13600700021", "1"));
        RecyclerView list = members.findViewById(R.id.rv);
        Screens.idle();

        assertEquals("队号:" + number, ((TextView) members.findViewById(R.id.tv_title)).getText().toString());
        // The owner, who was given no name, comes first under a default name. The members follow
        // in letter order: 安 under A, then 白 under B.
        assertEquals("卡友0021", name(list, 0));
        assertEquals("安师傅", name(list, 1));
        assertEquals("白师傅", name(list, 2));
        SideBar sideBar = members.findViewById(R.id.side_bar);
        // The index holds one letter per distinct initial among the eight members, in alphabetical
        // order.
        assertEquals(Arrays.asList("A", "B", "C", "D", "F", "H", "S", "Z"), Arrays.asList(sideBar.letters));
        Screens.shot(members, "20-team-members");
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Before the index is touched, the ninth row (position 8) is not fully visible.
        assertTrue(layout.findLastCompletelyVisibleItemPosition() < 8);
        long t = SystemClock.uptimeMillis();
        // 7.5/8 of the bar's height is the middle of the last of eight equal letter bands, which
        // is Z. Touching there scrolls the list until the last member, at position 8, is fully
        // visible.
        float y = sideBar.getHeight() * 7.5f / 8;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        Screens.idle();
        assertEquals(8, layout.findLastCompletelyVisibleItemPosition());
        assertEquals("张师傅", name(list, 8));

        list.scrollToPosition(0);
        Screens.idle();
        Screens.tap(members.findViewById(R.id.tv_team_name));
        android.app.Dialog rename = Screens.dialogWith("修改车队名称");
        ((EditText) rename.findViewById(R.id.group_name_input)).setText("成渝快运0021");
        // Confirming the dialog renames the team; the poll waits for the server round trip to
        // update the title.
        Screens.tap(rename.findViewById(R.id.confirm_btn));
        Screens.await(() -> "成渝快运0021".contentEquals(((TextView) members.findViewById(R.id.tv_team_name)).getText()) ? true : null);

        // Deletes the member at position 1 (安). After confirmation 白 moves up to that slot, and
        // nine rows become eight.
        Screens.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete));
        Screens.clickText(Screens.dialogWith("删除成员？").getWindow().getDecorView(), "确定");
        Screens.await(() -> "白师傅".equals(name(list, 1)) ? true : null);
        assertEquals(8, list.getAdapter().getItemCount());

        Screens.tap(members.findViewById(R.id.iv_back));
        // On leaving, the screen returns RESULT_OK with deleteMember set.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(members).getResultCode());
        assertTrue(org.robolectric.Shadows.shadowOf(members).getResultIntent().getBooleanExtra("deleteMember", false));
    }

    @Test
    public void aMemberHasNoOwnersControlsAndTheServerRefusesThemWithItsMessage() throws Exception {
        server.addAccount("13600700022", "1");
        server.addAccount("13600700023", "1");
        String number = server.addTeam("13600700022", "会员车队0022");
        server.joinTeam("13600700023", number);
        TeamMemberActivity members = members(Screens.mainAs(server, "13600700023", "1"));
        RecyclerView list = members.findViewById(R.id.rv);
        Screens.idle();

        assertEquals("卡友0022", name(list, 0));
        // For a non-owner, the per-row delete buttons, the screen-level delete button and the
        // rename field are all unavailable.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete).getVisibility());
        assertFalse(members.findViewById(R.id.tv_team_name).isEnabled());
        assertEquals(View.GONE, members.findViewById(R.id.btn_delete).getVisibility());

        // the same request as the owner's screen sends, from this member's (a stale screen could)
        members.presenter.renameTeam(((com.nd.truck.data.network.bean.GroupDetails) members.getIntent()
                .getSerializableExtra("groupDetails")).groupInfo.groupId, "改名车队0022");
        Screens.await(() -> "只有队长可以修改车队名称".equals(Screens.lastToast()) ? true : null);
        assertEquals("会员车队0022", ((TextView) members.findViewById(R.id.tv_team_name)).getText().toString());
    }

    @Test
    public void aMemberWithAnEmptyNameIsListed() throws Exception {
        server.addAccount("13600700024", "1");
        server.addAccount("13600700025", "1");
        server.setUsername("13600700025", "");
        // The member's name is set to empty before they join the team.
        server.joinTeam("13600700025", server.addTeam("13600700024", "空名车队0024"));
        RecyclerView list = members(Screens.mainAs(server, "13600700024", "1")).findViewById(R.id.rv);
        Screens.idle();
        // The owner and the nameless member both appear in the list, two rows in all.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
