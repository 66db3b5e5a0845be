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

/** J23: a driver asks the team with a photo, a teammate replies, the count shows, the author deletes the question. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TeammateHelpActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @After
    public void close() {
        h.e.a.a.frame = null;
        RoomManager.getInstance().roomId = 0;
    }

    /** The team's board as the account of that phone opens it (team map: the route team it drives in). */
    private static TeammateHelpActivity board(String phone, long team) throws Exception {
        Activity main = Screens.mainAs(server, phone, "1");
        RoomManager.getInstance().roomId = team;
        TeammateHelpActivity board = Screens.start(new Intent(main, TeammateHelpActivity.class));
        Screens.idle();
        return board;
    }

    /** Opens the box to write in from the bar at the bottom. */
    private static CommentPopup write(com.nd.truck.ui.fleet.chatpanel.CommentBottomPanel bar, String text) {
        Screens.tap(bar.inputView);
        bar.popup.editText.setText(text);
        return bar.popup;
    }

    @Test
    public void aQuestionWithAPhotoIsRepliedToCountedAndDeletedByItsAuthor() throws Exception {
        server.addAccount("13600900051", "1");
        long team = server.joinRouteTeam("13600900051", 30.50, 114.20, 30.70, 114.70);
        server.addAccount("13600900052", "1");
        assertEquals(team, server.joinRouteTeam("13600900052", 30.51, 114.21, 30.70, 114.69));

        TeammateHelpActivity asker = board("13600900051", team);
        CommentPopup popup = write(asker.fragment.chatView, "九号服务区附近有修车的吗？");
        h.e.a.a.frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        h.e.a.a.frame.eraseColor(Color.GREEN);
        Screens.tap(popup.getDialog().getWindow().getDecorView().findViewById(R.id.iv_album));
        ShadowActivity.IntentForResult album = shadowOf(asker).getNextStartedActivityForResult();
        shadowOf(asker.getApplication()).getNextStartedActivity(); // the host saw the same start
        assertEquals(CameraAblumActivity.class.getName(), album.intent.getComponent().getClassName());
        CameraAblumActivity camera = Screens.start(album.intent);
        Screens.tap(camera.cameraFragment.cameraView.captureButton);
        shadowOf(asker).receiveResult(album.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Screens.idle();
        assertEquals(View.VISIBLE, popup.chooseShowView.imgContainerView.getVisibility());
        Screens.shot(popup.getDialog(), "J23-write-question");
        Screens.tap(popup.publishView);
        Screens.await(() -> asker.fragment.consultAdapter.getData().isEmpty() ? null : true);
        assertEquals(1, asker.fragment.consultAdapter.getData().get(0).getPictureUrls().size());

        TeammateHelpActivity mate = board("13600900052", team);
        Screens.await(() -> Screens.findText(mate.fragment.recyclerView, "九号服务区附近有修车的吗？"));
        Screens.clickText(mate.fragment.recyclerView, "九号服务区附近有修车的吗？");
        FleetCounselDetailActivity detail = Screens.start(Screens.nextStarted(mate));
        Screens.await(() -> detail.contentView.getText().length() > 0 ? true : null);
        assertEquals(View.GONE, detail.deleteView.getVisibility());
        CommentPopup reply = write(detail.chatPanel, "出口右转两公里有一家");
        Screens.tap(reply.publishView);
        Screens.await(() -> "1条回复".contentEquals(detail.titleView.getText()) ? true : null);
        Screens.shot(detail, "J23-question-detail");
        // the count reaches the teammate's list through the row the question was opened from
        Screens.idle();
        assertEquals(1, mate.fragment.consultAdapter.getData().get(0).getReplyCount());

        TeammateHelpActivity again = board("13600900051", team);
        Screens.await(() -> Screens.findText(again.fragment.recyclerView, "+1回复"));
        assertEquals("1", ((android.widget.TextView) again.fragment.recyclerView.getChildAt(0)
                .findViewById(R.id.comment_count_view)).getText().toString());
        Screens.shot(again, "J23-board");
        Screens.tap(again.fragment.recyclerView.getChildAt(0).findViewById(R.id.consult_delete_view));
        Screens.tap(Screens.await(() -> again.getWindow().getDecorView().findViewById(R.id.tv_confirm)));
        Screens.await(() -> again.fragment.consultAdapter.getData().isEmpty() ? true : null);
        TeammateHelpActivity after = board("13600900052", team);
        Screens.await(() -> Screens.findText(after.fragment.recyclerView, "还没有人提问，向车队的卡友咨询吧"));
    }

    @Test
    public void anEmptyQuestionIsRefusedAndACarTeamsBoardTakesItsMembersPosts() throws Exception {
        server.addAccount("13600900053", "1");
        String group = server.teamIdOf(server.addTeam("13600900053", "九号车队"));
        Activity main = Screens.mainAs(server, "13600900053", "1");
        TeammateHelpActivity board = Screens.start(new Intent(main, TeammateHelpActivity.class).putExtra("groupId", group));
        Screens.await(() -> Screens.findText(board.fragment.recyclerView, "群里还没有动态，发布第一条吧"));

        CommentPopup popup = write(board.fragment.chatView, "");
        Screens.tap(popup.publishView);
        assertEquals("说点什么吧~", Screens.lastToast());
        assertTrue(board.fragment.consultAdapter.getData().isEmpty());

        popup.editText.setText("今晚九号服务区集合");
        Screens.pause();
        Screens.tap(popup.publishView);
        Screens.await(() -> board.fragment.consultAdapter.getData().isEmpty() ? null : true);
        assertEquals(group, board.fragment.consultAdapter.getData().get(0).getTeamId());
    }
}
