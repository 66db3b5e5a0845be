/*
 * Checks the fleet manager's toolbox tab against the stub server the class shares. The title names
 * the chosen organisation, and picking a branch in the company picker narrows the mileage ranking
 * to that branch's cars. Each toolbox link starts its own screen, and the mall link carries the
 * manager's credits. Each test registers its own manager, phone numbers and organisation names.
 * rankedPlates opens the ranking from the toolbox, waits for rows, keeps the plates of the rank
 * rows and then destroys the ranking screen, so Main can be used again by a later call.
 */
package com.nd.truck.ui.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.home.SelectCompanyActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.attend.AttendActivity;
import com.nd.truck.ui.toolbox.attendance.AttendanceReportActivity;
import com.nd.truck.ui.toolbox.mileage.MileageRankActivity;
import com.nd.truck.ui.toolbox.risk.RiskCollectActivity;
import com.nd.truck.ui.web.CommonWebViewActivity;

import app.report.mileage.model.ReportCommonBean;
import app.report.mileage.model.RiskItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** The manager's toolbox tab: its organisation, the switch to another one, and the links to the reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolBoxFragmentTest {

    /**
     * Fetched once for the class in backend() and used by every test.
     */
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
    public void theTitleFollowsTheChosenOrganisationAndSoDoTheReports() throws Exception {
        // fleetManager returns the id of the manager's organisation, and the branch is added under
        // it, so the top organisation covers both cars.
        String top = Screens.fleetManager(server, "13601500001", "顺风物流0001");
        String branch = server.addOrganisation("南京分公司0001", top);
        // 30 km for the top organisation's car and 10 km for the branch's car today; these
        // distances decide the order of the ranking asserted below.
        Toolbox.drive(server, server.addPlatformCar(top, "京A15001", "张师傅", "13601500091"), LocalDate.now(), 30);
        Toolbox.drive(server, server.addPlatformCar(branch, "苏A15001", "李师傅", "13601500092"), LocalDate.now(), 10);
        MainActivity main = Toolbox.open(server, "13601500001");
        ToolBoxFragment toolbox = main.toolBoxFragment;
        TextView title = toolbox.getView().findViewById(R.id.tv_title_company);
        assertEquals("顺风物流0001", title.getText().toString());
        Screens.shot(main, "15-toolbox");
        // With the top organisation chosen, both cars are ranked, and the 30 km car comes before
        // the 10 km one.
        assertEquals(List.of("京A15001", "苏A15001"), rankedPlates(main));

        Screens.tap(title);
        // Tapping the title asks Main to start the company picker; Screens.start turns that intent
        // into a running activity.
        SelectCompanyActivity select = Screens.start(Screens.nextStarted(main));
        RecyclerView rows = select.rvCompany;
        // await polls until the lambda returns non-null, so null means "not yet": here, until the
        // picker lists its single top-level row.
        Screens.await(() -> rows.getChildCount() == 1 ? true : null);
        Screens.tap(rows.getChildAt(0).findViewById(R.id.tv_item_company_name));
        // After the tap on the name, the list shows the branch as its only row; the test waits for
        // that before choosing it.
        Screens.await(() -> rows.getChildCount() == 1 && ((TextView) rows.getChildAt(0)
                .findViewById(R.id.tv_item_company_name)).getText().toString().startsWith("南京分公司0001") ? true : null);
        // The tap on the row's picture is what the test expects to choose the branch as the
        // current organisation.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.iv_pic));

        // The title changes asynchronously after the choice, so it is polled rather than read
        // once.
        Screens.await(() -> "南京分公司0001".contentEquals(title.getText()) ? true : null);
        // Only the branch's 10 km car is left in the ranking.
        assertEquals(List.of("苏A15001"), rankedPlates(main));
    }

    @Test
    public void eachLinkOpensItsScreenAndTheMallItsAddress() throws Exception {
        Screens.fleetManager(server, "13601500002", "顺风物流0002");
        server.addIntegral("13601500002", 80);
        server.setIntegralMall("https://mall.example/entry");
        MainActivity main = Toolbox.open(server, "13601500002");

        // Each pair is a link's view id and the activity class it must start; the loop casts them
        // back.
        Object[][] links = {{R.id.toolbox_attendance_report, AttendanceReportActivity.class},
                {R.id.toolbox_mileage_ranking, MileageRankActivity.class}, {R.id.toolbox_security_risk, RiskCollectActivity.class},
                {R.id.toolbox_card, AttendActivity.class}};
        for (Object[] link : links) {
            Screens.tap(main.toolBoxFragment.getView().findViewById((int) link[0]));
            // Only the started intent's class is compared; the screen itself is not started.
            assertEquals(((Class<?>) link[1]).getName(), Screens.nextStarted(main).getComponent().getClassName());
        }
        Screens.tap(main.toolBoxFragment.getView().findViewById(R.id.toolbox_mall));
        // Unlike the four links above, the mall's intent arrives later, so it is awaited.
        Intent mall = Screens.await(() -> Screens.nextStarted(main));
        assertEquals(CommonWebViewActivity.class.getName(), mall.getComponent().getClassName());
        // The 80 credits added above are expected at the end of the mall address; the address is
        // the failure message.
        assertTrue(mall.getStringExtra("loadUrl"), mall.getStringExtra("loadUrl").endsWith("&credits=80"));
    }

    /** The plates of today's mileage ranking, as the ranking screen from the toolbox lists them. */
    private static List<String> rankedPlates(MainActivity main) throws Exception {
        // Starts the ranking screen from the toolbox link, as a user tap would.
        MileageRankActivity ranking = Toolbox.report(main, R.id.toolbox_mileage_ranking);
        // Idles 400 ms, past the picker's 300 ms settle time, so the first period is reported and
        // its data requested.
        Toolbox.period();
        // Polls until the day tab's adapter list c() has rows, then returns that list.
        List<ReportCommonBean> rows = Screens.await(() -> ranking.fragments.get(0).getAdapter().c().isEmpty() ? null
                : ranking.fragments.get(0).getAdapter().c());
        List<String> plates = new ArrayList<>();
        for (ReportCommonBean row : rows) {
            // Other row types, such as the summary, are skipped; a rank row's RiskItem holds the
            // plate in description.
            if (row.type == ReportCommonBean.TYPE_RANK) {
                plates.add(((RiskItem) row.data).description);
            }
        }
        // Destroyed so that the next call starts a fresh ranking screen from Main.
        Screens.destroyFinished(ranking);
        return plates;
    }
}
