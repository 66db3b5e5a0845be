package app.config;

import android.app.Application;

/**
 * Builds the app settings once at start-up; settings stays null until init runs.
 */
public class ConfigInitializer {

    public static Settings settings;

    public static void init(Application application) {
        settings = SettingsFactory.create();
    }
}
