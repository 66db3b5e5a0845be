/*
 * One Robolectric test of the publish picker in both of its modes, chosen by the chooseMode extra.
 * The stub server is given two topics and two RESCUE_TYPES dictionary items. The picker is then
 * opened once for topics and once for help types. Each time, the test waits for the list to load,
 * taps an entry by its text, and checks the result code and the item handed back in the result
 * intent.
 */
package com.nd.truck.ui.publishselect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.HelpTypeResponse;
import com.nd.truck.data.network.bean.TopicListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Picking a post's topic and a help request's type from the server's lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishSelectActivityTest {

    @Test
    public void aTopicAndAHelpTypeArePickedFromTheServersLists() throws Exception {
        StubServer server = TestServer.get();
        // The first topic's id is kept for two uses: to preselect it through the topicId extra,
        // and to compare with the picked item.
        long road = server.addTopic("晒晒我的爱车", "车友的车");
        server.addTopic("路况分享", "前方路况");
        server.addDictionaryItem("RESCUE_TYPES", "求助类型", "车辆故障");
        server.addDictionaryItem("RESCUE_TYPES", "求助类型", "缺少物资");
        // Signing in through the main screen sets up the account the pickers run as; only its
        // application is kept, to build the intents.
        Application app = Screens.mainAs(server, "13601100052", "1").getApplication();

        PublishSelectActivity topics = Screens.start(new Intent(app, PublishSelectActivity.class)
                .putExtra("chooseMode", "topic").putExtra("topicId", road));
        // Waits until both topics are in the adapter, then idles so the rows are laid out before
        // the order is read and a row is clicked.
        Screens.await(() -> topics.topicAdapter.getItemCount() >= 2 ? true : null);
        Screens.idle();
        // The topic added second is listed first.
        assertEquals("newest first", "路况分享", topics.topicAdapter.getItems().get(0).getTitle());
        Screens.shot(topics, "publish-topic");
        Screens.clickText(topics.recyclerView, "晒晒我的爱车");
        // Topic mode answers with result code 2 and the TopicItem as a serializable extra;
        // help-type mode below answers with code 1 and a parcelable extra.
        assertEquals(2, shadowOf(topics).getResultCode());
        assertEquals(road, ((TopicListResponse.TopicItem) shadowOf(topics).getResultIntent()
                .getSerializableExtra("topicItem")).getId());

        PublishSelectActivity types = Screens.start(new Intent(app, PublishSelectActivity.class)
                .putExtra("chooseMode", "helpLab"));
        Screens.await(() -> types.labAdapter.getItemCount() >= 2 ? true : null);
        assertEquals("a help request must have a type", View.GONE, types.rl_nothing.getVisibility());
        Screens.shot(types, "publish-help-type");
        Screens.clickText(types.recyclerView, "缺少物资");
        assertEquals(1, shadowOf(types).getResultCode());
        HelpTypeResponse.HelpTypeItem picked = shadowOf(types).getResultIntent().getParcelableExtra("type");
        assertEquals("缺少物资", picked.getDictionaryItemDetails());
    }
}
