/*
 * Exercises MainActivity's car team tab against the server. The tests cover creating a team,
 * refusing an empty name, joining by number once the owner passes the application, quitting and
 * dissolving from a row's menu, opening a team's map, and building a WeChat invitation. Each test
 * signs in one or more accounts with Screens.mainAs, opens the tab with teamTab and waits on its
 * list with holding. These helpers are static and package-private so AllCarListActivityTest and
 * CarReportActivityTest reuse them.
 */
package com.nd.truck.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.fragment.ControllerFragment;
import com.nd.truck.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** The car team tab: the user's teams, create, join by number, dissolve and quit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarTeamFragmentTest {

    /**
     * Shared by every test here; each test uses its own phone numbers so accounts and teams stay
     * apart.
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

    /** The car team tab of that main screen, opened once the device has a location fix. */
    static CarTeamFragment teamTab(MainActivity main) throws Exception {
        Screens.fixAt(30.66, 104.06);
        // The tab is opened by tapping its button; the fragment is then taken from the activity's
        // carTeamFragment field.
        Screens.tap(main.findViewById(R.id.ll_tab_car_team));
        return main.carTeamFragment;
    }

    static RecyclerView rows(CarTeamFragment tab) {
        return tab.requireView().findViewById(R.id.rv);
    }

    /** The list once it holds that many items (a load-more row may follow them), laid out. */
    static RecyclerView holding(RecyclerView list, int count) throws Exception {
        // A BaseQuickAdapter is counted by its data list rather than getItemCount, which may
        // include rows beyond the data; any other adapter is counted by getItemCount.
        java.util.concurrent.Callable<Integer> items = () -> list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : list.getAdapter().getItemCount();
        Screens.await(() -> items.call() == count ? true : null);
        assertEquals(count, (int) items.call());
        // Idling after the count matches lets the rows be laid out, so getChildAt finds them.
        Screens.idle();
        return list;
    }

    private static TextView field(RecyclerView rows, int row, int id) {
        // getChildAt indexes attached child views, so row means a position on screen, not an
        // adapter position.
        return rows.getChildAt(row).findViewById(id);
    }

    @Test
    public void aCreatedTeamShowsInTheTabWithItsNumberAndTheInvitationToItGoesToWeChat() throws Exception {
        CarTeamFragment tab = teamTab(Screens.mainAs(server, "13600700001", "1"));
        // The no-team view showing means the tab has loaded with no teams.
        Screens.await(() -> tab.requireView().findViewById(R.id.sv_no_team).getVisibility() == View.VISIBLE ? true : null);
        Screens.shot(tab.requireActivity(), "16-car-team-none");

        Screens.tap(tab.requireView().findViewById(R.id.btn_create));
        assertTrue(tab.getCreateTeamDialog().isShowing());
        ((EditText) tab.getCreateTeamDialog().findViewById(R.id.et_name)).setText("蓉城车队0001");
        Screens.shot(tab.getCreateTeamDialog(), "16-car-team-create");
        // Confirms the dialog with the name typed just above.
        Screens.tap(tab.getCreateTeamDialog().findViewById(R.id.btn_confirm));

        RecyclerView rows = rows(tab);
        holding(rows, 1);
        assertEquals("蓉城车队0001", field(rows, 0, R.id.tv_name).getText().toString());
        assertEquals("创建的车队", field(rows, 0, R.id.tv_team_type).getText().toString());
        // The team number is six digits after "车队号:".
        assertTrue(field(rows, 0, R.id.tv_number).getText().toString().matches("车队号:\\d{6}"));
        // Zero of one member online: the creator alone.
        assertEquals("在线人数 0/1人", field(rows, 0, R.id.tv_count).getText().toString());
        // The success dialog is found by its text and kept for its confirm button below.
        Dialog created = Screens.dialogWith("车队创建成功");
        Screens.shot(tab.requireActivity(), "16-car-team-created");

        // WeChat is installed (the served SDK finds its signature foreign and sends nothing on)
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        org.robolectric.Shadows.shadowOf(tab.requireContext().getPackageManager()).installPackage(weChat);
        Screens.tap(created.findViewById(R.id.confirm_btn));
        // The request the share manager built last is read back from its singleton.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req invitation = app.util.ShareManager.getInstance().request;
        // WXSceneSession sends to a chat conversation rather than to the moments feed.
        assertEquals(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession, invitation.scene);
        assertEquals("蓉城车队0001", invitation.message.title);
        String teamId = ((com.nd.truck.data.network.bean.TeamGroup) ((com.nd.truck.ui.adapter.TeamAdapter) rows.getAdapter()).getData().get(0)).groupId;
        // The invitation link ends with the created team's groupId, taken from the list's first
        // row.
        assertEquals("https://share.example/h5/#/carTeamShare?teamId=" + teamId,
                ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) invitation.message.mediaObject).webpageUrl);
    }

    @Test
    public void anEmptyTeamNameIsRefusedByTheApp() throws Exception {
        CarTeamFragment tab = teamTab(Screens.mainAs(server, "13600700002", "1"));
        Screens.await(() -> tab.requireView().findViewById(R.id.sv_no_team).getVisibility() == View.VISIBLE ? true : null);

        Screens.tap(tab.requireView().findViewById(R.id.btn_create));
        // Confirm is tapped with the name left empty.
        Screens.tap(tab.getCreateTeamDialog().findViewById(R.id.btn_confirm));

        assertEquals("车队名称为2~20个汉字", Screens.lastToast());
        // The refused dialog stays open for another try.
        assertTrue(tab.getCreateTeamDialog().isShowing());
        Screens.pause();
        // The no-team view is still showing, so no team was created.
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.sv_no_team).getVisibility());
    }

    @Test
    public void aSecondAccountJoinsByNumberAndCountsAsAMemberOnceTheOwnerPasses() throws Exception {
        server.addAccount("13600700003", "2");
        // The returned team number is what the joiner types below.
        String number = server.addTeam("13600700003", "川A车友会");
        CarTeamFragment joiner = teamTab(Screens.mainAs(server, "13600700004", "1"));
        Screens.await(() -> joiner.requireView().findViewById(R.id.sv_no_team).getVisibility() == View.VISIBLE ? true : null);
        ((EditText) joiner.requireView().findViewById(R.id.et_number)).setText("000000");
        // A first try with a number the server did not hand out, answered with the "车队不存在" toast.
        Screens.tap(joiner.requireView().findViewById(R.id.btn_join));
        Screens.await(() -> "车队不存在".equals(Screens.lastToast()) ? true : null);
        ((EditText) joiner.requireView().findViewById(R.id.et_number)).setText(number);
        Screens.tap(joiner.requireView().findViewById(R.id.btn_join));
        // With the real number the application is sent and awaits the owner.
        Screens.await(() -> "申请已发送".equals(Screens.lastToast()) ? true : null);

        MainActivity main = Screens.mainAs(server, "13600700003", "2");
        ControllerFragment monitor = main.controllerFragment;
        // The lambda answers null until the monitoring tab's application dialog shows, then
        // returns its list for the tap.
        RecyclerView applications = Screens.await(() -> monitor.applyListDialog.isShowing()
                ? monitor.applyListDialog.findViewById(R.id.recycler_view) : null);
        Screens.idle();
        Screens.tap(applications.getChildAt(0).findViewById(R.id.btn_pass));
        // The pass button's label turning to "已通过" shows the server accepted it.
        Screens.await(() -> "已通过".contentEquals(((TextView) applications.getChildAt(0).findViewById(R.id.btn_pass)).getText()) ? true : null);
        // The application dialog is closed before the owner switches to the team tab.
        Screens.tap(monitor.applyListDialog.findViewById(R.id.btn_cancel));

        Screens.tap(main.findViewById(R.id.ll_tab_car_team));
        RecyclerView rows = rows(main.carTeamFragment);
        holding(rows, 1);
        // Two members now, the owner and the joiner, none online.
        assertEquals("在线人数 0/2人", field(rows, 0, R.id.tv_count).getText().toString());
    }

    @Test
    public void theOwnerDissolvesThroughTheRowMenuAndAMemberQuits() throws Exception {
        server.addAccount("13600700005", "1");
        server.addAccount("13600700006", "1");
        String number = server.addTeam("13600700005", "解散车队0005");
        // This membership is set up on the server directly, without the join screen.
        server.applyToTeam("13600700006", number);
        // the leader passes the application as the monitoring tab would
        MainActivity leaderMain = Screens.mainAs(server, "13600700005", "1");
        RecyclerView applications = Screens.await(() -> leaderMain.controllerFragment.applyListDialog.isShowing()
                ? leaderMain.controllerFragment.applyListDialog.findViewById(R.id.recycler_view) : null);
        Screens.idle();
        Screens.tap(applications.getChildAt(0).findViewById(R.id.btn_pass));
        Screens.pause();

        CarTeamFragment member = teamTab(Screens.mainAs(server, "13600700006", "1"));
        RecyclerView memberRows = rows(member);
        holding(memberRows, 1);
        // A joined team is labelled "加入的车队", unlike the "创建的车队" label of a team the user created.
        assertEquals("加入的车队", field(memberRows, 0, R.id.tv_team_type).getText().toString());
        Screens.tap(memberRows.getChildAt(0).findViewById(R.id.iv_more));
        // The row menu and its item carry the same label for member and owner; the confirmation
        // that follows differs between them.
        Screens.clickText(Screens.dialogWith("删除车队").getWindow().getDecorView(), "删除车队");
        Dialog quit = Screens.dialogWith("您确认要退出车队组织吗？");
        Screens.tap(quit.findViewById(R.id.confirm_btn));
        // After quitting, the member's list empties.
        holding(memberRows, 0);

        CarTeamFragment leader = teamTab(Screens.mainAs(server, "13600700005", "1"));
        RecyclerView rows = rows(leader);
        holding(rows, 1);
        // Back to one member after the quit.
        assertEquals("在线人数 0/1人", field(rows, 0, R.id.tv_count).getText().toString());
        Screens.tap(rows.getChildAt(0).findViewById(R.id.iv_more));
        Screens.clickText(Screens.dialogWith("删除车队").getWindow().getDecorView(), "删除车队");
        Dialog dissolve = Screens.dialogWith("您是否确定解散车队组织，解散后车队将不再存在");
        // In this dialog it is cancel_btn whose tap is followed by the no-team view, unlike the
        // quit dialog's confirm_btn.
        Screens.tap(dissolve.findViewById(R.id.cancel_btn));
        Screens.await(() -> leader.requireView().findViewById(R.id.sv_no_team).getVisibility() == View.VISIBLE ? true : null);
        assertFalse(dissolve.isShowing());
    }

    @Test
    public void aTappedTeamOpensItsMap() throws Exception {
        server.addAccount("13600700007", "1");
        server.addTeam("13600700007", "地图车队0007");
        CarTeamFragment tab = teamTab(Screens.mainAs(server, "13600700007", "1"));
        RecyclerView rows = rows(tab);
        holding(rows, 1);

        // Tapping a row opens TeamDetailsMapActivity with the row's TeamGroup under "TEAM_GROUP".
        Screens.tap(rows.getChildAt(0).findViewById(R.id.rl_item));
        Intent map = Screens.nextStarted(tab.requireActivity());
        assertEquals(TeamDetailsMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("地图车队0007", ((com.nd.truck.data.network.bean.TeamGroup) map.getParcelableExtra("TEAM_GROUP")).groupName);
    }
}
