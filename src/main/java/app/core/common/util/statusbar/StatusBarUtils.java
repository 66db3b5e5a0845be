package app.core.common.util.statusbar;

import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour for a view's window.
 */
public class StatusBarUtils {

    /**
     * lightBackground true gives dark status bar icons (for a white bar), false light ones.
     * Needs Android 6; does nothing for a null view.
     */
    public static void applyStatusBarStyle(View view, boolean lightBackground) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int flags = view.getSystemUiVisibility();
        if (lightBackground) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        view.setSystemUiVisibility(flags);
    }
}
