/*
 * Robolectric tests of the nickname editor, run against the stub server from TestServer. The first
 * test goes from the main screen through the personal centre and settings into the editor. It
 * saves a new name, then checks that the settings row and the centre's header both show it. The
 * second test clears the field and checks that the confirm tap is refused on the device with a
 * toast, and that the screen stays open.
 */
package com.nd.truck.ui.personal.username;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.PersonalFrag;
import com.nd.truck.ui.personal.settings.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** The nickname, edited from the settings: the new one shows in the settings and the centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UsernameActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        // The server is fetched once for the class and kept in the static field for both tests.
        server = TestServer.get();
    }

    @Test
    public void aNewNameShowsInTheSettingsAndInTheCentresHeader() throws Exception {
        MainActivity main = Screens.mainAs(server, "13601200021", "1");
        PersonalFrag mine = Mine.open(main);
        SettingsActivity settings = Mine.settings(main);
        Screens.tap(settings.rlUsername);
        UsernameActivity name = Screens.start(Screens.nextStarted(settings));
        // The expected prefilled name ends in the same four digits as the account's phone number.
        assertEquals("卡友0021", name.ed_username.getText().toString());
        // The counter reads characters used over the limit: the default name has six characters,
        // out of 15.
        assertEquals("6/15", name.tv_num.getText().toString());

        name.ed_username.setText("老王的车");
        Screens.shot(name, "username");
        Screens.tap(name.findViewById(R.id.tv_confirm));

        // Saving finishes the editor only after its answer comes back, so the test waits for
        // isFinishing instead of asserting right after the tap.
        Screens.await(() -> name.isFinishing() ? true : null);
        Mine.close(settings, name);
        assertEquals("老王的车", settings.tv_user.getText().toString());
        Screens.tap(settings.findViewById(R.id.iv_back));
        Mine.close(main, settings);
        // The centre's header can update later than the settings row, so the await polls until the
        // text matches; returning null keeps it waiting.
        assertEquals("老王的车", Screens.await(() -> "老王的车".contentEquals(mine.tvUser.getText())
                ? mine.tvUser.getText().toString() : null));
    }

    @Test
    public void anEmptyNameIsRefusedBeforeAnyRequest() throws Exception {
        // Started directly with the current name in the username extra, skipping the settings
        // path.
        UsernameActivity name = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UsernameActivity.class)
                .putExtra("username", "卡友0022"));
        Screens.tap(name.iv_delete);
        assertEquals("", name.ed_username.getText().toString());

        Screens.tap(name.findViewById(R.id.tv_confirm));

        assertEquals("用户名不能为空", Screens.lastToast());
        // Running pending work first means the not-finishing check shows that the screen stayed
        // open, not that it had yet to close.
        Screens.idle();
        assertFalse(name.isFinishing());
    }
}
