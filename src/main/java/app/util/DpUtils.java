/*
 * Converts dp to pixels by display density and formats millisecond durations as minutes and
 * seconds.
 */
package app.util;

import android.content.Context;

import java.util.Locale;

/**
 * dp to pixel conversion and duration text.
 */
public class DpUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25, then 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Milliseconds as "mm:ss", e.g. 75000 gives "01:15".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59, so 3,900,000 ms gives "65:00"; leftover milliseconds are
        // dropped.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
