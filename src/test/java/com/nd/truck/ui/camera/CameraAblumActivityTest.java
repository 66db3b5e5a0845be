/*
 * Signs in before each test, keeps the application and a DeviceMedia handle, then opens
 * CameraAblumActivity in three ways. Pictures are written as solid-colour PNG files into the app's
 * external files directory and added to the device media, so the album tab can list them. The
 * photo test sets a bitmap on h.e.a.a.frame before the screen opens and expects a photo of that
 * size back, and the After method clears it. Robolectric does not route results between
 * activities, so the crop screen's result is passed back to the camera screen by hand.
 */
package com.nd.truck.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.luck.picture.lib.entity.LocalMedia;
import com.nd.truck.DeviceMedia;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.ucrop.ImageUcropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** A picture from the album, cropped, or from the camera goes back to the screen that asked for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraAblumActivityTest {

    private Application app;
    private DeviceMedia media;

    @Before
    public void device() throws Exception {
        TestServer.get();
        app = Screens.mainAs(TestServer.get(), "13601100041", "1").getApplication();
        media = DeviceMedia.onDevice();
    }

    @After
    public void noCamera() {
        // Cleared after every test so the no-camera test, which never sets frame, cannot see a
        // bitmap left by an earlier test.
        h.e.a.a.frame = null;
    }

    /**
     * Writes a PNG of the given size and colour under the app's external files directory and
     * returns the file for DeviceMedia to add.
     */
    private File picture(String name, int width, int height, int color) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Screens.png(width, height, color));
        }
        return file;
    }

    private static Bitmap decode(String path) {
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void aPicturePickedFromTheAlbumIsCroppedAndComesBackAtTheCroppedSize() throws Exception {
        media.add(picture("truck.png", 300, 200, Color.RED));
        media.add(picture("road.png", 120, 160, Color.BLUE));
        // as the avatar screen asks: the album alone, and a "url" back, which the crop gives
        CameraAblumActivity camera = Screens.start(new Intent(app, CameraAblumActivity.class)
                .putExtra("source", "AvatarActivity").putExtra("isOnlyAlbum", true));
        // Two items mean both added pictures are listed.
        assertTrue(Screens.await(() -> camera.albumFragment.gridAdapter.getItemCount() == 2 ? true : null));
        Screens.pause();
        Screens.shot(camera, "album");
        // Both pictures are PNG, so the first item's type reads image/png whichever picture it is.
        assertEquals("newest first", "image/png", camera.albumFragment.gridAdapter.a().get(0).f());

        // With the newest first, child 1 is the earlier-added 300 x 200 red truck.png, as the size
        // and colour checks below confirm.
        Screens.tap(camera.albumFragment.recyclerView.getChildAt(1));
        Intent crop = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(ImageUcropActivity.class.getName(), crop.getComponent().getClassName());
        ImageUcropActivity cropper = Screens.start(crop);
        Screens.pause();
        Screens.shot(cropper, "crop");
        Screens.tap(cropper.findViewById(R.id.actionConfirmCrop));
        assertTrue(cropper.isFinishing());
        // The crop screen's result code and intent are fed to the camera screen as if returning
        // from startActivityForResult.
        shadowOf(camera).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Bitmap cropped = decode(shadowOf(camera).getResultIntent().getStringExtra("url"));
        // The crop is a square on the shorter side: 300 x 200 gives 200 x 200, and its centre
        // pixel at (100, 100) keeps the source red.
        assertEquals("the square crop of the 300 x 200 picture", 200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(100, 100));
        assertTrue(camera.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPhotoTakenWithTheCameraGoesBackWhole() throws Exception {
        // A 64 x 48 green bitmap is set before the screen opens; the checks below expect a photo
        // of exactly that size.
        h.e.a.a.frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        h.e.a.a.frame.eraseColor(Color.GREEN);
        // as the consult board asks: only pictures, handed back whole
        CameraAblumActivity camera = Screens.start(new Intent(app, CameraAblumActivity.class)
                .putExtra("mode", 5).putExtra("source", "onlyImage"));
        Screens.shot(camera, "camera");
        Screens.tap(camera.cameraFragment.cameraView.captureButton);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        Bitmap photo = decode(result.getStringExtra("path"));
        // 64 x 48 matches the bitmap set above, so the photo is handed back uncropped.
        assertEquals(64, photo.getWidth());
        assertEquals(48, photo.getHeight());
        List<LocalMedia> images = (List<LocalMedia>) result.getSerializableExtra("images");
        // The first entry of the images list points at the same file as the path extra.
        assertEquals(result.getStringExtra("path"), images.get(0).i());
    }

    @Test
    public void withoutACameraNothingIsTakenAndTheAlbumTabStillLists() throws Exception {
        media.add(picture("only.png", 50, 50, Color.YELLOW));
        CameraAblumActivity camera = Screens.start(new Intent(app, CameraAblumActivity.class).putExtra("mode", 5));
        // frame is still null here, so the capture tap yields no photo and the screen reports
        // RESULT_CANCELED.
        Screens.tap(camera.cameraFragment.cameraView.captureButton);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());

        Screens.tap(camera.findViewById(R.id.ll_post_album));
        assertTrue(Screens.await(() -> camera.albumFragment.gridAdapter.getItemCount() == 1 ? true : null));
        // After the cancelled capture the screen stays open and its album tab lists the one
        // picture.
        assertTrue(!camera.isFinishing());
    }
}
