// Stand-in for PictureSelector 2.x's ScreenUtils (the app's 2.x API is not served).
package h.n.a.a.n0;

import android.content.Context;

public class k_2 {
    /** dp to pixels. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen height in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
