package app.storage.local.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.truck.AppContext;

/**
 * A named preference file of the app, e.g. one per bluetooth device.
 */
public class SharedPrefs {

    public final SharedPreferences preferences;

    public SharedPrefs(String name) {
        preferences = AppContext.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(String name) {
        return new SharedPrefs(name);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The stored text, or "" when none.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
