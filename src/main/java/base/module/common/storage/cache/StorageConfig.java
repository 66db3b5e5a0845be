package base.module.common.storage.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import global.context.AppContextHolder;

/**
 * Small persistent object cache: values are stored as JSON under a key and read back as a class.
 */
public class StorageConfig {

    public static final String FILE_NAME = "storage_cache";
    public static StorageConfig instance;

    public final Gson gson = new Gson();
    public final SharedPreferences preferences;

    public StorageConfig(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized StorageConfig getInstance() {
        if (instance == null) {
            instance = new StorageConfig(AppContextHolder.getContext());
        }
        return instance;
    }

    public void put(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * The stored value as the given class, or null when absent or stored as another type.
     */
    public <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
