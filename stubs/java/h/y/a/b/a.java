// Stand-in for the ZXing library's CodeUtils (library not served; no camera or torch here): sets the
// capture layout and keeps the requested torch state.
package h.y.a.b;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

public class a {
    private static boolean lightOn;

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

    /** Switches the torch on or off. */
    public static void a(boolean on) {
        lightOn = on;
    }
}
