/*
 * Seeds the level table and two point rules once, gives a fresh account 620 points, and checks the
 * level name in Settings and the figures on the level page opened from it.
 */
package com.nd.truck.ui.personal.level;

import static org.junit.Assert.assertEquals;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.settings.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** The level page: the account's points place it in the level table, with the way to the next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserLevelActivityTest {

    private static StubServer server;

    /**
     * Runs once for the class; the assertions below expect the first rule's title in tv_title1 and
     * the second rule's text in tv_content2.
     */
    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        Mine.levels(server);
        server.addIntegralRule("每日签到", "每天签到得5分");
        server.addIntegralRule("发布互助", "每次发布互助得10分");
    }

    @Test
    public void thePointsEarnedPlaceTheAccountAndTellWhatTheNextLevelNeeds() throws Exception {
        String phone = "13601200061";
        MainActivity main = Screens.mainAs(server, phone, "1");
        // The two grants add up: 500 + 120 = 620 points, the score the page must show.
        server.addIntegral(phone, 500);
        server.addIntegral(phone, 120);
        Mine.open(main);
        SettingsActivity settings = Mine.settings(main);
        assertEquals("老司机", settings.tv_level.getText().toString());

        Screens.tap(settings.findViewById(R.id.rl_level));
        UserLevelActivity level = Screens.start(Screens.nextStarted(settings));

        // The score arrives from the server after the page starts, so the wait lasts until the
        // text is non-empty and then yields it.
        assertEquals("620", Screens.await(() -> level.tv_score.getText().length() > 0
                ? level.tv_score.getText().toString() : null));
        // 620 points plus the 1380 shown make 2000, where the next level is reached.
        assertEquals("下一级成长值 1380分", level.tv_next.getText().toString());
        assertEquals("卡友0061", level.tv_user.getText().toString());
        assertEquals(4, level.levelsAdapter.getItemCount());
        assertEquals("每日签到", level.tv_title1.getText().toString());
        assertEquals("每次发布互助得10分", level.tv_content2.getText().toString());
        Screens.shot(level, "level");
    }
}
