/*
 * Empty Settings implementation that SettingsFactory returns.
 */
package app.config;

public class DefaultSettings
    implements Settings
{
}
