package app.json.parse;

import com.google.gson.Gson;

/**
 * Parses JSON text into beans with the app's Gson setup.
 */
public class JsonParser {

    public <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
