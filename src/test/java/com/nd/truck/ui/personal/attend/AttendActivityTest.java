/*
 * Tests the follow relation between two accounts created on the shared stub server. One account
 * follows the other; the test signs in as one of them, opens its fans or contacts list from the
 * Mine tab, and acts on the user card for a listed user. Following back with a remark renames that
 * user on the card and in contacts. An empty remark is refused, and unfollowing empties the
 * contacts list. Every sign-in replaces the mine field, and open() always reads its row from the
 * latest one, so signing in again changes whose lists are opened.
 */
package com.nd.truck.ui.personal.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.PersonalFrag;
import com.nd.truck.usercard.UserCardDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Contacts and fans (the Mine tab's rows) and the user card: follow, remark, unfollow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendActivityTest {

    private static StubServer server;
    /**
     * Set by every sign-in; open() reads it, so a test has to sign in before it opens a list.
     */
    private PersonalFrag mine;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    /** The Mine tab's contacts or fans row. */
    private AttendActivity open(String type) throws Exception {
        // Any type other than "fans" opens the contacts row; the tests pass "attend" for that.
        return Mine.row(mine, "fans".equals(type) ? mine.llFans : mine.llAttend);
    }

    /** Taps the listed user and returns their card once it has loaded. */
    private static UserCardDialogFragment card(AttendActivity list, String name) throws Exception {
        // The list fills from the server, so wait until the name is on screen before clicking it.
        assertNotNull(Screens.await(() -> Screens.findText(list.getWindow().getDecorView(), name)));
        Screens.clickText(list.getWindow().getDecorView(), name);
        // The card is a dialog fragment added under the tag "user"; await polls until the fragment
        // manager has it.
        UserCardDialogFragment card = (UserCardDialogFragment) Screens.await(
                () -> list.getSupportFragmentManager().findFragmentByTag("user"));
        // The card's name stays empty until its data has loaded; waiting for it keeps the later
        // text checks from reading a card that is still blank.
        assertNotNull(Screens.await(() -> text(card.requireView(), R.id.tv_name).isEmpty() ? null : true));
        return card;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aFanFollowedBackWithARemarkIsInContactsUnderTheRemarkAndSeesTheFollowerAmongFans() throws Exception {
        server.addAccount("13601300011", "1");
        server.addAccount("13601300012", "1");
        // The first account follows the second, so 0012 is a fan of 0011, as the fans list opened
        // below shows.
        server.follow("13601300012", "13601300011");
        mine = Mine.signIn(server, "13601300011", "1");
        AttendActivity fans = open("fans");
        assertEquals("粉丝", fans.tvTitle.getText().toString());
        // An account with no name set is listed as 卡友 followed by the last four digits of its
        // phone number, here 0012.
        UserCardDialogFragment card = card(fans, "卡友0012");
        View view = card.requireView();
        assertEquals("司机", text(view, R.id.tv_type));
        assertEquals("加入通讯录", text(view, R.id.btn_link));

        // Tapping the link button follows back; the label changes to the remove text only after
        // the server confirms.
        Screens.tap(view.findViewById(R.id.btn_link));
        assertNotNull(Screens.await(() -> "从通讯录移除".equals(text(view, R.id.btn_link)) ? true : null));
        // Following opens the remark dialog, found by its cancel text 不需要. When the dialog opens
        // from the edit icon (second test), the same button reads 取消.
        Dialog remark = Screens.dialogWith("不需要");
        assertTrue(remark.isShowing());
        assertEquals("不需要", text(remark.getWindow().getDecorView(), R.id.btn_cancel));
        ((EditText) remark.findViewById(R.id.et_name)).setText("老王");
        Screens.tap(remark.findViewById(R.id.btn_confirm));
        assertNotNull(Screens.await(() -> remark.isShowing() ? null : true));
        // After a remark, the card shows the remark as the name and moves the nickname to the
        // sub-name.
        assertEquals("老王", text(view, R.id.tv_name));
        assertEquals("卡友0012", text(view, R.id.tv_sub_name));
        Screens.shot(card.getDialog(), "attend-card");

        AttendActivity contacts = open("attend");
        View row = Screens.await(() -> Screens.findText(contacts.getWindow().getDecorView(), "老王"));
        // In a contacts row the nickname sits in tv_fans_num, a sibling of the remark text, so it
        // is looked up from the remark view's parent.
        assertEquals("卡友0012", text((View) row.getParent(), R.id.tv_fans_num));
        Screens.shot(contacts, "attend-contacts");

        // Signing in as 0012 replaces mine; its fans count is now 1 because 0011 followed back.
        mine = Mine.signIn(server, "13601300012", "1");
        assertEquals("1", mine.tvFans.getText().toString());
        AttendActivity hisFans = open("fans");
        assertNotNull(Screens.await(() -> Screens.findText(hisFans.getWindow().getDecorView(), "卡友0011")));
    }

    @Test
    public void anEmptyRemarkIsRefusedAndUnfollowingTakesTheUserOutOfContacts() throws Exception {
        server.addAccount("13601300013", "1");
        server.addAccount("13601300014", "1");
        // 0013 follows 0014, so 0014 is already in 0013's contacts and the card is opened from
        // there.
        server.follow("13601300013", "13601300014");
        mine = Mine.signIn(server, "13601300013", "1");
        UserCardDialogFragment card = card(open("attend"), "卡友0014");
        View view = card.requireView();

        Screens.tap(view.findViewById(R.id.iv_edit_remark));
        Dialog remark = ShadowDialog.getLatestDialog();
        assertEquals("取消", text(remark.getWindow().getDecorView(), R.id.btn_cancel));
        // Confirming with the name field empty shows the toast and leaves the dialog open.
        Screens.tap(remark.findViewById(R.id.btn_confirm));
        assertEquals("请输入备注姓名", Screens.lastToast());
        assertTrue(remark.isShowing());
        Screens.tap(remark.findViewById(R.id.btn_cancel));

        // On a followed user the link button unfollows; once the label is back to the add text,
        // the reopened contacts list shows its empty view.
        Screens.tap(view.findViewById(R.id.btn_link));
        assertNotNull(Screens.await(() -> "加入通讯录".equals(text(view, R.id.btn_link)) ? true : null));
        AttendActivity contacts = open("attend");
        assertNotNull(Screens.await(() -> contacts.llEmpty.getVisibility() == View.VISIBLE ? true : null));
    }
}
