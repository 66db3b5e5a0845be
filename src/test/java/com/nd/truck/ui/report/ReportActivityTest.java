/*
 * Robolectric tests of the report screen against the stub server. Its reasons come from two
 * JUBAOLEIXING dictionary items, added once for the class. A test reaches the screen either
 * through the help list, the request's detail and its options popup, or by starting it directly
 * with a content id and an impeach type. Each test then loads the reasons, picks one by its text
 * and submits. It then checks the toast and what the server recorded through reports(kind, id),
 * where the kind tells which endpoint got the report.
 */
package com.nd.truck.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.help.HelpDetailsActivity;
import com.nd.truck.ui.help.helplist.HelpListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import stub.server.StubServer;

/** Reporting a help request (and the other reported kinds) with a reason from the server's list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportActivityTest {

    private static StubServer server;
    private static long fake;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        // This reason's id is kept because the server records a report as the reason id and the
        // typed text, joined by a colon.
        fake = server.addDictionaryItem("JUBAOLEIXING", "举报类型", "虚假求助");
        server.addDictionaryItem("JUBAOLEIXING", "举报类型", "广告营销");
    }

    /**
     * Gives a test its own help request under a fresh owner account, so the reports counted for
     * that id come only from that test; returns the request's id.
     */
    private static long helpRequest(String phone) {
        String owner = server.addAccount(phone, "1");
        return server.addHelpRequest(owner, "车辆故障", "虚构的求助", "G1", 40.0, 116.0, "110100", phone,
                server.addFile("x.png", "image/png", Screens.png(10, 10, Color.GREEN)));
    }

    private static ReportActivity report(Intent intent) throws Exception {
        ReportActivity report = Screens.start(intent);
        // Waits until the reasons have been fetched, then idles so the list rows exist before pick
        // reads them.
        Screens.await(() -> report.impeachItems.isEmpty() ? null : true);
        Screens.idle();
        return report;
    }

    /** Taps the reason with this text in the list of reasons. */
    private static void pick(ReportActivity report, String reason) {
        // Only rows currently attached to the list are searched, so the reason must be on screen;
        // if no row matches, the test fails with an AssertionError.
        ExpandableListView list = report.commentExpandableListView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (reason.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                // getChildAt counts from the first visible row, so the adapter position is the
                // row's offset plus the first visible position; for example, child 1 with row 0
                // first visible is position 1.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no reason " + reason);
    }

    @Test
    public void aHelpRequestIsReportedWithAReasonAndTheServerKeepsIt() throws Exception {
        long id = helpRequest("13601100031");
        Application app = Screens.mainAs(server, "13601100032", "1").getApplication();
        HelpListActivity list = Screens.start(new Intent(app, HelpListActivity.class));
        Screens.await(() -> list.adapter.getItemCount() > 0 ? true : null);
        Screens.clickText(list.mPullLoadMoreRecyclerView, "虚构的求助");
        HelpDetailsActivity detail = Screens.start(Screens.nextStarted(list));
        Screens.tap(detail.findViewById(R.id.iv_index_call));
        assertTrue(detail.operationPopup.isShowing());
        assertEquals("举报", detail.operationPopup.textOption1.getText().toString());
        Screens.tap(detail.operationPopup.textOption1);

        // The screen the popup's option started is taken from the detail screen's started queue
        // and launched, then its reasons are loaded.
        ReportActivity report = report(Screens.nextStarted(detail));
        assertEquals("the submit shows only once a reason is picked", View.GONE, report.tvSumbit.getVisibility());
        Screens.shot(report, "report-reasons");
        pick(report, "虚假求助");
        assertEquals(View.VISIBLE, report.tvSumbit.getVisibility());
        report.et_report_input.setText("图片是网上的");
        Screens.shot(report, "report-form");
        Screens.tap(report.tvSumbit);
        assertEquals("举报成功", Screens.await(Screens::lastToast));
        assertTrue(report.isFinishing());
        // The rescue kind holds exactly one entry for this request: the reason id, a colon, and
        // the typed text.
        assertEquals(Collections.singletonList(fake + ":图片是网上的"), server.reports("rescue", id));
    }

    @Test
    public void aReportWithoutAReasonIsRefusedAndNotKept() throws Exception {
        long id = helpRequest("13601100033");
        Application app = Screens.mainAs(server, "13601100034", "1").getApplication();
        // With impeach type 2, the check below reads the rescue reports, the kind the first test's
        // report was recorded under.
        ReportActivity report = report(new Intent(app, ReportActivity.class)
                .putExtra("contentId", id).putExtra(ReportActivity.impeachTypeKey, 2));

        // The hidden submit is clicked directly, with no reason picked.
        report.tvSumbit.performClick();
        assertEquals("请选择举报类型", Screens.await(Screens::lastToast));
        assertTrue(server.reports("rescue", id).isEmpty());
    }

    @Test
    public void contentConsultationsAndRoomsAreReportedToTheirOwnEndpoints() throws Exception {
        Application app = Screens.mainAs(server, "13601100035", "1").getApplication();
        // Each row holds the impeach type, the type extra, and the kind the server files the
        // report under; only the room case sets the type extra.
        String[][] cases = {{"1", "", "content"}, {"3", "", "consult"}, {"0", "room", "room"}};
        for (String[] kind : cases) {
            // The id comes from the kind name's length: content and consult both have seven
            // letters and use 7008, while room uses 7005. Their counts stay apart because reports
            // are looked up by kind and id together.
            long id = 7001 + kind[2].length();
            ReportActivity report = report(new Intent(app, ReportActivity.class).putExtra("contentId", id)
                    .putExtra(ReportActivity.impeachTypeKey, Integer.parseInt(kind[0])).putExtra("type", kind[1]));
            pick(report, "广告营销");
            Screens.tap(report.tvSumbit);
            Screens.await(() -> report.isFinishing() ? true : null);
            // The kind is the assertion message, so a failure names the endpoint that missed its
            // report.
            assertEquals(kind[2], 1, server.reports(kind[2], id).size());
        }
    }
}
