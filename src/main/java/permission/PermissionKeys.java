/*
 * Holds one public static string constant, nameKey, for shared use.
 */
package permission;

public class PermissionKeys {
    public static final String nameKey = "a";
}
