/*
 * Drives the route-team flow against the stub server and registered AMap places: the team home in
 * a bare activity, keyword search, the enter screen, team details, the member list and card,
 * member search, share settings and quitting. The reusable steps enterFromSearch and members chain
 * these screens, and each test varies who leads, how many members there are, and whether the
 * driver was first in a voice room. Every activity started goes into opened and is finished in the
 * @After. The @After also clears AppContext.lastLocation and the RoomManager singleton, since both
 * are process-wide and would carry one test's team into the next. One test hosts the share dialog
 * fragment on its own.
 */
package com.nd.truck.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.Places;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.ShareItem;
import com.nd.truck.data.network.bean.ShareMeun;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamListResponse;
import com.nd.truck.ui.fleet.detalis.FleetDetalisActivity;
import com.nd.truck.ui.fleet.enter.FleetEnterActivity;
import com.nd.truck.ui.fleet.info.FleetInfoActivity;
import com.nd.truck.ui.fleet.search.MemberSearchActivity;
import com.nd.truck.ui.fleet.settings.FleetSettingsActivity;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.room.RoomActivityTest;
import com.nd.truck.ui.room.search.RoomSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.room.manager.RoomManager;
import stub.server.StubServer;

/** The legacy route teams, from the team home (hosted by no screen) to search, enter, members, kick and quit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RouteTeamsTest {

    /**
     * One server for the class; tests use distinct phone numbers so their teams do not mix.
     */
    private static StubServer server;
    /**
     * Per instance, so it holds only the activities of the running test.
     */
    private final List<android.app.Activity> opened = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        // The routes the tests create start and end at these coordinates; the keyword searches
        // rely on the places registered here.
        Places.add("八号物流园", "郑州市经开区", "郑州市", 34.75, 113.62);
        Places.add("八号港口", "广州市黄埔区", "广州市", 23.10, 113.45);
        Places.add("八号货场", "西安市灞桥区", "西安市", 34.30, 109.05);
        Places.add("八号仓库", "成都市新都区", "成都市", 30.80, 104.15);
    }

    @Before
    public void start() {
        Screens.newProcess();
    }

    @After
    public void close() {
        // Finishes and destroys every activity this test opened so none outlives it.
        for (android.app.Activity activity : opened) {
            activity.finish();
            Screens.destroyFinished(activity);
        }
        // A roomId of 0 means "in no room or team"; enterFromSearch and the quit check both rely
        // on starting from 0.
        AppContext.lastLocation = null;
        RoomManager.getInstance().roomId = 0;
        RoomManager.getInstance().teamDetails = null;
        RoomManager.getInstance().reset();
    }

    /**
     * Starts the intent and records the activity for cleanup. The type is inferred from the
     * assignment, so a different activity than expected fails there with a ClassCastException.
     */
    private <T extends android.app.Activity> T open(Intent intent) throws Exception {
        T activity = Screens.start(intent);
        opened.add(activity);
        return activity;
    }

    /** The route-team home (hosted by no screen) in a bare activity, with the team list as its host hands it in. */
    public static HomeFleetFragment teamHome() {
        // The team list and its share menu are set before the commit, so the fragment already has
        // them when it is added.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFleetFragment home = new HomeFleetFragment();
        home.teamList = new TeamListResponse().new TeamList();
        home.teamList.setShareMeun(new ShareMeun());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Screens.idle();
        return home;
    }

    /** The signed-in driver opens the team home, searches the keyword, picks the team, enters it; returns its details screen. */
    private FleetDetalisActivity enterFromSearch(String keyword, String teamSn, int members) throws Exception {
        // A fixed GPS fix becomes the app's last location before the team home is built.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(34.70);
        fix.setLongitude(113.60);
        AppContext.lastLocation = fix;
        HomeFleetFragment home = teamHome();
        android.app.Activity host = home.requireActivity();
        // The bare host is recorded so the @After finishes it too.
        opened.add(host);
        Screens.shot(host, "team-home");
        Screens.tap(home.searchLayout);

        RoomSearchActivity search = open(Screens.nextStarted(host));
        search.et_search.setText(keyword);
        // The member count checked here is the one the search shows before this driver joins.
        Screens.await(() -> search.teamAdapter.getTeamItems().size() == 1 ? true : null);
        assertEquals(teamSn, search.teamAdapter.getTeamItems().get(0).getTeamSn());
        assertEquals(members, search.teamAdapter.getTeamItems().get(0).getCurrentNumber());
        Screens.idle();
        Screens.shot(search, "route-team-search");
        // Search results are labelled "NO." followed by the team number, so the row is clicked by
        // that text.
        Screens.clickText(search.search_ry, "NO." + teamSn);

        FleetEnterActivity enter = open(Screens.nextStarted(search));
        Screens.await(() -> enter.tv_title.getText().length() > 0 ? true : null);
        Screens.shot(enter, "route-team-enter");
        // Read before the tap, because joining while already in a room or team raises a
        // confirmation dialog that must be accepted. For example, in the voice-room test roomId is
        // nonzero, so "确定" is clicked; in the other tests the @After has reset it to 0.
        boolean elsewhere = RoomManager.getInstance().roomId != 0;
        Screens.tap(enter.findViewById(R.id.tv_join));
        if (elsewhere) { // the driver confirms leaving the room or team they are in
            Screens.clickText(Screens.dialogWith("确定").getWindow().getDecorView(), "确定");
        }
        // The enter screen finishes itself after joining and then starts the details screen.
        Screens.await(() -> enter.isFinishing() ? true : null);
        FleetDetalisActivity details = open(Screens.nextStarted(enter));
        assertEquals("NO." + teamSn, details.tv_team_sn.getText().toString());
        // After joining, the singleton's roomId holds the joined team's id.
        assertEquals(RoomManager.getInstance().teamDetails.getTeamId(), RoomManager.getInstance().roomId);
        Screens.shot(details, "route-team-details");
        return details;
    }

    /** The team's information screen from the details' menu, its member list open. */
    private FleetInfoActivity members(FleetDetalisActivity details, int count) throws Exception {
        // The second entry (ll2) of the details' more menu opens the information screen.
        Screens.tap(details.findViewById(R.id.iv_more));
        Screens.tap(details.moreMenu.getContentView().findViewById(R.id.ll2));
        FleetInfoActivity info = open(Screens.nextStarted(details));
        Screens.await(() -> info.tv_team_member.getText().length() > 0 ? true : null);
        // The label is the count followed by "人", e.g. "3人" for three members.
        assertEquals(count + "人", info.tv_team_member.getText().toString());
        // Tapping the member row loads the list; the await waits until its size equals the
        // expected count.
        Screens.tap(info.findViewById(R.id.rl_team_member));
        Screens.await(() -> info.memberAdapter.getMembers().size() == count ? true : null);
        return info;
    }

    /**
     * Taps the row whose username matches. If none matches, nothing is tapped and the popup never
     * shows. The row must be laid out, since findViewHolderForAdapterPosition returns null for
     * positions off screen.
     */
    private void tapMember(FleetInfoActivity info, String username) throws Exception {
        for (int i = 0; i < info.memberAdapter.getMembers().size(); i++) {
            if (username.equals(((TeamDetalisResponse.UserRoad) info.memberAdapter.getMembers().get(i)).getUsername())) {
                Screens.tap(info.rv_member.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        Screens.await(() -> info.memberPopup.isShowing() ? true : null);
    }

    @Test
    public void aSearchFindsTheTeamASecondDriverEntersItMayNotKickAndQuits() throws Exception {
        // Two accounts join the same route, the second slightly offset, so the search shows a team
        // of 2.
        server.addAccount("13600800001", "1");
        server.addAccount("13600800002", "1");
        server.setUsername("13600800002", "八号队员");
        long team = server.joinRouteTeam("13600800001", 34.75, 113.62, 23.10, 113.45);
        server.joinRouteTeam("13600800002", 34.76, 113.63, 23.11, 113.46);
        String sn = server.routeTeamNumber(team);
        // A third account signs in and joins, so the member list then counts 3.
        opened.add(Screens.mainAs(server, "13600800003", "1"));
        FleetDetalisActivity details = enterFromSearch("郑州", sn, 2);

        FleetInfoActivity info = members(details, 3);
        Screens.shot(info, "route-team-members");
        tapMember(info, "八号队员");
        Screens.shot(info.memberPopup.getContentView().getRootView(), "member-card");
        assertEquals(android.view.View.GONE, info.memberPopup.removeLayout.getVisibility()); // only the leader is offered it
        // following the member (focus/onFocus) is kept: the card opened again shows it
        Screens.tap(info.memberPopup.chatLayout);
        assertNotNull(Screens.await(() -> "已关注".contentEquals(info.memberPopup.focusView.getText()) ? true : null));
        info.memberPopup.dismiss();
        // The text is cleared before reopening, so the second await proves the card reloads the
        // follow state instead of keeping the old text.
        info.memberPopup.focusView.setText("");
        tapMember(info, "八号队员");
        assertNotNull(Screens.await(() -> "已关注".contentEquals(info.memberPopup.focusView.getText()) ? true : null));
        // a kick sent all the same (as from details grown stale) is refused by the server
        info.presenter.kickMember(info.selectedMember.getThisUserId(), team);
        Screens.await(() -> Screens.toastShown("只有队长才能移出队员") ? true : null);
        // The refused kick leaves all three members listed.
        assertEquals(3, info.memberAdapter.getMembers().size());
        info.memberPopup.dismiss();

        Screens.tap(info.findViewById(R.id.ll_search));
        MemberSearchActivity memberSearch = open(Screens.nextStarted(info));
        // Exactly one of the three members has a username containing this keyword.
        memberSearch.et_search.setText("八号");
        Screens.await(() -> memberSearch.adapter.getMembers().size() == 1 ? true : null);
        Screens.shot(memberSearch, "member-search");

        // the position and route shares: the route switched off is kept for the team
        Screens.tap(details.findViewById(R.id.iv_more));
        // The third entry (ll3) of the more menu opens team settings.
        Screens.tap(details.moreMenu.getContentView().findViewById(R.id.ll3));
        FleetSettingsActivity settings = open(Screens.nextStarted(details));
        assertTrue(settings.switchs_route.isChecked());
        Screens.tap(settings.switchs_route);
        // Returns true only once the shared details show road sharing off.
        Screens.await(() -> RoomManager.getInstance().teamDetails.isShareRoad() ? null : true);
        Screens.shot(settings, "route-team-settings");
        // The server also stores the route share as off for this driver.
        assertEquals(false, server.routeTeamShares("13600800003", "shareRoad"));

        // The back button on the details screen asks to quit through a dialog.
        Screens.tap(details.findViewById(R.id.left_btn));
        Dialog quit = Screens.dialogWith("退出车队");
        Screens.clickText(quit.getWindow().getDecorView(), "退出车队");
        // Quitting resets roomId to 0, and the server's team shrinks back to its two earlier
        // members.
        Screens.await(() -> RoomManager.getInstance().roomId == 0 ? true : null);
        assertEquals(2, server.routeTeamSize(team));
    }

    @Test
    public void theOwnerKicksAMemberFromTheTeam() throws Exception {
        server.addAccount("13600800011", "1");
        server.addAccount("13600800012", "1");
        server.setUsername("13600800012", "八号被移出");
        long team = server.joinRouteTeam("13600800011", 34.30, 109.05, 30.80, 104.15);
        server.joinRouteTeam("13600800012", 34.31, 109.06, 30.81, 104.16);
        opened.add(Screens.mainAs(server, "13600800011", "1"));
        FleetDetalisActivity details = enterFromSearch("西安", server.routeTeamNumber(team), 2);
        // The first account to join is the leader, so its card offers the remove button.
        assertTrue(RoomManager.getInstance().teamDetails.isCreateSelf());

        FleetInfoActivity info = members(details, 2);
        tapMember(info, "八号被移出");
        Screens.tap(info.memberPopup.removeLayout);
        // The kicked member disappears from the list, and the server's team then has only the
        // leader.
        Screens.await(() -> info.memberAdapter.getMembers().size() == 1 ? true : null);
        assertEquals(1, server.routeTeamSize(team));
    }

    @Test
    public void aMemberWhoJoinsAfterTheDriverEnteredShowsTheirPositionOnTheCard() throws Exception {
        server.addAccount("13600800031", "1");
        server.addAccount("13600800032", "1");
        server.setUsername("13600800032", "八号后来者");
        Places.add("八号驿站", "太原市小店区", "太原市", 37.80, 112.55);
        Places.add("八号料场", "石家庄市裕华区", "石家庄市", 38.00, 114.50);
        long team = server.joinRouteTeam("13600800031", 37.80, 112.55, 38.00, 114.50);
        opened.add(Screens.mainAs(server, "13600800033", "1"));
        // The search shows 1 member. The second account joins only after this driver entered,
        // making 3 by the time the member list is read.
        FleetDetalisActivity details = enterFromSearch("太原", server.routeTeamNumber(team), 1);
        server.joinRouteTeam("13600800032", 37.80, 112.55, 38.00, 114.50);

        FleetInfoActivity info = members(details, 3);
        tapMember(info, "八号后来者");
        // The late joiner's card still reports a shown location.
        assertTrue(info.selectedMember.isShowLocation());
    }

    @Test
    public void enteringARouteTeamEndsTheVoiceOfTheRoomTheDriverWasIn() throws Exception {
        server.addAccount("13600800021", "1");
        server.addCity("兰州", "0931");
        server.addCity("天津", "022");
        Places.add("八号站台", "兰州市七里河区", "兰州市", 36.06, 103.83);
        Places.add("八号码头", "天津市滨海新区", "天津市", 39.00, 117.70);
        // A room between the two registered cities is created and voice is joined, and the same
        // account also leads a route team.
        long room = server.addRoom("13600800021", "0931", "022", 4);
        server.joinRoomVoice("13600800021", room);
        long team = server.joinRouteTeam("13600800021", 36.06, 103.83, 39.00, 117.70);
        opened.add(Screens.mainAs(server, "13600800022", "1"));
        // Audio and phone-state permissions are granted before the second driver enters the room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        android.app.Activity roomScreen = RoomActivityTest.enteredBy("13600800022", room);
        RoomService service = Screens.runService(RoomService.class);
        // A nonzero room leader in the login response shows that the room was joined before the
        // team is entered.
        assertNotNull(Screens.await(() -> RoomManager.getInstance().loginResponse.getRoomLeader() != 0 ? true : null));

        // Entering the team must stop RoomService, and the other participant's voice connection
        // must receive a participantLeft message.
        enterFromSearch("兰州", server.routeTeamNumber(team), 1);
        assertTrue(Screens.serviceStopped(service));
        assertNotNull(Screens.await(() -> server.roomVoiceReceived("13600800021", room).stream()
                .anyMatch(text -> text.contains("participantLeft")) ? true : null));
        roomScreen.finish();
        // The room screen's window is removed and the screen destroyed here, because it was opened
        // outside open() and is not in opened.
        roomScreen.getWindowManager().removeViewImmediate(roomScreen.getWindow().getDecorView());
        Screens.destroyFinished(roomScreen);
    }

    @Test
    public void theTeamSharesDialogListsTheSharesItIsHandedAndCloses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        opened.add(host);
        TeamShareDialogFragment shown = new TeamShareDialogFragment();
        // Share items are set before show, so the list has two rows to render.
        shown.shareItems = new ArrayList<>();
        for (String description : new String[]{"前方施工", "服务区加油排队"}) {
            ShareItem share = new ShareItem();
            share.setShareDescription(description);
            shown.shareItems.add(share);
        }
        shown.show(host.getSupportFragmentManager(), "share");
        Screens.idle();
        assertEquals(android.view.View.VISIBLE, shown.recyclerView.getVisibility());
        Screens.shot(shown.getDialog().getWindow().getDecorView(), "team-shares");
        // Each row shows a fixed prefix before the share's description.
        assertNotNull(Screens.findText(shown.recyclerView, "卡友分享：服务区加油排队"));
        Screens.clickText(shown.getDialog().getWindow().getDecorView(), "返回");
        // Tapping "返回" dismisses the dialog, so no fragment remains under its tag.
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("share"));

        // With no share items set, the dialog hides its list.
        TeamShareDialogFragment empty = new TeamShareDialogFragment();
        empty.show(host.getSupportFragmentManager(), "none");
        Screens.idle();
        assertEquals(android.view.View.GONE, empty.recyclerView.getVisibility());
    }
}
