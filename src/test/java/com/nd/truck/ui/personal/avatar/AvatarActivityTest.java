/*
 * Follows an avatar change from start to finish. Settings opens the avatar screen, and the first
 * option in its dialog asks CameraAblumActivity for the album only. The test then hands a cropped
 * picture file back as that activity's result. The avatar screen uploads the file to the stub
 * server and stores the uploaded address in headImg. Closing back through settings passes the
 * change on to Main, whose Mine tab reloads the user info and draws the new image.
 */
package com.nd.truck.ui.personal.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.PersonalFrag;
import com.nd.truck.ui.personal.settings.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;

/** A new avatar picked from the album is uploaded and shows in the centre's header. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @Test
    public void aPickedPictureIsUploadedAndShowsInTheHeader() throws Exception {
        MainActivity main = Screens.mainAs(server, "13601200031", "1");
        PersonalFrag mine = Mine.open(main);
        SettingsActivity settings = Mine.settings(main);
        Screens.tap(settings.findViewById(R.id.rl_avatar));
        AvatarActivity avatar = Screens.start(Screens.nextStarted(settings));
        // Granted before the tap that leads to the picker.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Screens.tap(avatar.iv_user);
        Screens.shot(avatar.dialog.getContentView(), "avatar_actions");
        Screens.tap(avatar.dialog.textOption1);
        Intent picker = Screens.nextStarted(avatar);
        assertEquals(CameraAblumActivity.class.getName(), picker.getComponent().getClassName());
        // The first option must restrict the picker to the album.
        assertTrue("the album alone", picker.getBooleanExtra("isOnlyAlbum", false));

        // What the picker hands back once the picture is cropped: its file.
        File picture = new File(avatar.getCacheDir(), "cropped.png");
        // An 8 by 8 opaque PNG in the cache directory is enough; nothing checks the picture's
        // content.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3399FF);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the result to the avatar screen for the original picker intent, with the file
        // path in the "url" extra.
        shadowOf(avatar).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("url", picture.getPath()));

        // headImgChanged turns true once the upload returns; the new address has to start with the
        // server's upload path.
        Screens.await(() -> avatar.headImgChanged ? true : null);
        assertTrue(avatar.headImg, avatar.headImg.startsWith(server.baseUrl() + "upload/"));
        Screens.tap(avatar.findViewById(R.id.iv_back));
        // Mine.close returns the closing screen to the one beneath it; hasChanged on settings
        // shows the change was passed down.
        Mine.close(settings, avatar);
        assertTrue(settings.hasChanged);
        Screens.tap(settings.findViewById(R.id.iv_back));
        Mine.close(main, settings);

        // Mine reloads the user info asynchronously, so wait until its head image equals the
        // uploaded address.
        assertEquals(avatar.headImg, Screens.await(() -> avatar.headImg.equals(mine.userInfo.getHeadImg())
                ? mine.userInfo.getHeadImg() : null));
        assertNotNull(Screens.await(() -> mine.ivUser.getDrawable()));
    }
}
