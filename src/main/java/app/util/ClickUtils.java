package app.util;

import java.util.HashMap;

public class ClickUtils {

    public static HashMap<String, Long> lastClickTimes = new HashMap<>();

    public static boolean isRapidClick() {
        return isRapidClickKey("default");
    }

    public static boolean isFastClick() {
        return isRapidClick();
    }

    public static boolean isFastClick(String key, int delayTimeMs) {
        return checkRapidClick(key, delayTimeMs);
    }

    public static boolean isFastDoubleClick() {
        return isRapidClick();
    }

    public static boolean isRapidClickKey(String key) {
        return checkRapidClick(key, 500);
    }

    /**
     * now is recorded even for a rapid click, so steady tapping keeps being rejected until a gap
     * of delayTimeMs. The first click for a key is never rapid.
     */
    public static boolean checkRapidClick(String key, int delayTimeMs) {
        long now = System.currentTimeMillis();
        Long lastTime = lastClickTimes.get(key);
        if (lastTime == null) {
            lastTime = 0L;
        }
        boolean isRapid = now - lastTime < delayTimeMs;
        lastClickTimes.put(key, now);
        return isRapid;
    }
}
