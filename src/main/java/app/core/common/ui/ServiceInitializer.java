package app.core.common.ui;

import android.app.Application;
import android.content.Context;

import com.nd.commonlibrary.tools.DensityUtils;

/**
 * Start-up holder of the application for the screen measures: init() is run by the start-up
 * module; getInstance() then gives the screen size, and the static dp conversions need a context.
 */
public class ServiceInitializer {

    public static ServiceInitializer instance;

    public final Application application;

    public ServiceInitializer(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        instance = new ServiceInitializer(application);
    }

    public static ServiceInitializer getInstance() {
        return instance;
    }

    public int getScreenWidth() {
        return DensityUtils.getScreenWidth(application);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
