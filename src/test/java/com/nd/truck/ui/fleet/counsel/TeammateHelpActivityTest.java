/*
 * Drives the team help board end to end under Robolectric, against one stub server shared by the
 * class. Each test makes its accounts and teams on the server, then opens the board as each phone
 * through board or groupBoard. It then acts through the real popups, pickers and detail screens.
 * Screens started for a result are started by the test itself, and their result is fed back with
 * receiveResult. The room id and h.e.a.a.frame are static values the screens read, so they are set
 * per step and cleared after every test. The lambdas given to Screens.await return null while
 * their condition does not hold yet.
 */
package com.nd.truck.ui.fleet.counsel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.nd.truck.ui.fleet.chatpanel.CommentPopup;
import com.nd.truck.ui.fleet.counsel.detail.FleetCounselDetailActivity;
import com.nd.truck.ui.team.TeamDetailsMapActivity;
import com.nd.truck.ui.report.ReportActivity;
import com.nd.truck.roadcreate.myroad.MyRoadActivity;
import com.nd.truck.roadcreate.preview.PreviewRoadActivity;
import com.nd.truck.data.network.bean.RoadParams;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import app.ui.popup.SharePopup;
import app.util.ShareManager;
import com.nd.truck.ui.team.TeamMemberActivityTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.room.manager.RoomManager;
import stub.server.StubServer;

