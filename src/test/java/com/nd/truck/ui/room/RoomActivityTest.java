/*
 * Robolectric tests of the driving-room screens against the stub server, which serves both as the
 * app's back end and as the voice room the room screen joins. Two cities are added once for the
 * class. Before each test, permissions are granted; after each, the singleton RoomManager is
 * cleared. The tests create and enter a room, kick a second member, follow the owner as a member
 * whose kick is refused, probe the creation form's limits, and list a route's rooms before opening
 * a room's card and rules. Voice tests end by tapping exit, checking RoomService stopped, and
 * removing the window.
 */
package com.nd.truck.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.RoomEnterResponse;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.city.PickCityActivity;
import com.nd.truck.ui.room.bean.RoomLoginResponse;
import com.nd.truck.ui.room.create.CreateRoomActivity;
import com.nd.truck.ui.room.detalis.RoomActivity;
import com.nd.truck.ui.room.info.RoomInfoActivity;
import com.nd.truck.ui.room.roomlist.RoomListActivity;
import com.nd.truck.ui.room.rule.RoomRuleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.room.manager.RoomManager;
import stub.server.StubServer;

/** Driving rooms: creating one, its voice room and members, kicks and follows; the room's list, card and rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        // The limits test relies on a start city whose code is not added here.
        server.addCity("成都", "028");
        server.addCity("拉萨", "0891");
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
        // The recording and phone-state permissions are granted to the application before each
        // test, so the room screens can use the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** No voice session or room is left to the next test (a car team's map would join this room's voice room). */
    @After
    public void leaveTheVoiceRoom() {
        // RoomManager is one instance for the whole process, so without clearing it, and its
        // teamDetails and roomId, the next test would start inside this test's room.
        RoomManager.getInstance().reset();
        RoomManager.getInstance().teamDetails = null;
        RoomManager.getInstance().roomId = 0;
    }

    /** The city picker that the field opened answers with that city. */
    private static void pick(CreateRoomActivity create, View field, String city, String code) {
        Screens.tap(field);
        // The picker's intent is read from the started-for-result queue. The same launch is also
        // drained from the plain started queue, so the later look at the next started screen finds
        // the room screen, not this picker.
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).getNextStartedActivity();
        assertEquals(PickCityActivity.class.getName(), picker.getComponent().getClassName());
        // The city and its code are handed back as an OK result, in the extras the form reads.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("city", city).putExtra("cityCode", code));
    }

    /** The member of that id in the room screen's grid, once it shows there, or null. */
    private static Integer memberAt(RoomActivity room, String userId) throws Exception {
        // The await repeats the search until the id shows up in the adapter's users. The index
        // found is used as the grid's child index in cardOf.
        return Screens.await(() -> {
            for (int i = 0; i < room.userAdapter.getUsers().size(); i++) {
                // Ids are compared as strings because the caller passes the id as a string.
                if (String.valueOf(room.userAdapter.getUsers().get(i).getUserId()).equals(userId)) {
                    return i;
                }
            }
            return null;
        });
    }

    /** A tap on the member's picture opens their card (userAppInfo/queryUserInfo); returns its view. */
    private static View cardOf(RoomActivity room, int position) throws Exception {
        Screens.tap(room.gridview.getChildAt(position).findViewById(R.id.avatar));
        // Waits for the popup presenter to show, then returns its content view for the caller to
        // inspect.
        View card = Screens.await(() -> room.popupPresenter.isShowing() ? room.popupPresenter.getContentView() : null);
        assertNotNull(card);
        return card;
    }

    @Test
    public void aCreatedRoomIsEnteredBySecondAccountWhoseJoinReachesTheVoiceAndWhomTheOwnerKicks() throws Exception {
        server.addAccount("13600800101", "1");
        server.addAccount("13600800102", "1");
        server.setUsername("13600800102", "孙师傅");
        // Signing in through the main screen sets up the session the later screens use; the main
        // screen itself is not used afterwards.
        Screens.destroyFinished(Screens.mainAs(server, "13600800101", "1"));
        CreateRoomActivity create = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CreateRoomActivity.class));
        pick(create, create.et_start, "成都", "028");
        pick(create, create.et_end, "拉萨", "0891");
        // Four people is inside the accepted range that the limits test probes with 13.
        create.et_num.setText("4");
        Screens.shot(create, "29-room-create");
        Screens.tap(create.btn_create);

        // room/create, then room/enter: the room screen joins the room's voice room
        Intent opened = Screens.await(() -> Screens.nextStarted(create));
        // The last toast is the assertion message, so a refused creation shows the reason it was
        // given.
        assertEquals(Screens.lastToast(), RoomActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(create.isFinishing());
        // The room info travels as a serializable extra under roomInfoKey. Its start city and size
        // show that the form's values went to the server and came back.
        RoomEnterResponse.RoomInfo info = (RoomEnterResponse.RoomInfo) opened.getExtras().getSerializable(RoomActivity.roomInfoKey);
        assertEquals("成都", info.getStartCity());
        assertEquals(4, info.getMaximumNumber());
        RoomActivity room = Screens.start(opened);
        // The service is started by hand after the screen. The await then waits for the voice
        // login to name a room leader; a nonzero id means the login has answered.
        RoomService service = Screens.runService(RoomService.class);
        assertNotNull(Screens.await(() -> RoomManager.getInstance().loginResponse.getRoomLeader() != 0 ? true : null));

        // a second account enters the room and its device comes into the voice room: the first sees it
        RoomEnterResponse.RoomInfo entered = new Gson().fromJson(server.enterRoom("13600800102", info.getRoomId()),
                RoomEnterResponse.RoomInfo.class);
        // The second account enters through the server directly, with the same room/enter the app
        // calls, and gets the same voice room address as the owner.
        assertEquals(info.getRoomUrl(), entered.getRoomUrl());
        server.joinRoomVoice("13600800102", info.getRoomId());
        // The joined member is found by the name set for that account, since its user id is known
        // only from the voice room's user list.
        RoomLoginResponse.UserInfo joined = Screens.await(() -> {
            for (RoomLoginResponse.UserInfo user : RoomManager.getInstance().loginResponse.getUserList()) {
                if ("孙师傅".equals(user.getUserName())) {
                    return user;
                }
            }
            return null;
        });
        int position = memberAt(room, String.valueOf(joined.getUserId()));
        Screens.shot(room, "29-room-voice");

        // the owner taps the member: the card offers the kick, which the voice room carries out
        View card = cardOf(room, position);
        assertEquals("孙师傅", ((TextView) card.findViewById(R.id.name_text)).getText().toString());
        // owner_actions is visible on the card only for the owner; the member test expects it
        // gone.
        assertEquals(View.VISIBLE, card.findViewById(R.id.owner_actions).getVisibility());
        // The view tapped for the kick has the id report_layout.
        Screens.tap(card.findViewById(R.id.report_layout));
        // First the server's member list must drop the kicked phone, then the grid's adapter must
        // drop its user id; together they check both sides of the kick.
        assertNotNull(Screens.await(() -> server.roomMembers(info.getRoomId()).contains("13600800102") ? null : true));
        assertNotNull(Screens.await(() -> {
            for (RoomLoginResponse.UserInfo user : room.userAdapter.getUsers()) {
                if (user.getUserId() == joined.getUserId()) {
                    return null;
                }
            }
            return true;
        }));

        // leaving: the voice session ends
        Screens.tap(room.findViewById(R.id.btn_exit));
        // Exit both finishes the screen and ends RoomService.
        assertTrue(room.isFinishing());
        assertTrue(Screens.serviceStopped(service));
        room.getWindowManager().removeViewImmediate(room.getWindow().getDecorView());
        Screens.destroyFinished(room);
    }

    /** The room screen of that account, entered as the room search does it (room/enter, then the screen). */
    public static RoomActivity enteredBy(String phone, long roomId) throws Exception {
        // The room/enter answer is parsed with Gson into the type the app puts under roomInfoKey,
        // so the screen starts as if the room search had opened it.
        RoomEnterResponse.RoomInfo info = new Gson().fromJson(TestServer.get().enterRoom(phone, roomId), RoomEnterResponse.RoomInfo.class);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable(RoomActivity.roomInfoKey, info);
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtras(extras));
    }

    @Test
    public void aMemberWhoIsNotTheOwnerFollowsThemAndIsRefusedTheKick() throws Exception {
        server.addAccount("13600800103", "1");
        server.setUsername("13600800103", "周师傅");
        // The other account's room is made on the server, and its owner is already in the voice
        // room before this account signs in.
        long id = server.addRoom("13600800103", "028", "0891", 2);
        server.joinRoomVoice("13600800103", id);
        Screens.destroyFinished(Screens.mainAs(server, "13600800104", "1"));
        RoomActivity room = enteredBy("13600800104", id);
        RoomService service = Screens.runService(RoomService.class);
        assertNotNull(Screens.await(() -> RoomManager.getInstance().loginResponse.getRoomLeader() != 0 ? true : null));
        // The room leader id from the voice login is the owner's user id, which is used to find
        // the owner's tile in the grid.
        long leader = RoomManager.getInstance().loginResponse.getRoomLeader();
        int position = memberAt(room, String.valueOf(leader));
        // The owner's tile carries the owner label in role_label.
        assertEquals("室长", ((TextView) room.gridview.getChildAt(position).findViewById(R.id.role_label)).getText().toString());

        // the card of the owner offers no kick, only the follow, which the contacts keep
        View card = cardOf(room, position);
        assertEquals(View.GONE, card.findViewById(R.id.owner_actions).getVisibility());
        Screens.shot(card, "29-room-member-card");
        Screens.tap(card.findViewById(R.id.follow_layout));
        TextView followText = card.findViewById(R.id.follow_text);
        // The follow text changes only once the server has answered, so it is awaited instead of
        // read at once.
        assertNotNull(Screens.await(() -> "已关注".contentEquals(followText.getText()) ? true : null));

        // a kick sent anyway is refused by the voice room: the owner stays, and hears this member's microphone after it
        RoomManager.getInstance().joinRoom(leader);
        // Toggling the microphone sends an event after the kick attempt. Once the owner has
        // received it, any kick would already have arrived too.
        Screens.tap(room.findViewById(R.id.iv_unspeak));
        assertNotNull(Screens.await(() -> {
            for (String text : server.roomVoiceReceived("13600800103", id)) {
                // streamPropertyChanged is the message the owner's voice connection receives for
                // this member's microphone change.
                if (text.contains("streamPropertyChanged")) {
                    return true;
                }
            }
            return null;
        }));
        assertTrue(server.roomMembers(id).contains("13600800103"));
        // Every message the owner received is checked, and any one containing kickOut fails the
        // test with that message as the assertion text.
        for (String text : server.roomVoiceReceived("13600800103", id)) {
            assertFalse(text, text.contains("kickOut"));
        }

        Screens.tap(room.findViewById(R.id.btn_exit));
        assertTrue(Screens.serviceStopped(service));
        room.getWindowManager().removeViewImmediate(room.getWindow().getDecorView());
        Screens.destroyFinished(room);
    }

    @Test
    public void aRoomNeedsTwoToTwelvePeopleAndCitiesTheServerKnows() throws Exception {
        Screens.destroyFinished(Screens.mainAs(server, "13600800105", "1"));
        CreateRoomActivity create = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CreateRoomActivity.class));
        // Code 0000 was not added to the server, so this start city is refused by the server, not
        // by the form.
        pick(create, create.et_start, "北京", "0000");
        pick(create, create.et_end, "拉萨", "0891");
        create.et_num.setText("13");
        Screens.tap(create.btn_create);
        // 13 is above the upper limit of twelve and is refused at once; no wait is needed for this
        // toast.
        assertEquals("请输入正确人数", Screens.lastToast());
        create.et_num.setText("3");
        Screens.tap(create.btn_create);
        // With a valid size, the unknown start city comes back as a refusal later, so this toast
        // is awaited.
        assertNotNull(Screens.await(() -> "请选择起点城市".equals(Screens.lastToast()) ? true : null));
        // The create button is enabled again after the refusal, so the form can be sent again.
        assertTrue(create.btn_create.isEnabled());
        assertFalse(create.isFinishing());
        Screens.destroyFinished(create);
    }

    @Test
    public void theSameRouteRoomsTheRoomCardAndItsRules() throws Exception {
        server.addAccount("13600800106", "1");
        server.addAccount("13600800107", "1");
        // Two rooms on the same route from different owners, plus one on the reverse route, which
        // the search for this route must not put in front.
        long older = server.addRoom("13600800106", "028", "0891", 6);
        long newer = server.addRoom("13600800107", "028", "0891", 3);
        server.addRoom("13600800107", "0891", "028", 3);
        server.addRoomRule("文明聊天", "请勿在房间内发布违法违规内容");
        Screens.destroyFinished(Screens.mainAs(server, "13600800108", "1"));

        Intent search = new Intent(RuntimeEnvironment.getApplication(), RoomListActivity.class).putExtra("startCity", "成都")
                .putExtra("endCity", "拉萨").putExtra("startCityCode", "028").putExtra("endCityCode", "0891");
        RoomListActivity list = Screens.start(search);
        assertNotNull(Screens.await(() -> list.adapter.getRooms().size() >= 2 ? true : null));
        // The newer room is listed first; room ids are compared as strings because getRoomSn
        // returns one.
        assertEquals(String.valueOf(newer), list.adapter.getRooms().get(0).getRoomSn());
        assertEquals(String.valueOf(older), list.adapter.getRooms().get(1).getRoomSn());
        // The older room shows one current member.
        assertEquals(1, list.adapter.getRooms().get(1).getCurrentNumber());
        Screens.shot(list, "29-room-list");
        Screens.destroyFinished(list);

        android.os.Bundle extras = new android.os.Bundle();
        // The card is opened with the room/enter answer under the literal key roomInfo.
        extras.putSerializable("roomInfo", new Gson().fromJson(server.enterRoom("13600800108", older), RoomEnterResponse.RoomInfo.class));
        RoomInfoActivity info = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoomInfoActivity.class).putExtras(extras));
        assertEquals("成都 - 拉萨", info.tv_stroke.getText().toString());
        // The card shows the maximum of 6 given to addRoom, followed by its suffix.
        assertEquals("6人", info.tv_num.getText().toString());
        Screens.shot(info, "29-room-info");
        Screens.tap(info.findViewById(R.id.tv_rule));
        RoomRuleActivity rules = Screens.start(Screens.nextStarted(info));
        RecyclerView shown = rules.rv_rule;
        assertNotNull(Screens.await(() -> rules.adapter.getRules().size() == 1 ? true : null));
        // The rules list is measured and laid out by hand at 1080 by 1920, so its first row exists
        // as a child before it is tapped.
        shown.measure(0, 0);
        shown.layout(0, 0, 1080, 1920);
        // Tapping the rule's title expands it and makes its content visible.
        Screens.tap(shown.getChildAt(0).findViewById(R.id.rl_title));
        assertEquals("请勿在房间内发布违法违规内容", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, shown.getChildAt(0).findViewById(R.id.tv_content).getVisibility());
        Screens.shot(rules, "29-room-rules");
        Screens.destroyFinished(rules);
        Screens.destroyFinished(info);
    }
}
