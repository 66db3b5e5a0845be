/*
 * Checks video preview: an address in the playUrl extra is handed to the player, which starts with
 * playWhenReady set. Without that extra, the screen shows a toast and finishes.
 */
package com.nd.truck.utils.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.nd.truck.Screens;
import com.nd.truck.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A video is previewed from its address; without one the screen says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    @Test
    public void theVideoAtTheAddressIsPlayedAndAMissingAddressClosesTheScreen() throws Exception {
        Application app = Screens.mainAs(TestServer.get(), "13601100051", "1").getApplication();
        // addFile serves the bytes under a name and returns their address, which is then passed to
        // the screen as playUrl.
        String clip = TestServer.get().addFile("clip.mp4", "video/mp4", new byte[]{0, 0, 0, 24});

        PreviewVideoActivity preview = Screens.start(new Intent(app, PreviewVideoActivity.class).putExtra("playUrl", clip));
        // The player's media source wraps a child source, whose URI must be that address.
        assertEquals(clip, preview.player.mediaSource.childSource.uri.toString());
        assertTrue(preview.player.playWhenReady);

        // No playUrl extra: the screen shows its toast and is already finishing once started.
        PreviewVideoActivity none = Screens.start(new Intent(app, PreviewVideoActivity.class));
        assertEquals("播放链接有问题!", Screens.lastToast());
        assertTrue(none.isFinishing());
    }
}
