package com.nd.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /**
     * Height of the navigation bar when it takes screen space, else 0. For a non-activity context
     * the system's navigation bar height is returned.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        if (context instanceof Activity && !hasNavigationBar((Activity) context)) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the usable display is smaller than the real display, i.e. a bar is shown.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }
}
