// Stand-in for the Umeng analytics SDK's MobclickAgent: the served jar fails the JVM's verifier
// under Robolectric and there is no analytics server here. Events and pages are kept in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static PageMode pageMode = PageMode.AUTO;
    public static String profile;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(eventId + params);
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
    }

    public static void onResume(Context context) {
        events.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        events.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        events.add("page_start:" + page);
    }

    public static void onPageEnd(String page) {
        events.add("page_end:" + page);
    }

    /**
     * This does nothing in the stub, whereas the Umeng SDK saves its pending statistics here
     * before the app kills its process.
     */
    public static void onKillProcess(Context context) {
    }

    public static void onProfileSignIn(String userId) {
        profile = userId;
    }

    public static void onProfileSignIn(String provider, String userId) {
        profile = provider + ":" + userId;
    }

    public static void onProfileSignOff() {
        profile = null;
    }
}
