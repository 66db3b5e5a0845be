/*
 * Covers identity authentication from the settings screen of a signed-in Main. cardSent
 * photographs both sides of the ID card and submits them. The stub server's reviewAuthentication
 * then sets the outcome, and each test reopens settings to read the resulting state. When the
 * review accepts, the screen shows the name and ID number and offers re-authentication. When it
 * refuses, the row leads to a result screen whose appeal sends a photographed proof and puts the
 * state back under review.
 */
package com.nd.truck.ui.personal.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.authentication.appeal.AppealActivity;
import com.nd.truck.ui.personal.authentication.result.ResultActivity;
import com.nd.truck.ui.personal.settings.SettingsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Identity authentication: the ID card's two sides are sent, and the settings show the state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticationActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @After
    public void noCamera() {
        // Runs after every test; the field is static, so a value left in it would carry over into
        // later tests.
        h.e.a.a.frame = null;
    }

    /** The account photographs both sides of its ID card and sends them from the settings; Main stays under them. */
    private static MainActivity cardSent(String phone) throws Exception {
        MainActivity main = Screens.mainAs(server, phone, "1");
        Mine.open(main);
        SettingsActivity settings = Mine.settings(main);
        // A fresh account starts out unauthenticated, and this is checked before anything is sent.
        assertEquals("未认证", settings.tv_authentication.getText().toString());
        Screens.tap(settings.findViewById(R.id.rl_authentication));
        AuthenticationActivity auth = Screens.start(Screens.nextStarted(settings));
        assertFalse("both sides first", auth.btn_submit.isEnabled());
        // Called once, before both photographs are taken.
        Screens.beforeCamera(0xFF9EC5E8);
        Screens.tap(auth.ivIdPositive);
        Screens.shot(Screens.photograph(auth), "authentication_camera");
        Screens.tap(auth.ivIdBack);
        Screens.photograph(auth);
        assertEquals(View.VISIBLE, auth.tv_upload_back.getVisibility());
        Screens.shot(auth, "authentication");
        Screens.tap(auth.btn_submit);
        // Submitting finishes the authentication screen. Settings is finished as well, so the
        // caller's next Mine.settings call opens a fresh screen.
        Screens.await(() -> auth.isFinishing() ? true : null);
        settings.finish();
        return main;
    }

    @Test
    public void theSentCardWaitsForReviewAndTheSettingsShowWhatReviewFound() throws Exception {
        // Each test uses its own phone number, so review state on the shared server does not pass
        // between the tests.
        String phone = "13601200051";
        MainActivity main = cardSent(phone);
        // Straight after the card is sent, the state reads 审核中, under review.
        assertEquals("审核中", Mine.settings(main).tv_authentication.getText().toString());

        // Arguments, in order: phone, accepted, name, ID number, start and end of validity.
        server.reviewAuthentication(phone, true, "张三", "110101199001011234", "2020.01.01", "2040.01.01");
        SettingsActivity reviewed = Mine.settings(main);
        assertEquals("已认证", reviewed.tv_authentication.getText().toString());
        assertEquals("张三", reviewed.tv_authentication_name.getText().toString());
        Screens.tap(reviewed.findViewById(R.id.rl_authentication));
        AuthenticationActivity shown = Screens.start(Screens.nextStarted(reviewed));
        assertEquals("110101199001011234", shown.tv_id_card.getText().toString());
        // Once the account is authenticated, the form's submit button reads 重新认证 and starts a new
        // authentication.
        assertEquals("重新认证", shown.btn_submit.getText().toString());
    }

    @Test
    public void aRefusedCardShowsItsResultAndAnAppealSendsItBackToReview() throws Exception {
        String phone = "13601200052";
        MainActivity main = cardSent(phone);
        // false refuses the review, with the given record attached.
        server.reviewAuthentication(phone, false, "李四", "110101199001015678", "2020.01.01", "2040.01.01");

        SettingsActivity again = Mine.settings(main);
        assertEquals("认证失败", again.tv_authentication.getText().toString());
        // For a refused account the row starts ResultActivity instead of the authentication form.
        Screens.tap(again.findViewById(R.id.rl_authentication));
        ResultActivity result = Screens.start(Screens.nextStarted(again));
        assertEquals("认证失败", result.tv_authentication.getText().toString());
        assertEquals(View.VISIBLE, result.btn_submit.getVisibility());
        Screens.shot(result, "authentication_result");

        // The result's appeal button opens the appeal with the record; the proof is photographed.
        Screens.tap(result.btn_submit);
        AppealActivity appeal = Screens.start(Screens.nextStarted(result));
        assertEquals("李四", appeal.tv_id_name.getText().toString());
        // The appeal's submit button stays disabled until the back-side proof has been
        // photographed.
        assertFalse(appeal.btn_submit.isEnabled());
        Screens.tap(appeal.ivIdBack);
        Screens.photograph(appeal);
        Screens.tap(appeal.btn_submit);
        // Sending the appeal starts the result screen again, and settings show the state under
        // review once more.
        assertEquals(ResultActivity.class.getName(),
                Screens.await(() -> Screens.nextStarted(appeal)).getComponent().getClassName());
        assertEquals("审核中", Mine.settings(main).tv_authentication.getText().toString());
    }
}
