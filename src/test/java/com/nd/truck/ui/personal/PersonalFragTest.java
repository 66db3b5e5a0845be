/*
 * Checks Main's Mine tab against the stub backend: the header shows the account's name, masked
 * phone, level from its points and its car count, and each row starts the screen it belongs to. It
 * also checks that a session ended on the server sends the user to login and clears the stored
 * token, and that a manager account sees its organisation and that organisation's parent. The
 * level table is seeded once for the class so the header can turn points into a level name.
 */
package com.nd.truck.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.onlineservice.CustomerServiceActivity;
import com.nd.truck.ui.pellerio.view.PelleRioActivity;
import com.nd.truck.ui.personal.attend.AttendActivity;
import com.nd.truck.ui.personal.car.MyCarActivity;
import com.nd.truck.ui.personal.message.MessageActivity;
import com.nd.truck.ui.personal.oil.OilActivity;
import com.nd.truck.ui.personal.order.OrderActivity;
import com.nd.truck.ui.personal.settings.SettingsActivity;
import com.nd.truck.ui.personal.share.ShareActivity;
import com.nd.truck.ui.web.CommonWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;

import stub.server.StubServer;

/** Main's Mine tab: the account's header, its cars, and the rows that open the personal screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalFragTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        // Without the level table the header could not name a level for the points given below.
        Mine.levels(server);
    }

    @Test
    public void theCentreShowsTheAccountWithItsCarsAndItsRowsOpenTheirScreens() throws Exception {
        MainActivity main = Screens.newDriverAtMain(server, "13601200001");
        // 150 falls in the band from 100 to 499, so the header must show the second level.
        server.addIntegral("13601200001", 150);

        PersonalFrag mine = Mine.open(main);

        assertEquals("卡友0001", mine.tvUser.getText().toString());
        assertEquals("136****0001", mine.tvUserName.getText().toString());
        assertEquals("150 points make a new driver", "新手司机", mine.tvLevel.getText().toString());
        assertEquals("你已添加1辆车", Screens.await(() -> mine.myCarListInfoView.getText().length() > 0
                ? mine.myCarListInfoView.getText().toString() : null));
        Screens.shot(main, "personal_centre");

        // Each view is paired with the screen its tap must start; the loop below taps them in this
        // order.
        Object[][] rows = {{mine.rlNews, MessageActivity.class}, {mine.llAttend, AttendActivity.class}, {mine.myCarListView, MyCarActivity.class},
                {mine.llOrder, OrderActivity.class}, {mine.customerView, CustomerServiceActivity.class},
                {mine.ivShare, ShareActivity.class}, {mine.ll_driver_tank, PelleRioActivity.class},
                {mine.ll_driver_oil, OilActivity.class}, {mine.rlEdit, SettingsActivity.class}};
        for (Object[] row : rows) {
            Screens.tap((View) row[0]);
            // Only the started screen's class is checked; none of them is actually opened.
            assertEquals(((Class<?>) row[1]).getName(), Screens.nextStarted(main).getComponent().getClassName());
        }

        server.setIntegralMall("https://mall.example/entry");
        Screens.tap(mine.ll_driver_mall);
        // The mall link is fetched from the server before the page is started, so the start is
        // awaited.
        Intent mall = Screens.await(() -> Screens.nextStarted(main));
        assertEquals(CommonWebViewActivity.class.getName(), mall.getComponent().getClassName());
        String page = mall.getStringExtra("loadUrl");
        // The page must be the configured entry with the user's id as a parameter and end with the
        // account's 150 credits.
        assertTrue(page, page.startsWith("https://mall.example/entry?uid=") && page.endsWith("&credits=150"));
    }

    @Test
    public void aSessionTheServerEndedLeadsToLoginWhenTheCentreLoads() throws Exception {
        MainActivity main = Screens.mainAs(server, "13601200002", "1");
        String token = (String) AppSharePreferenceUtil.get(main, "token", "");
        // The session is ended straight on the server with a raw POST, bypassing the app, so only
        // the app's next request can find out.
        HttpURLConnection logout = (HttpURLConnection) new URL(server.baseUrl() + "login/out").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", token);
        // A status other than 200 means the session did not end and the rest of the test would
        // prove nothing.
        assertEquals(200, logout.getResponseCode());

        Screens.tap(main.findViewById(R.id.ll_tab_mine));

        Intent next = Screens.await(() -> Screens.nextStarted(main));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // An empty stored token shows the app cleared the session as well as leaving for login.
        assertEquals("", AppSharePreferenceUtil.get(main, "token", ""));
    }

    @Test
    public void aManagerSeesTheOrganisationAndTheOneItBelongsTo() throws Exception {
        // Role "2" signs in as a manager, which makes the organisation block appear.
        MainActivity main = Screens.mainAs(server, "13601200003", "2");
        String group = server.addOrganisation("顺达物流集团", null);
        // The account joins the branch, whose parent is the group, so the header shows the branch
        // and names the group as its parent.
        server.addToOrganisation("13601200003", server.addOrganisation("顺达物流一分公司", group));

        PersonalFrag mine = Mine.open(main);

        assertEquals(View.VISIBLE, mine.relaManager.getVisibility());
        assertEquals("顺达物流一分公司", mine.tvCompany.getText().toString());
        assertEquals("挂靠公司：顺达物流集团", mine.tvCompanyParent.getText().toString());
    }
}
