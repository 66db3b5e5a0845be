// Stand-in for the ZXing library's CodeUtils (library not served): sets the capture layout and
// switches the scanning camera's torch.
package h.y.a.b;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

public class a {
    /** The camera a CaptureFragment is scanning with, null while none is. */
    public static Camera camera;

    /** Scan result callback. */
    public interface a_2 {
        void a(Bitmap bitmap, String result);

        void a();
    }

    /** Gives the fragment the layout to show. */
    public static void a(CaptureFragment fragment, int layoutId) {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putInt(CaptureFragment.LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    /** Switches the torch of the scanning camera on or off. */
    public static void a(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
