package com.nd.commonlibrary.utils;

/**
 * Turns the relative resource paths the server returns into loadable URLs.
 */
public class UrlUtils {

    public static final String RESOURCE_HOST = "https://images.example/";

    /**
     * Absolute http(s) URLs are kept; a relative path is put under RESOURCE_HOST; null gives "".
     */
    public static String getLoadUrl(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return RESOURCE_HOST + (path.startsWith("/") ? path.substring(1) : path);
    }
}
