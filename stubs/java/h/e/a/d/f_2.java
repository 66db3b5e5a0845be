// Stand-in for CameraView's LogUtil (library not served).
package h.e.a.d;

import android.util.Log;

public class f_2 {
    public static void a(String msg) {
        Log.i("CJT", msg);
    }
}
