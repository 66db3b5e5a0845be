/*
 * Two accounts on the shared stub server talk through the real message screens; signIn swaps the
 * Mine tab to another account, so one test plays both sides in turn. row finds a list entry by its
 * text and climbs to the view that handles clicks, openChat taps it and waits for the chat to
 * load, and send submits the input through the keyboard's send action. Each test seeds data
 * straight on the server, such as accounts, follows, chats, notices and team applications, then
 * checks what each side sees: counts on the Mine tab and list, chat contents, and whether opening
 * a list clears its count.
 */
package com.nd.truck.ui.personal.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.PersonalFrag;
import com.nd.truck.ui.personal.attend.AttendActivity;
import com.nd.truck.ui.personal.disturb.DisturbActivity;
import com.nd.truck.ui.personal.messagecontent.MessageContentActivity;
import com.nd.truck.ui.personal.messagelist.MessageListActivity;
import com.nd.truck.ui.personal.notice.NoticeListActivity;
import com.nd.truck.ui.personal.notice.NoticeListTeamMsgActivity;
import com.nd.truck.usercard.UserCardDialogFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Messages (the Mine tab's message row): chats between accounts, do-not-disturb, notices and their counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageActivityTest {

    private static StubServer server;
    /**
     * Fetched per test; used to send the broadcast that delivers a push to the app.
     */
    private Application app;
    /**
     * Replaced by every signIn, so openMessages always works on the account signed in last.
     */
    private PersonalFrag mine;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void app() {
        app = RuntimeEnvironment.getApplication();
    }

    private void signIn(String phone, String role) throws Exception {
        mine = Mine.signIn(server, phone, role);
    }

    /** The Mine tab's message row. */
    private MessageActivity openMessages() throws Exception {
        return Mine.row(mine, mine.rlNews);
    }

    /** The row of the list that shows this text, once it has loaded. */
    private static View row(Activity screen, String text) throws Exception {
        View root = screen.getWindow().getDecorView();
        View view = Screens.await(() -> Screens.findText(root, text));
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row, starts the activity it asked for and waits until chatInfo has loaded, so
     * callers can read messages at once.
     */
    private static MessageContentActivity openChat(Activity from, View row) throws Exception {
        row.performClick();
        MessageContentActivity chat = Screens.start(Screens.nextStarted(from));
        assertNotNull(Screens.await(() -> chat.chatInfo));
        return chat;
    }

    /**
     * Submits through the editor action, as the keyboard's send key does.
     */
    private static void send(MessageContentActivity chat, String text) {
        chat.et_input.setText(text);
        chat.et_input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aMessageReachesTheOtherWhoReadsItAndTheReplyReachesTheSender() throws Exception {
        server.addAccount("13601300001", "1");
        server.addAccount("13601300002", "1");
        // The follow puts the second account in the first one's contacts list, where the chat is
        // opened from.
        server.follow("13601300001", "13601300002");
        signIn("13601300001", "1");
        AttendActivity contacts = Mine.row(mine, mine.llAttend);
        row(contacts, "卡友0002").performClick();
        // The user card is a dialog fragment added under the tag "user" once the row's click is
        // handled.
        UserCardDialogFragment card = (UserCardDialogFragment) Screens.await(
                () -> contacts.getSupportFragmentManager().findFragmentByTag("user"));
        TextView name = card.requireView().findViewById(R.id.tv_name);
        // Waits until the card has loaded the name before tapping its message button.
        assertNotNull(Screens.await(() -> name.getText().length() > 0 ? true : null));
        Screens.tap(card.requireView().findViewById(R.id.btn_msg));
        MessageContentActivity chat = Screens.start(Screens.nextStarted(contacts));
        assertNotNull(Screens.await(() -> chat.chatInfo));
        assertEquals("卡友0002", chat.tv_title.getText().toString());

        // A blank message is refused with a toast and nothing is sent.
        send(chat, "");
        assertEquals("请输入内容", Screens.lastToast());
        send(chat, "明天装货");
        assertNotNull(Screens.await(() -> chat.messages.isEmpty() ? null : true));
        assertTrue(chat.messages.get(0).isMeSend());
        // A sent message clears the input.
        assertEquals("", chat.et_input.getText().toString());

        signIn("13601300002", "1");
        // Two unread items: the chat message and the follow from the first account.
        assertEquals("the message and the new fan", "2", mine.tvNews.getText().toString());
        MessageActivity list = openMessages();
        View fromA = row(list, "卡友0001");
        assertEquals("明天装货", text(fromA, R.id.notice_content));
        // The count is 1 because only one of the two sends went out.
        assertEquals("the blank message was not sent", "1", text(fromA, R.id.tv_count));
        Screens.shot(list, "message-list");
        MessageContentActivity read = openChat(list, fromA);
        assertEquals("明天装货", read.messages.get(0).getChatContent());
        assertFalse(read.messages.get(0).isMeSend());
        Screens.shot(read, "message-chat");
        // A list reopened from the Mine tab hides the count now that the chat was read.
        assertNotEquals("opening the chat read it", View.VISIBLE, row(openMessages(), "卡友0001").findViewById(R.id.tv_count).getVisibility());
        send(read, "好的");
        assertNotNull(Screens.await(() -> read.messages.size() == 2 ? true : null));

        signIn("13601300001", "1");
        // The server builds the push the first account gets for the reply, delivered as a
        // "Message" broadcast carrying it in the notify extra.
        app.sendBroadcast(new Intent("Message").putExtra("notify", server.chatPush("13601300001")));
        // Lets the receiver run; the first account's chat screen, still open from earlier, must
        // append the reply.
        Screens.idle();
        assertEquals("好的", chat.messages.get(1).getChatContent());
        assertFalse(chat.messages.get(1).isMeSend());
        Screens.pause();
        View fromB = row(openMessages(), "卡友0002");
        assertEquals("好的", text(fromB, R.id.notice_content));
        // The chat was open when the push came, so the list shows the reply with no unread count.
        assertNotEquals("the pushed message was marked read", View.VISIBLE, fromB.findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void aDeletedChatLeavesOnlyTheListOfTheOneWhoDeletedIt() throws Exception {
        server.addAccount("13601300003", "1");
        server.addAccount("13601300004", "1");
        server.sendChat("13601300003", "13601300004", "在吗");
        signIn("13601300004", "1");
        MessageActivity list = openMessages();
        // Waits for the row so the delete option belongs to a loaded list.
        row(list, "卡友0003");

        // Deletes the chat through the view labelled 删除 ("delete").
        Screens.clickText(list.getWindow().getDecorView(), "删除");
        // The wait ends only once no view shows the sender's name.
        assertTrue(Screens.await(() -> Screens.findText(list.getWindow().getDecorView(), "卡友0003") == null ? true : null));

        signIn("13601300003", "1");
        // Deleting affects only the deleter: the sender still has the chat and its last message.
        assertEquals("在吗", text(row(openMessages(), "卡友0004"), R.id.notice_content));
    }

    @Test
    public void doNotDisturbIsKeptForTheChat() throws Exception {
        server.addAccount("13601300005", "1");
        server.addAccount("13601300006", "1");
        server.sendChat("13601300005", "13601300006", "在吗");
        signIn("13601300006", "1");
        MessageActivity list = openMessages();
        MessageContentActivity chat = openChat(list, row(list, "卡友0005"));
        // Clicking the avatar on the first shown message opens the do-not-disturb screen for that
        // sender.
        View avatar = chat.recycler_view.getChildAt(0).findViewById(R.id.iv_item_message_content_send_avatar);
        avatar.performClick();
        DisturbActivity disturb = Screens.start(Screens.nextStarted(chat));
        assertEquals("卡友0005", disturb.tv_name.getText().toString());
        // Do-not-disturb starts off.
        assertFalse(disturb.aSwitch.isChecked());

        disturb.aSwitch.performClick();
        // Waits until the switch is enabled before reading it, so the checked state is the one
        // after the click was handled.
        assertNotNull(Screens.await(() -> disturb.aSwitch.isEnabled() ? true : null));
        assertTrue(disturb.aSwitch.isChecked());
        Screens.shot(disturb, "message-disturb");
        Screens.tap(disturb.findViewById(R.id.back));
        assertTrue(disturb.isFinishing());

        // A fresh list and chat, so the setting is read back from the server, not left over on the
        // old screen.
        MessageActivity back = openMessages();
        MessageContentActivity again = openChat(back, row(back, "卡友0005"));
        again.recycler_view.getChildAt(0).findViewById(R.id.iv_item_message_content_send_avatar).performClick();
        DisturbActivity kept = Screens.start(Screens.nextStarted(again));
        assertTrue(kept.aSwitch.isChecked());
    }

    @Test
    public void noticesAndNewFansAreCountedUntilTheirListIsOpened() throws Exception {
        server.addAccount("13601300007", "1");
        server.addAccount("13601300008", "1");
        // The notice shows in the 系统通知 (system notice) row with a count of 1.
        server.addNotice("13601300007", 4, "今晚十点系统升级");
        // The other account follows this one, making one new fan.
        server.follow("13601300008", "13601300007");
        signIn("13601300007", "1");
        MessageActivity list = openMessages();
        View system = row(list, "系统通知");
        assertEquals("今晚十点系统升级", text(system, R.id.tv_content));
        assertEquals("1", text(system, R.id.tv_count));
        assertEquals("1", list.tv_fans_num.getText().toString());
        Screens.shot(list, "message-counts");

        // Opening the notice list is what clears its count.
        system.performClick();
        NoticeListActivity notices = Screens.start(Screens.nextStarted(list));
        assertEquals("系统通知", notices.tvTitle.getText().toString());
        assertNotNull(Screens.await(() -> Screens.findText(notices.getWindow().getDecorView(), "今晚十点系统升级")));
        Screens.shot(notices, "message-notices");
        Screens.tap(list.findViewById(R.id.fans_btn));
        MessageListActivity fans = Screens.start(Screens.nextStarted(list));
        View fan = row(fans, "卡友0008");
        // Following the fan back turns the row's label into 互相关注 (mutual follow); the wait reads
        // the first child of the fan list.
        fan.findViewById(R.id.rl_item_message_fans_follow_container).performClick();
        assertNotNull(Screens.await(() -> "互相关注".equals(text(fans.mPullLoadMoreRecyclerView.recyclerView.getChildAt(0),
                R.id.tv_item_message_follow_each)) ? true : null));
        Screens.shot(fans, "message-fans");

        // Reopened after both lists were seen: neither count is visible.
        MessageActivity read = openMessages();
        assertNotEquals(View.VISIBLE, row(read, "系统通知").findViewById(R.id.tv_count).getVisibility());
        assertNotEquals(View.VISIBLE, read.tv_fans_num.getVisibility());
    }

    @Test
    public void aTeamApplicationIsApprovedFromTheNoticesAndTheApplicantIsTold() throws Exception {
        // A role "2" account owns the team; a role "1" account applies to it.
        server.addAccount("13601300009", "2");
        server.addAccount("13601300010", "1");
        server.applyToTeam("13601300010", server.addTeam("13601300009", "顺风车队"));
        signIn("13601300009", "2");
        MessageActivity list = openMessages();
        View team = row(list, "车队群消息");
        assertEquals("卡友0010申请加入顺风车队", text(team, R.id.tv_content));
        assertEquals("1", text(team, R.id.tv_count));

        team.performClick();
        NoticeListTeamMsgActivity applications = Screens.start(Screens.nextStarted(list));
        assertNotNull(Screens.await(() -> Screens.findText(applications.recyclerView, "卡友0010申请加入顺风车队")));
        // The approve button 通过 on the pending application.
        View pending = Screens.findText(applications.recyclerView, "通过");
        assertNotNull(pending);
        Screens.shot(applications, "message-team-applications");
        Screens.tap(pending);
        // Waits until the button's parent is hidden, which happens once the approval went through.
        assertNotNull(Screens.await(() -> ((View) pending.getParent()).getVisibility() == View.VISIBLE ? null : true));

        signIn("13601300010", "1");
        // The applicant's team message row now tells of the approval.
        assertEquals("您加入顺风车队的申请已通过", text(row(openMessages(), "车队群消息"), R.id.tv_content));
    }
}
