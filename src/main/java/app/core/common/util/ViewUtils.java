package app.core.common.util;

import android.view.View;

/**
 * View helpers for windows that draw under the system bars.
 */
public class ViewUtils {

    /**
     * Lays the view out full screen under a hidden status bar and lets it keep its content clear
     * of the bars (sticky immersive, so a swipe shows the bars only for a moment).
     */
    public static void fitStatusBar(View view) {
        if (view == null) {
            return;
        }
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        view.setFitsSystemWindows(true);
    }
}
