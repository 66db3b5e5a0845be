// Stand-in for IDCardCamera's capture screen (library not served; needs a device camera): shows what
// the device's camera sees, the picture in h.e.a.a.frame that whoever runs the app (a test, the start
// command) puts there; the shutter (off while there is no camera) saves it as a JPEG file and returns
// result 17 with the file's path under "image_path"; back returns nothing.
package h.a0.a.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class CaptureActivity extends Activity {
    public Button shutter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(Color.BLACK);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(h.e.a.a.frame);
        screen.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setEnabled(h.e.a.a.frame != null);
        shutter.setOnClickListener(v -> takePicture());
        screen.addView(shutter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(screen);
    }

    private void takePicture() {
        File picture = new File(getCacheDir(), "idcard_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            h.e.a.a.frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        setResult(c.RESULT_CODE, new Intent().putExtra(c.IMAGE_PATH, picture.getPath()));
        finish();
    }
}
