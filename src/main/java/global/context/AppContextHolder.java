package global.context;

import android.content.Context;

import com.nd.framework.core.NDApplication;

/**
 * Gives code without a context of its own the application context.
 */
public class AppContextHolder {

    public static Context getContext() {
        return NDApplication.instance;
    }
}
