/*
 * Checks the mileage ranking against the stub server. Today's tab shows a summary row with the
 * total kilometres, then one rank row per car that drove, longest first. A car that did not drive
 * has no row, and drives from earlier days do not count. A day row opens that car's replay from
 * midnight, while a week row opens the car's mileage details from the week's start.
 */
package com.nd.truck.ui.toolbox.mileage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.drivestate.replay.ReplayActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.team.CarMileageDetailActivity;
import com.nd.truck.ui.toolbox.Toolbox;

import app.report.mileage.model.MileageSection;
import app.report.mileage.model.ReportCommonBean;
import app.report.mileage.model.RiskItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import stub.server.StubServer;

/** The toolbox's mileage ranking: the organisation's cars by the kilometres their devices reported in the period. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MileageRankActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Before
    public void devicePermissions() {
        Screens.platformPermissions();
    }

    @Test
    public void todaysCarsAreRankedByMileageAndARowOpensThatDaysReplay() throws Exception {
        String org = Screens.fleetManager(server, "13601500011", "顺风物流0011");
        String shorter = server.addPlatformCar(org, "京A15011", "张师傅", "13601500093");
        String longer = server.addPlatformCar(org, "京B15011", "李师傅", "13601500094");
        server.addPlatformCar(org, "京C15011", "王师傅", "13601500095");
        // Today's drives are 25 + 40 = 65 km. The 100 km from yesterday is outside the day, and 京C
        // does not drive at all.
        Toolbox.drive(server, shorter, LocalDate.now(), 25);
        Toolbox.drive(server, longer, LocalDate.now(), 40);
        Toolbox.drive(server, longer, LocalDate.now().minusDays(1), 100);
        MainActivity main = Toolbox.open(server, "13601500011");

        MileageRankActivity ranking = Toolbox.report(main, R.id.toolbox_mileage_ranking);
        Toolbox.period();
        MileageRankFragment today = ranking.fragments.get(0);
        // Three rows are the summary plus the two cars that drove today; waiting for exactly 3
        // also waits for the load.
        List<ReportCommonBean> rows = Screens.await(() -> today.getAdapter().c().size() == 3 ? today.getAdapter().c() : null);
        Screens.shot(ranking, "15-mileage-ranking");

        MileageSection summary = (MileageSection) rows.get(0).data;
        // The summary's first item is the day's total: 25 + 40 = 65.0.
        assertEquals("65.0", summary.items.get(0).value);
        RiskItem first = (RiskItem) rows.get(1).data;
        // The first rank row has type 1, and its scene field holds its kilometres.
        assertEquals(1, first.type);
        assertEquals("京B15011", first.description);
        assertEquals("40.0", first.scene);
        assertEquals("京A15011", ((RiskItem) rows.get(2).data).description);

        // Child 1 is the first rank row, the 40 km car. Its replay starts at today's local
        // midnight.
        Screens.tap(today.recyclerView.getChildAt(1));
        Intent replay = Screens.nextStarted(ranking);
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(longer, replay.getStringExtra("carId"));
        assertEquals(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                replay.getLongExtra("beginTime", 0));

        Screens.clickText(ranking.magicIndicator, "周");
        Toolbox.period();
        MileageRankFragment week = ranking.fragments.get(1);
        // On the week tab, row 1 is a chart, so a week list has at least a summary, the chart and
        // two car rows.
        Screens.await(() -> week.getAdapter().c().size() >= 4 ? true : null);
        assertEquals(ReportCommonBean.TYPE_CHART, week.getAdapter().c().get(1).type);
        Screens.pause();
        // Child 2 comes after the summary and the chart, so it is the first car row. Its detail
        // screen gets the picker's start time.
        Screens.tap(week.recyclerView.getChildAt(2));
        Intent detail = Screens.nextStarted(ranking);
        assertEquals(CarMileageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(week.getTimeChooseView().getStarTime(), detail.getStringExtra("startTime"));
    }
}
