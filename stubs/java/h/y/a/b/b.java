// Stand-in for the ZXing library's ZXingLibrary (library not served): records the display metrics
// the scanner would size its view from.
package h.y.a.b;

import android.content.Context;
import android.util.DisplayMetrics;

public class b {
    public static DisplayMetrics displayMetrics;

    public static void a(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
