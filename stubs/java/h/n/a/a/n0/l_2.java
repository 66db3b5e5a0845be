// Stand-in for PictureSelector 2.x's SdkVersionUtils (the app's 2.x API is not served).
package h.n.a.a.n0;

import android.os.Build;

public class l_2 {
    /** Whether this is Android Q (API 29) or later. */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
