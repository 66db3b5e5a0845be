/*
 * Tests a help request seen by other drivers and by its owner. The list is filtered by type and
 * status, a request is opened, commented on and praised, the owner replies, and the helper deletes
 * the comment; an empty comment is refused. Users are switched with Screens.mainAs and the same
 * details intent is restarted, so each account sees the same request with the server's latest
 * state. The two RESCUE_TYPES dictionary items seeded once supply the type filter's choices.
 */
package com.nd.truck.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.help.helplist.HelpListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Another driver finds a help request in the filtered list, comments, praises and deletes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpDetailsActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        server.addDictionaryItem("RESCUE_TYPES", "求助类型", "车辆故障");
        server.addDictionaryItem("RESCUE_TYPES", "求助类型", "缺少物资");
    }

    /**
     * Waits for the first page, clicks the row showing the description, starts the details from
     * the intent that click produced, and waits until its details are loaded.
     */
    private static HelpDetailsActivity openFromTheList(HelpListActivity list, String description) throws Exception {
        Screens.await(() -> list.adapter.getItemCount() > 0 ? true : null);
        Screens.clickText(list.mPullLoadMoreRecyclerView, description);
        HelpDetailsActivity detail = Screens.start(Screens.nextStarted(list));
        Screens.await(() -> detail.helpDetails);
        return detail;
    }

    @Test
    public void aHelperFiltersCommentsAndPraisesTheOwnerRepliesAndTheHelperDeletesTheComment() throws Exception {
        String owner = server.addAccount("13601100011", "1");
        String picture = server.addFile("road.png", "image/png", Screens.png(30, 30, Color.BLUE));
        // One request per type, at the same place, so the type filter has something to exclude.
        server.addHelpRequest(owner, "车辆故障", "水箱漏水，谁有补漏剂", "G4京港澳", 30.5, 114.3, "420100",
                "13601100011", picture);
        server.addHelpRequest(owner, "缺少物资", "没水了", "G4京港澳", 30.5, 114.3, "420100", "13601100011", picture);
        Application app = Screens.mainAs(server, "13601100012", "1").getApplication();

        HelpListActivity list = Screens.start(new Intent(app, HelpListActivity.class));
        // the filter is picked on a list that has shown its first page (a late page would join the filtered list)
        Screens.await(() -> list.adapter.getItemCount() > 0 ? true : null);
        Screens.tap(list.rl_help_type);
        Screens.await(() -> list.filterPopup.isShowing() ? true : null);
        Screens.shot(list.filterPopup.getContentView(), "help-list-type-filter");
        Screens.clickText(list.filterPopup.getContentView(), "车辆故障");
        Screens.await(() -> list.adapter.getItemCount() > 0 ? true : null);
        // Every item left after filtering has the picked type.
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            assertEquals("车辆故障", list.adapter.getHelpItems().get(i).getType());
        }
        Screens.shot(list, "help-list");
        Screens.tap(list.rl_help_status);
        Screens.clickText(list.filterPopup.getContentView(), "已关闭");
        // The seeded requests are not closed, so the closed status together with the type filter
        // leaves the list empty.
        Screens.await(() -> list.ll_empty.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("no closed breakdowns", 0, list.adapter.getItemCount());
        Screens.tap(list.rl_help_status);
        // The status is set back to all; the type filter stays picked.
        Screens.clickText(list.filterPopup.getContentView(), "全部");

        HelpDetailsActivity detail = openFromTheList(list, "水箱漏水，谁有补漏剂");
        Screens.tap(detail.tv_help_details_comment);
        detail.replyInputPopup.commentInput.setText("我有，马上到");
        Screens.tap(detail.replyInputPopup.sendView);
        // Waits until the new comment is in the model; one comment makes the helper count "1人相助".
        Screens.await(() -> detail.comments.isEmpty() ? null : true);
        assertEquals("1人相助", detail.tv_help_item_num.getText().toString());
        Screens.idle();
        View group = detail.commentExpandableListView.getChildAt(0);
        assertEquals("我有，马上到", ((TextView) group.findViewById(R.id.tv_content)).getText().toString());

        // Praising the first comment is awaited on the model, then the view is idled so the
        // rebound row shows the count "1".
        Screens.tap(group.findViewById(R.id.iv_praise_icon));
        Screens.await(() -> detail.comments.get(0).isPraise() ? true : null);
        Screens.idle();
        assertEquals("1", ((TextView) detail.commentExpandableListView.getChildAt(0)
                .findViewById(R.id.tv_praise_count)).getText().toString());

        // Kept so the same request can be reopened under other accounts.
        Intent opened = detail.getIntent();
        Screens.mainAs(server, "13601100011", "1");
        HelpDetailsActivity ownView = Screens.start(new Intent(opened));
        Screens.await(() -> ownView.comments);
        // As owner, clicking the first group opens the reply popup, whose hint names the
        // commenter.
        ownView.commentExpandableListView.performItemClick(ownView.commentExpandableListView.getChildAt(0), 0, 0);
        assertEquals("回复 卡友0012 的评论:", ownView.replyInputPopup.commentInput.getHint().toString());
        ownView.replyInputPopup.commentInput.setText("谢谢，在服务区等你");
        Screens.tap(ownView.replyInputPopup.sendView);
        // The reply is shown as the first comment's only child.
        Screens.await(() -> ownView.commentAdapter.getChildrenCount(0) == 1 ? true : null);
        Screens.idle();
        Screens.shot(ownView.commentExpandableListView, "help-comments");

        Screens.mainAs(server, "13601100012", "1");
        HelpDetailsActivity again = Screens.start(new Intent(opened));
        Screens.await(() -> again.comments);
        // The reply's author is the owner's display name, loaded from the server for the helper.
        assertEquals("卡友0011", again.comments.get(0).getInnerCommentList().get(0).getUsername());
        // Clicking their own comment gives the helper an operation menu, whose first option
        // deletes it.
        again.commentExpandableListView.performItemClick(again.commentExpandableListView.getChildAt(0), 0, 0);
        assertTrue(again.operationPopup.isShowing());
        Screens.tap(again.operationPopup.textOption1);
        Screens.await(() -> again.comments.isEmpty() ? true : null);
        assertEquals(View.VISIBLE, again.tv_comment_empty.getVisibility());
        // Reopening the request shows that the deletion was stored on the server, not only removed
        // from the screen.
        HelpDetailsActivity reloaded = Screens.start(new Intent(opened));
        Screens.await(() -> reloaded.helpDetails);
        assertEquals(0, reloaded.helpDetails.get(0).getCommentList().getData().size());
    }

    @Test
    public void anEmptyCommentIsRefusedWithTheServersWords() throws Exception {
        String owner = server.addAccount("13601100013", "1");
        server.addHelpRequest(owner, "缺少物资", "求一桶柴油", "G15", 31.2, 121.4, "310100", "13601100013",
                server.addFile("oil.png", "image/png", Screens.png(20, 20, Color.GRAY)));
        Application app = Screens.mainAs(server, "13601100014", "1").getApplication();
        HelpListActivity list = Screens.start(new Intent(app, HelpListActivity.class));
        HelpDetailsActivity detail = openFromTheList(list, "求一桶柴油");

        Screens.tap(detail.tv_help_details_comment);
        // Sending with the input left empty.
        Screens.tap(detail.replyInputPopup.sendView);
        // The toast text is the server's refusal, and no comment is added.
        assertEquals("请输入评论内容", Screens.await(Screens::lastToast));
        assertTrue(detail.comments.isEmpty());
    }
}
