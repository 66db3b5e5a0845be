package com.nd.truck.utils.net.log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * Formats a logged body: JSON is pretty-printed, any other text is returned as it is.
 */
public class BodyUtils {

    public static String format(String body) {
        if (body == null) {
            return "";
        }
        String trimmed = body.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return body;
        }
        try {
            JsonElement element = JsonParser.parseString(trimmed);
            return new GsonBuilder().setPrettyPrinting().create().toJson(element);
        } catch (JsonSyntaxException e) {
            return body;
        }
    }
}