/** A driver asks the team with a photo, a teammate replies, the count shows, the author deletes the question. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TeammateHelpActivityTest {

    /**
     * Fetched once per class by TestServer.get(). Every test uses its own phone numbers, so data
     * left by one test does not show up in another.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @After
    public void close() {
        // Both values live in statics that outlive the activity, so without this reset the next
        // test in the same process would start with a leftover frame or team id.
        h.e.a.a.frame = null;
        RoomManager.getInstance().roomId = 0;
    }

    /** The team's board as the account of that phone opens it (team map: the route team it drives in). */
    private static TeammateHelpActivity board(String phone, long team) throws Exception {
        // The screen returned by mainAs is only used as the context of the next intent.
        Activity main = Screens.mainAs(server, phone, "1");
        // Set before the start, so the board is created with this team already in RoomManager.
        RoomManager.getInstance().roomId = team;
        TeammateHelpActivity board = Screens.start(new Intent(main, TeammateHelpActivity.class));
        // Lets the board's first load run before the caller looks at its list.
        Screens.idle();
        return board;
    }

    /** Opens the box to write in from the bar at the bottom. */
    private static CommentPopup write(com.nd.truck.ui.fleet.chatpanel.CommentBottomPanel bar, String text) {
        // The tap comes first, because the field that is filled is reached through bar.popup after
        // it.
        Screens.tap(bar.inputView);
        bar.popup.editText.setText(text);
        return bar.popup;
    }

    @Test
    public void aQuestionWithAPhotoIsRepliedToCountedAndDeletedByItsAuthor() throws Exception {
        server.addAccount("13600900051", "1");
        // Both accounts join a route team with nearly the same start and end (30.50,114.20 to
        // 30.70,114.70 and 30.51,114.21 to 30.70,114.69). The assertion checks that the server
        // puts them in the same team.
        long team = server.joinRouteTeam("13600900051", 30.50, 114.20, 30.70, 114.70);
        server.addAccount("13600900052", "1");
        assertEquals(team, server.joinRouteTeam("13600900052", 30.51, 114.21, 30.70, 114.69));

        TeammateHelpActivity asker = board("13600900051", team);
        CommentPopup popup = write(asker.fragment.chatView, "九号服务区附近有修车的吗？");
        // Set before the album button is tapped, so the camera screen started next already has a
        // frame to capture.
        h.e.a.a.frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        h.e.a.a.frame.eraseColor(Color.GREEN);
        Screens.tap(popup.getDialog().getWindow().getDecorView().findViewById(R.id.iv_album));
        ShadowActivity.IntentForResult album = shadowOf(asker).getNextStartedActivityForResult();
        // Drains the copy of this start recorded on the application, so a later look at the
        // application's starts does not meet it again.
        shadowOf(asker.getApplication()).getNextStartedActivity(); // the host saw the same start
        assertEquals(CameraAblumActivity.class.getName(), album.intent.getComponent().getClassName());
        CameraAblumActivity camera = Screens.start(album.intent);
        Screens.tap(camera.cameraFragment.cameraView.captureButton);
        // The camera's result is fed back to the asker by hand, because nothing else routes it
        // there.
        shadowOf(asker).receiveResult(album.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Screens.idle();
        // The image container only shows once a photo is attached to the question.
        assertEquals(View.VISIBLE, popup.chooseShowView.imgContainerView.getVisibility());
        Screens.shot(popup.getDialog(), "write-question");
        Screens.tap(popup.publishView);
        // Waits until the published question comes back into the asker's list.
        Screens.await(() -> asker.fragment.consultAdapter.getData().isEmpty() ? null : true);
        assertEquals(1, asker.fragment.consultAdapter.getData().get(0).getPictureUrls().size());

        TeammateHelpActivity mate = board("13600900052", team);
        Screens.await(() -> Screens.findText(mate.fragment.recyclerView, "九号服务区附近有修车的吗？"));
        Screens.clickText(mate.fragment.recyclerView, "九号服务区附近有修车的吗？");
        FleetCounselDetailActivity detail = Screens.start(Screens.nextStarted(mate));
        Screens.await(() -> detail.contentView.getText().length() > 0 ? true : null);
        // The teammate did not write the question, so the detail screen hides its delete button.
        assertEquals(View.GONE, detail.deleteView.getVisibility());
        CommentPopup reply = write(detail.chatPanel, "出口右转两公里有一家");
        Screens.tap(reply.publishView);
        // The title switches to the one-reply count only after the reply has gone through.
        Screens.await(() -> "1条回复".contentEquals(detail.titleView.getText()) ? true : null);
        Screens.shot(detail, "question-detail");
        // the count reaches the teammate's list through the row the question was opened from
        Screens.idle();
        assertEquals(1, mate.fragment.consultAdapter.getData().get(0).getReplyCount());

        TeammateHelpActivity again = board("13600900051", team);
        // Waits for the new-reply marker that the author's row shows for replies not seen yet.
        Screens.await(() -> Screens.findText(again.fragment.recyclerView, "+1回复"));
        assertEquals("1", ((android.widget.TextView) again.fragment.recyclerView.getChildAt(0)
                .findViewById(R.id.comment_count_view)).getText().toString());
        Screens.shot(again, "board");
        Screens.tap(again.fragment.recyclerView.getChildAt(0).findViewById(R.id.consult_delete_view));
        // The await returns the confirm button once the dialog is shown, and that button is
        // tapped.
        Screens.tap(Screens.await(() -> again.getWindow().getDecorView().findViewById(R.id.tv_confirm)));
        Screens.await(() -> again.fragment.consultAdapter.getData().isEmpty() ? true : null);
        // A fresh board for the teammate shows the empty-board text, so the deletion reached the
        // server and was not only removed from the author's list.
        TeammateHelpActivity after = board("13600900052", team);
        Screens.await(() -> Screens.findText(after.fragment.recyclerView, "还没有人提问，向车队的卡友咨询吧"));
    }

    /** The next start of that screen that the activity (or the application) asked for. */
    private static Intent started(Activity from, Class<?> screen) {
        // Starts of other screens before the wanted one are taken off the queue and dropped.
        Intent intent = Screens.nextStarted(from);
        while (!screen.getName().equals(intent.getComponent().getClassName())) {
            intent = Screens.nextStarted(from);
        }
        return intent;
    }

    @Test
    public void aQuestionCarryingASavedRoadOpensItAndIsSharedAndReportedFromItsMenu() throws Exception {
        RoadParams saved = new RoadParams();
        saved.setStartPoint(31.00, 112.20, "九号仓库", "P91");
        saved.setEndPoint(32.00, 112.10, "九号码头", "P92");
        // The road is stored as the JSON of RoadParams under a new account, and the returned id is
        // later compared with what the popup and the row carry.
        String roadId = server.addRoad(server.addAccount("13600900055", "1"), new Gson().toJsonTree(saved).getAsJsonObject());
        // The route team uses the same endpoints as the saved road.
        long team = server.joinRouteTeam("13600900055", 31.00, 112.20, 32.00, 112.10);

        TeammateHelpActivity asker = board("13600900055", team);
        CommentPopup popup = write(asker.fragment.chatView, "这条路限高多少？");
        Screens.tap(popup.getDialog().getWindow().getDecorView().findViewById(R.id.road_icon));
        // started skips any other start queued by the tap and returns the road list's intent.
        Intent pick = started(asker, MyRoadActivity.class);
        MyRoadActivity roads = Screens.start(pick);
        Screens.await(() -> Screens.findText(roads.findViewById(R.id.ryv), "九号仓库"));
        Screens.pause(); // past the double-tap guard of the road button
        Screens.clickText(roads.findViewById(R.id.ryv), "九号仓库");
        Intent open = started(roads, PreviewRoadActivity.class);
        PreviewRoadActivity preview = Screens.start(open);
        // Waits until the preview has loaded its road.
        Screens.await(() -> preview.getRoadEntity());
        Screens.pause();
        Screens.tap(preview.findViewById(R.id.tv_over));
        // Results are passed back innermost first: the preview's result to the road list, then the
        // road list's result to the asker. In the reverse order, the asker would get a result the
        // road list had not yet made.
        shadowOf(roads).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(asker).receiveResult(pick, shadowOf(roads).getResultCode(), shadowOf(roads).getResultIntent());
        Screens.idle();
        // The road id picked in the preview reaches the popup.
        assertEquals(roadId, popup.chooseShowView.getRoadId());
        assertEquals(View.VISIBLE, popup.chooseShowView.roadContainerView.getVisibility());
        Screens.tap(popup.publishView);
        Screens.await(() -> asker.fragment.consultAdapter.getData().isEmpty() ? null : true);
        Screens.idle();
        View row = asker.fragment.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.my_road_view).getVisibility());
        Screens.tap(row.findViewById(R.id.my_road_view));
        Intent road = Screens.nextStarted(asker);
        assertEquals(PreviewRoadActivity.class.getName(), road.getComponent().getClassName());
        // Tapping the road on the posted row opens the preview for the same road id.
        assertEquals(roadId, road.getStringExtra("road_id"));

        // WeChat is installed (the served SDK finds its signature foreign and sends nothing on)
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(asker.getPackageManager()).installPackage(weChat);
        Screens.tap(row.findViewById(R.id.consult_more_view));
        // The share menu belongs to the adapter and is shared by its rows, so it is read only
        // after the more button has been tapped.
        SharePopup menu = asker.fragment.consultAdapter.menuPopup;
        Screens.tap(menu.layoutWechatSession);
        // The request built for sharing is read back from ShareManager.
        SendMessageToWX.Req shared = ShareManager.getInstance().request;
        assertEquals("这条路限高多少？", shared.message.description);
        assertTrue(shared.message.title.endsWith("卡友向您求助"));
        // The link carries the team id, so a shared question leads back to this team.
        assertTrue(((WXWebpageObject) shared.message.mediaObject).webpageUrl.endsWith("teamId=" + team));

        // Waits past the double-tap guard again before the more button is tapped a second time.
        Screens.pause();
        Screens.tap(row.findViewById(R.id.consult_more_view));
        Screens.tap(menu.layoutReport);
        Intent report = Screens.nextStarted(asker);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report is filed against the question's own id; 0 is only the default if the extra
        // were absent.
        assertEquals(asker.fragment.consultAdapter.getData().get(0).getId(), report.getLongExtra("contentId", 0));
        assertEquals("the consult kind (consult/impeach)", 3, report.getIntExtra(ReportActivity.impeachTypeKey, 0));
    }

    /** A car team's board as a member opens it from the team's map, the map closed behind it. */
    private TeammateHelpActivity groupBoard(String phone) throws Exception {
        // The map is reached through TeamMemberActivityTest.teamMap, and the help button on it
        // starts the board.
        TeamDetailsMapActivity map = TeamMemberActivityTest.teamMap(Screens.mainAs(server, phone, "1"));
        Screens.tap(map.findViewById(R.id.ll_team_help));
        TeammateHelpActivity board = Screens.start(Screens.nextStarted(map));
        // The map has finished by now, so it is destroyed to keep it from lingering under the
        // board.
        Screens.destroyFinished(map);
        return board;
    }

    @Test
    public void aCarTeamsBoardRefusesAnEmptyQuestionAndTheTeamMapShowsTheAuthorNewReplies() throws Exception {
        // Platform permissions and a granted location come before the team map is opened.
        Screens.platformPermissions();
        Screens.grantLocation();
        server.addAccount("13600900053", "1");
        // addTeam returns the team's number, which the second account joins by and which teamIdOf
        // turns into the team id.
        String number = server.addTeam("13600900053", "九号车队");
        server.addAccount("13600900054", "1");
        server.joinTeam("13600900054", number);
        TeammateHelpActivity board = groupBoard("13600900053");
        // A car team's board has its own empty text, different from a route team's.
        Screens.await(() -> Screens.findText(board.fragment.recyclerView, "群里还没有动态，发布第一条吧"));

        CommentPopup popup = write(board.fragment.chatView, "");
        Screens.tap(popup.publishView);
        // An empty question is refused on the client with a toast, and nothing is added to the
        // list.
        assertEquals("说点什么吧~", Screens.lastToast());
        assertTrue(board.fragment.consultAdapter.getData().isEmpty());

        popup.editText.setText("今晚九号服务区集合");
        // Waits past the publish button's double-tap guard.
        Screens.pause();
        Screens.tap(popup.publishView);
        Screens.await(() -> board.fragment.consultAdapter.getData().isEmpty() ? null : true);
        // The posted question carries the car team's id.
        assertEquals(server.teamIdOf(number), board.fragment.consultAdapter.getData().get(0).getTeamId());

        TeammateHelpActivity mate = groupBoard("13600900054");
        Screens.await(() -> Screens.findText(mate.fragment.recyclerView, "今晚九号服务区集合"));
        assertEquals("a car team's rows have no share menu", View.GONE,
                mate.fragment.recyclerView.getChildAt(0).findViewById(R.id.consult_more_view).getVisibility());
        Screens.clickText(mate.fragment.recyclerView, "今晚九号服务区集合");
        FleetCounselDetailActivity detail = Screens.start(Screens.nextStarted(mate));
        Screens.await(() -> detail.contentView.getText().length() > 0 ? true : null);
        CommentPopup reply = write(detail.chatPanel, "收到");
        Screens.tap(reply.publishView);
        Screens.await(() -> "1条回复".contentEquals(detail.titleView.getText()) ? true : null);

        // The author opens the team map anew. Its notify view turns visible once the teammate's
        // reply is there.
        TeamDetailsMapActivity map = TeamMemberActivityTest.teamMap(Screens.mainAs(server, "13600900053", "1"));
        Screens.await(() -> map.findViewById(R.id.tv_notify).getVisibility() == View.VISIBLE ? true : null);
        Screens.destroyFinished(map);
    }
}
