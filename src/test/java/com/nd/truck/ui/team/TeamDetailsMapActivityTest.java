/*
 * Robolectric tests drive the team map screen against one shared stub backend. Each test registers
 * accounts and a team, logs in through the main screen and opens the map from the team tab. It
 * then runs the voice-room service by hand and waits for the bottom controls before acting. The
 * helpers turn server-side effects into things the test can observe: groupPush broadcasts a group
 * message that makes the map fetch positions again, markerAt polls the map's markers for one
 * member at given coordinates, and lastAudioOf finds the newest stream-property update the voice
 * server relayed. The checks cover the UI, RoomManager's connection state and what the server
 * recorded for the other member.
 */
package com.nd.truck.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.GroupDetails;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.room.bean.RoomLoginResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.room.manager.RoomManager;
import stub.server.StubServer;

/** A team's map: members and where they are, the voice room, the microphone and the sound, leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamDetailsMapActivityTest {

    /**
     * Set once for the whole class; each test here registers its own phone numbers and team names
     * on it.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        // Robolectric builds a fresh application for every test, so these grants are repeated
        // before each one. Camera, microphone and phone-state permissions are added on top of the
        // platform and location grants.
        Screens.platformPermissions();
        Screens.grantLocation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    /** The push service tells the map that another member of the group did something. */
    static void groupPush(String userId) {
        Intent push = new Intent("groupMessage");
        // The id is concatenated without quotes, so it lands as a JSON number and must be all
        // digits: "42" gives {"type":1,"userId":42}.
        push.putExtra("groupMessage", "{\"type\":1,\"userId\":" + userId + "}");
        // Setting the package addresses the broadcast to this app's own receivers.
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(push);
    }

    /** The marker of that member on the map once it stands at that place, or null. */
    static Marker markerAt(TeamDetailsMapActivity map, String userId, double latitude, double longitude) throws Exception {
        // The lambda returns null to mean "not yet" and returns the marker once it matches.
        return Screens.await(() -> {
            for (Marker marker : map.getMapController().getMapScreenMarkers()) {
                GroupDetails.UserInfoItem item = (GroupDetails.UserInfoItem) marker.getObject();
                // Removed markers and markers without a member object are skipped. The coordinates
                // are compared with exact double equality, so the caller must pass the same
                // literals the server was given: 30.72 matches only 30.72.
                if (!marker.isRemoved() && item != null && item.userId.equals(userId) && marker.getPosition().latitude == latitude
                        && marker.getPosition().longitude == longitude) {
                    return marker;
                }
            }
            return null;
        });
    }

    private static GroupDetails.UserInfoItem member(String answer, String userId) {
        // Parses the raw group-details JSON the stub server answered with. Leaders are searched
        // before normal members, the first matching id wins, and null means the user is in neither
        // list.
        GroupDetails details = new Gson().fromJson(answer, GroupDetails.class);
        for (GroupDetails.UserInfoItem item : details.getGroupUserInfo().getLeaderUserInfoItems()) {
            if (item.userId.equals(userId)) {
                return item;
            }
        }
        for (GroupDetails.UserInfoItem item : details.getGroupUserInfo().getNormalUserInfoItems()) {
            if (item.userId.equals(userId)) {
                return item;
            }
        }
        return null;
    }

    /** The last streamPropertyChanged about that user among what the voice server sent, or null. */
    public static JsonObject lastAudioOf(List<String> received, String userId) {
        JsonObject last = null;
        // Messages are walked in arrival order and each match overwrites the last, so the result
        // is the newest update for that user. Messages with any other method are ignored, but each
        // text must parse as a JSON object that has a method field.
        for (String text : received) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (message.get("method").getAsString().equals("streamPropertyChanged")
                    && message.getAsJsonObject("params").get("userId").getAsString().equals(userId)) {
                last = message.getAsJsonObject("params");
            }
        }
        return last;
    }

    @Test
    public void twoMembersSeeEachOtherMoveHearEachOthersMicrophoneAndLeaving() throws Exception {
        // Two accounts: the first creates the team and the second joins it. The map is opened as
        // the first, who is the team's leader.
        server.addAccount("13600800001", "1");
        server.setUsername("13600800001", "赵师傅");
        String number = server.addTeam("13600800001", "川藏车队0801");
        server.addAccount("13600800002", "1");
        server.setUsername("13600800002", "钱师傅");
        server.joinTeam("13600800002", number);
        TeamDetailsMapActivity map = TeamMemberActivityTest.teamMap(Screens.mainAs(server, "13600800001", "1"));
        String groupId = map.groupDetails.getGroupInfo().getGroupId();
        String me = com.nd.truck.AppContext.userInfo.getId();
        // The second member enters the group at 30.70, 104.10. Their id is read as the first
        // normal member of the answer, because the creator is listed among the leaders and the
        // joiner is the only normal member.
        String other = new Gson().fromJson(server.enterGroup("13600800002", groupId, 30.70, 104.10), GroupDetails.class)
                .getGroupUserInfo().getNormalUserInfoItems().get(0).userId;

        // the voice room: the map started the service, which logs in through the signalling server
        RoomService service = Screens.runService(RoomService.class);
        // Waits until the voice controls are shown, then checks that the loading card is hidden.
        Screens.await(() -> map.findViewById(R.id.ll_bottom_control).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, map.findViewById(R.id.ll_loading).getVisibility());
        server.joinGroupVoice("13600800002", groupId);
        // The second member's presence is read from RoomManager's login response. Numeric user ids
        // are turned into strings so they can be compared with the id the server returned.
        RoomLoginResponse.UserInfo joined = Screens.await(() -> {
            for (RoomLoginResponse.UserInfo user : RoomManager.getInstance().loginResponse.getUserList()) {
                if (String.valueOf(user.getUserId()).equals(other)) {
                    return user;
                }
            }
            return null;
        });
        assertEquals("钱师傅", joined.getUserName());
        server.switchGroupMic("13600800002", groupId, true);
        // Polls until the open-mic counter shows that one member has the microphone on.
        Screens.await(() -> "1人开麦".contentEquals(((TextView) map.findViewById(R.id.tv_open)).getText()) ? true : null);

        // the other member came onto the map and moved: the push makes this map ask for the positions again
        groupPush(other);
        // The first push must show the other member at the position they entered with. The move
        // only reaches this map after the second push.
        assertNotNull(markerAt(map, other, 30.70, 104.10));
        server.updateGroup("13600800002", groupId, 30.72, 104.12);
        groupPush(other);
        assertNotNull(markerAt(map, other, 30.72, 104.12));
        // This device's own marker stays at its own fixed coordinates, separate from the other
        // member's.
        assertNotNull(markerAt(map, me, 30.66, 104.06));
        Screens.shot(map, "18-team-map-voice");
        // a tap on the other member's marker opens their user card
        android.graphics.Point at = map.getMapController().getProjection().toScreenLocation(markerAt(map, other, 30.72, 104.12).getPosition());
        long t = android.os.SystemClock.uptimeMillis();
        MapView view = map.findViewById(R.id.map_view);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at.x, at.y, 0));
        // The user card is located by its fragment tag, which is the other member's id.
        com.nd.truck.usercard.UserCardDialogFragment card = (com.nd.truck.usercard.UserCardDialogFragment) Screens.await(
                () -> map.getSupportFragmentManager().findFragmentByTag(other));
        // The name may be filled in after the card appears, so it is polled for rather than
        // asserted at once.
        assertNotNull(Screens.await(() -> "钱师傅".contentEquals(((TextView) card.requireView().findViewById(R.id.tv_name)).getText()) ? true : null));
        card.dismiss();
        // this member's microphone on, then off: the other device hears of each
        Screens.tap(map.findViewById(R.id.ll_wheat));
        assertEquals("麦克风:开", ((TextView) map.findViewById(R.id.tv_wheat)).getText().toString());
        Screens.await(() -> {
            JsonObject audio = lastAudioOf(server.groupVoiceReceived("13600800002", groupId), me);
            return audio != null && audio.get("audioActive").getAsBoolean() ? true : null;
        });
        Screens.tap(map.findViewById(R.id.ll_wheat));
        assertEquals("麦克风:关", ((TextView) map.findViewById(R.id.tv_wheat)).getText().toString());
        // By this point the "on" update has already arrived, so lastAudioOf is not null here; the
        // poll waits for a newer update whose flag is false.
        Screens.await(() -> lastAudioOf(server.groupVoiceReceived("13600800002", groupId), me)
                .get("audioActive").getAsBoolean() ? null : true);
        // the sound off: the room's audio that came in is no longer played
        Screens.tap(map.findViewById(R.id.ll_mute));
        assertEquals("声音:关", ((TextView) map.findViewById(R.id.tv_mute)).getText().toString());
        // Muting the sound disables the first audio track of the incoming remote stream.
        assertFalse(RoomManager.getInstance().connection.remoteStream.audioTracks.get(0).enabled);

        // leaving: the voice session ends, the service stops, and the other member's map loses this marker
        Screens.tap(map.findViewById(R.id.iv_back));
        assertTrue(map.isFinishing());
        assertTrue(Screens.serviceStopped(service));
        assertNull(RoomManager.getInstance().connection);
        // The second member's position update returns group details. The poll waits until this
        // user's entry reports no position.
        Screens.await(() -> member(server.updateGroup("13600800002", groupId, 30.72, 104.12), me).hasPosition ? null : true);
        Screens.await(() -> {
            for (String text : server.groupVoiceReceived("13600800002", groupId)) {
                // The user id is matched unquoted, as the numeric form it takes in the voice
                // server's participantLeft message.
                if (text.contains("participantLeft") && text.contains("\"userId\":" + me)) {
                    return true;
                }
            }
            return null;
        });
        Screens.destroyFinished(map);
    }

    /** The device's network, as the system sets it and tells the app (connected over Wi-Fi, or none). */
    private static void network(boolean on) {
        // A non-null value installs a connected Wi-Fi network, and null means no active network.
        // The CONNECTIVITY_ACTION broadcast makes the app's receivers read the state again.
        android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void aMemberTheLeaderRemovesIsToldTheVoiceRoomEnded() throws Exception {
        // The value addAccount returns for the leader is later sent as the Authorization header of
        // the removal request.
        String leader = server.addAccount("13600800004", "1");
        String number = server.addTeam("13600800004", "川藏车队0804");
        server.addAccount("13600800005", "1");
        server.joinTeam("13600800005", number);
        TeamDetailsMapActivity map = TeamMemberActivityTest.teamMap(Screens.mainAs(server, "13600800005", "1"));
        RoomService service = Screens.runService(RoomService.class);
        assertNotNull(Screens.await(() -> map.findViewById(R.id.ll_bottom_control).getVisibility() == View.VISIBLE ? true : null));

        // the voice server closes the removed member's connection, giving no reason
        java.net.HttpURLConnection remove = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "group/delete?groupId="
                + map.groupDetails.getGroupInfo().getGroupId() + "&userId=" + com.nd.truck.AppContext.userInfo.getId()).openConnection();
        remove.setRequestMethod("POST");
        remove.setRequestProperty("Authorization", leader);
        assertEquals(200, remove.getResponseCode());
        TextView tip = map.findViewById(R.id.tv_tip);
        // The removed member sees the disconnect tip, and their voice service stops.
        assertNotNull(Screens.await(() -> "语音已断开，请点击重连".contentEquals(tip.getText()) ? true : null));
        assertTrue(Screens.serviceStopped(service));
        Screens.destroyFinished(map);
    }

    @Test
    public void losingTheNetworkBreaksTheVoiceWhichComesBackOnlyWithTheNetwork() throws Exception {
        server.addAccount("13600800003", "1");
        server.addTeam("13600800003", "川藏车队0803");
        TeamDetailsMapActivity map = TeamMemberActivityTest.teamMap(Screens.mainAs(server, "13600800003", "1"));
        String groupId = map.groupDetails.getGroupInfo().getGroupId();
        RoomService service = Screens.runService(RoomService.class);
        assertNotNull(Screens.await(() -> map.findViewById(R.id.ll_bottom_control).getVisibility() == View.VISIBLE ? true : null));

        // The network goes down before the server cuts the voice connection.
        network(false);
        server.cutGroupVoice("13600800003", groupId);
        TextView tip = map.findViewById(R.id.tv_tip);
        assertNotNull(Screens.await(() -> "语音已断开，请点击重连".contentEquals(tip.getText()) ? true : null));
        // Losing voice hides the controls, shows the tip and a toast, stops the service and drops
        // the connection.
        assertEquals(View.GONE, map.findViewById(R.id.ll_bottom_control).getVisibility());
        assertEquals("与聊天室连接中断", Screens.lastToast());
        assertTrue(Screens.serviceStopped(service));
        assertNull(RoomManager.getInstance().connection);
        Screens.shot(map, "18-team-map-voice-lost");
        // A tap on the loading card while offline only shows a toast asking for the network.
        Screens.tap(map.findViewById(R.id.ll_loading));
        assertEquals("请开启网络", Screens.lastToast());

        // the network back, a tap on the card joins the voice room again
        network(true);
        // With the network back, the same tap shows the reconnecting text. The service is then run
        // again, and the variable is replaced so the final stop check applies to the new instance.
        Screens.tap(map.findViewById(R.id.ll_loading));
        assertEquals("正在重新连接", tip.getText().toString());
        service = Screens.runService(RoomService.class);
        assertNotNull(Screens.await(() -> map.findViewById(R.id.ll_bottom_control).getVisibility() == View.VISIBLE ? true : null));

        Screens.tap(map.findViewById(R.id.iv_back));
        assertTrue(Screens.serviceStopped(service));
        Screens.destroyFinished(map);
    }
}
