/*
 * Creates a fresh DefaultSettings on every create() call.
 */
package app.config;

public class SettingsFactory
{
    public static DefaultSettings create() {
        DefaultSettings settings = new DefaultSettings();
        return settings;
    }
}
