package app.navi.strategy;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Resources and inflation for the navigation popups, and the navigation theme in use (0 when the
 * default one).
 */
public class ThemeHelper {

    public static int themeId;

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }
}
