/*
 * Robolectric tests for team search, run against the shared stub backend. Typing into the search
 * field fills a completion list. Tapping a completion fills the team results, and tapping a result
 * starts the team map with that team attached. One test covers a driver's own teams; the other
 * covers a fleet manager finding an organisation two levels below their own.
 */
package com.nd.truck.ui.team;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.TeamGroup;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Team search: names completed as the user types, a completion lists the teams, a result opens its map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamSearchActivityTest {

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

    @Test
    public void aPartOfTheNameFindsTheUsersTeamAndTheResultOpensItsMap() throws Exception {
        // The first account owns two teams and the second owns one. Two of the three names contain
        // the typed text.
        server.addAccount("13600700011", "1");
        server.addAccount("13600700012", "1");
        server.addTeam("13600700011", "成都顺风车队0011");
        server.addTeam("13600700011", "重庆快运0011");
        server.addTeam("13600700012", "成都别家车队0011");
        CarTeamFragment tab = CarTeamFragmentTest.teamTab(Screens.mainAs(server, "13600700011", "1"));
        // The tab holds only the first account's two teams.
        CarTeamFragmentTest.holding(CarTeamFragmentTest.rows(tab), 2);

        Screens.tap(tab.requireView().findViewById(R.id.tv_search));
        TeamSearchActivity search = Screens.start(Screens.nextStarted(tab.requireActivity()));
        ((EditText) search.findViewById(R.id.et_search)).setText("成都");
        RecyclerView keywords = search.findViewById(R.id.rv_keyword);
        // Only one completion appears, because the other matching team belongs to the other
        // account.
        CarTeamFragmentTest.holding(keywords, 1);
        assertEquals("成都顺风车队0011", ((TextView) keywords.getChildAt(0).findViewById(R.id.tv_search_item)).getText().toString());
        Screens.shot(search, "17-team-search-completion");

        Screens.tap(keywords.getChildAt(0));
        RecyclerView teams = search.findViewById(R.id.rv_team);
        CarTeamFragmentTest.holding(teams, 1);
        assertEquals("成都顺风车队0011", ((TextView) teams.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The result row counts one member, with none online.
        assertEquals("总计人数 1人 · 在线人数 0人", ((TextView) teams.getChildAt(0).findViewById(R.id.user_count)).getText().toString());
        Screens.shot(search, "17-team-search-results");

        // The result starts TeamDetailsMapActivity, and the chosen team travels as the TEAM_GROUP
        // parcelable.
        Screens.tap(teams.getChildAt(0).findViewById(R.id.item_parent));
        Intent map = Screens.nextStarted(search);
        assertEquals(TeamDetailsMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("成都顺风车队0011", ((TeamGroup) map.getParcelableExtra("TEAM_GROUP")).groupName);
    }

    @Test
    public void aManagerFindsASubOrganisationDeepInTheTree() throws Exception {
        // The returned organisation id is the parent of a branch, which in turn is the parent of
        // the searched team.
        String org = Screens.fleetManager(server, "13600700013", "西南物流0013");
        String branch = server.addOrganisation("四川分公司0013", org);
        server.addOrganisation("成都车队0013", branch);
        // This login passes "2" where the other tests pass "1", and the tab then holds one row.
        CarTeamFragment tab = CarTeamFragmentTest.teamTab(Screens.mainAs(server, "13600700013", "2"));
        CarTeamFragmentTest.holding(CarTeamFragmentTest.rows(tab), 1);

        Screens.tap(tab.requireView().findViewById(R.id.tv_search));
        TeamSearchActivity search = Screens.start(Screens.nextStarted(tab.requireActivity()));
        ((EditText) search.findViewById(R.id.et_search)).setText("成都");
        RecyclerView keywords = search.findViewById(R.id.rv_keyword);
        CarTeamFragmentTest.holding(keywords, 1);
        Screens.tap(keywords.getChildAt(0));
        RecyclerView teams = search.findViewById(R.id.rv_team);
        CarTeamFragmentTest.holding(teams, 1);
        // The only result is the team two levels below the manager's organisation.
        assertEquals("成都车队0013", ((TextView) teams.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
