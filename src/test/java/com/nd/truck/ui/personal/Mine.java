package com.nd.truck.ui.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.settings.SettingsActivity;

import androidx.test.platform.app.InstrumentationRegistry;

/** The personal centre as the user reaches it: Main's Mine tab and the settings behind its header. */
public final class Mine {

    private Mine() {
    }

    /** The level table the backend's integral system keeps (seeding it again changes nothing). */
    public static void levels(stub.server.StubServer server) {
        server.addLevel("实习司机", 0, 99);
        server.addLevel("新手司机", 100, 499);
        server.addLevel("老司机", 500, 1999);
        server.addLevel("车神", 2000, -1);
    }

    /** Taps Main's Mine tab; returns the tab once the account's data is there. */
    public static PersonalFrag open(MainActivity main) throws Exception {
        Screens.tap(main.findViewById(R.id.ll_tab_mine));
        PersonalFrag mine = main.personalFragment;
        Screens.await(() -> mine.userInfo);
        return mine;
    }

    /** The header's edit link: the settings screen, started with the account's data. */
    public static SettingsActivity settings(MainActivity main) throws Exception {
        Screens.tap(main.personalFragment.rlEdit);
        SettingsActivity settings = Screens.start(Screens.nextStarted(main));
        Screens.await(() -> settings.authDisplay);
        return settings;
    }

    /**
     * A screen that finished hands its result to the screen that opened it; Main, back in front,
     * reloads the tab it shows.
     */
    public static void close(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        Screens.idle();
        if (caller instanceof MainActivity && !caller.isFinishing()) {
            Instrumentation host = InstrumentationRegistry.getInstrumentation();
            host.callActivityOnPause(caller);
            host.callActivityOnStop(caller);
            host.callActivityOnRestart(caller);
            host.callActivityOnStart(caller);
            host.callActivityOnResume(caller);
            Screens.idle();
        }
    }

    /** A later start of the app as that account, at Main's Mine tab. */
    public static PersonalFrag signIn(stub.server.StubServer server, String phone, String role) throws Exception {
        return open(Screens.mainAs(server, phone, role));
    }

    /** Taps a row of the tab; returns the screen it opens. */
    public static <T extends Activity> T row(PersonalFrag mine, android.view.View row) throws Exception {
        Screens.tap(row);
        return Screens.start(Screens.nextStarted(mine.getActivity()));
    }
}
