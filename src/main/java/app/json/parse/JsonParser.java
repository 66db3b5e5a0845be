package app.json.parse;

import h.j.b.d_2;

/**
 * Parses JSON text into beans with the app's Gson setup.
 */
public class JsonParser {

    public <T> T fromJson(String json, Class<T> type) {
        return new d_2().a(json, type);
    }
}
