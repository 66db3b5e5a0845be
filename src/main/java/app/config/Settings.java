/*
 * Marker interface with no members.
 */
package app.config;

public interface Settings
{
}
