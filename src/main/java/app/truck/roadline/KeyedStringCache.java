/*
 * One-entry static cache: lookupValue returns cachedValue only when key equals cachedKey,
 * otherwise null.
 */
package app.truck.roadline;

public class KeyedStringCache {
    public static String cachedKey;
    public static String cachedValue;

    public static String lookupValue(String key) {
        if (cachedKey == null || !cachedKey.equals(key)) return null;
        return cachedValue;
    }
}
