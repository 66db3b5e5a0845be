// Stand-in for CameraView's ScreenUtils (library not served).
package h.e.a.d;

import android.content.Context;

public class g_2 {
    /** Screen width in pixels. */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
