/*
 * Tests customer service reached from the Mine tab, against two question types seeded once on the
 * test server. One type has a single question with its answer, and the other has 21 questions so
 * that a second page is needed. The single test walks through the tabs and the answer dialog for a
 * question, then pages by scrolling. It ends with the contact dialog's chat and phone options, the
 * phone option starting a dial intent with a tel: URI.
 */
package com.nd.truck.ui.onlineservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Customer service from the Mine tab: question types as tabs, a type's questions page by page, an answer, the chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerServiceActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
        String fuel = server.addQaType("加油问题", 2);
        // Twenty-one questions is one more than the 20 loaded first, so the scroll below must load
        // exactly one more.
        for (int i = 1; i <= 21; i++) {
            server.addQuestion(fuel, "加油问题" + i, "答案" + i);
        }
        String account = server.addQaType("账号问题", 1);
        server.addQuestion(account, "如何更换绑定的手机号", "在设置中点击手机号，验证新号码后即可更换。");
    }

    @Test
    public void aTypesQuestionsComePageByPageAndAQuestionShowsItsAnswer() throws Exception {
        MainActivity main = Screens.mainAs(server, "13601500051", "1");
        Mine.open(main);
        Screens.tap(main.personalFragment.customerView);
        CustomerServiceActivity service = Screens.start(Screens.nextStarted(main));
        // The type added second, with 1, shows as the first tab.
        Screens.await(() -> service.tabLayout.getTabCount() == 2 ? true : null);
        assertEquals("账号问题", service.tabLayout.getTabAt(0).getText().toString());
        assertEquals("加油问题", service.tabLayout.getTabAt(1).getText().toString());

        // Fragments are read by position in the fragment manager, which matches the tab order
        // here.
        QaFragment account = (QaFragment) service.getSupportFragmentManager().getFragments().get(0);
        Screens.await(() -> account.questions.size() == 1 ? true : null);
        Screens.shot(service, "15-customer-service");
        Screens.tap(account.mPullLoadMoreRecyclerView.recyclerView.getChildAt(0));
        // answerDialog is null until a question is tapped; the await stops once it is set.
        Screens.await(() -> service.answerDialog);
        assertEquals("在设置中点击手机号，验证新号码后即可更换。",
                ((TextView) service.answerDialog.findViewById(android.R.id.message)).getText().toString());
        Screens.shot(service.answerDialog, "15-customer-service-answer");
        service.answerDialog.dismiss();

        Screens.tap(service.tabLayout.getTabAt(1).view);
        QaFragment fuel = (QaFragment) service.getSupportFragmentManager().getFragments().get(1);
        Screens.await(() -> fuel.questions.size() == 20 ? true : null);
        // Scrolling far past the end triggers the load-more, which brings in the 21st question.
        fuel.mPullLoadMoreRecyclerView.recyclerView.scrollBy(0, 100_000);
        Screens.await(() -> fuel.questions.size() == 21 ? true : null);
        assertEquals("加油问题21", fuel.questions.get(20).getTitle());

        Screens.tap(service.contactView);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_service_contact_customer));
        assertEquals(AppContext.userInfo.getId(), h.p.a.a.opened.userId);
        Screens.pause();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_service_contact_phone));
        Intent dial = Screens.nextStarted(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:"));
    }
}
