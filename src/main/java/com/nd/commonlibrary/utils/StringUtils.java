package com.nd.commonlibrary.utils;

/**
 * String checks where the server's "null" text counts as no value.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, blank text and the literal "null".
     */
    public static boolean isNullStr(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * The string itself, or "" when isNullStr holds.
     */
    public static String isNullReturnStr(String str) {
        return isNullStr(str) ? "" : str;
    }
}
