/*
 * Reads and writes the navigation settings in one private SharedPreferences file named by NAME.
 * The generic getters and putters open the file on each call, and each named setter binds one
 * setting to a fixed key. Writes go through apply, so they reach memory at once and reach disk in
 * the background. setMuteMode also updates the static mute flag that the route screen reads.
 */
package app.navi.strategy;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.navi.AmapRouteActivity;

/**
 * Stores the navigation settings chosen in StrategyPopupWindow, under the keys the popup reads
 * back.
 */
public class NaviPreferences {

    public static final String NAME = "navi_strategy_settings";

    public static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns at once without a result, and later reads in this process already see the
        // new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * A strategy tab of the non-motorcycle types; none is on until chosen.
     */
    public static boolean getStrategyFlag(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void setStrategyTab1(Context context, boolean selected) {
        putBoolean(context, "NAVI_STRATEGY_TAB1", selected);
    }

    public static void setStrategyTab2(Context context, boolean selected) {
        putBoolean(context, "NAVI_STRATEGY_TAB2", selected);
    }

    public static void setStrategyTab3(Context context, boolean selected) {
        putBoolean(context, "NAVI_STRATEGY_TAB3", selected);
    }

    public static void setStrategyTab4(Context context, boolean selected) {
        putBoolean(context, "NAVI_STRATEGY_TAB4", selected);
    }

    /**
     * The motorcycle tabs use their own keys with a _MOTO suffix, so each vehicle type keeps its
     * own choices.
     */
    public static void setMotoStrategyTab1(Context context, boolean selected) {
        putBoolean(context, "NAVI_STRATEGY_TAB1_MOTO", selected);
    }

    public static void setMotoStrategyTab2(Context context, boolean selected) {
        putBoolean(context, "NAVI_STRATEGY_TAB2_MOTO", selected);
    }

    public static void setMotoStrategyTab3(Context context, boolean selected) {
        putBoolean(context, "NAVI_STRATEGY_TAB3_MOTO", selected);
    }

    public static void setMotoStrategyTab4(Context context, boolean selected) {
        putBoolean(context, "NAVI_STRATEGY_TAB4_MOTO", selected);
    }

    public static void setScaleAutoChange(Context context, boolean autoChange) {
        putBoolean(context, "SCALE_AUTO_CHANGE", autoChange);
    }

    /**
     * The int is stored as given, under the SCALE_BROADCAST_CHANGE key; the meaning of each value
     * is left to the callers.
     */
    public static void setBroadcastMode(Context context, int mode) {
        putInt(context, "SCALE_BROADCAST_CHANGE", mode);
    }

    public static void setCarDirectionMode(Context context, int mode) {
        putInt(context, "CAR_DIRECTION_MODE", mode);
    }

    public static void setDayNightMode(Context context, int mode) {
        putInt(context, "DAY_NIGHT_MODE", mode);
    }

    /**
     * The route screen reads the mute state from AmapRouteActivity.isMuteMode.
     */
    public static void setMuteMode(Context context, boolean mute) {
        // The static flag is set first, so the route screen sees the change at once without
        // waiting for the background write.
        AmapRouteActivity.isMuteMode = mute;
        putBoolean(context, "MUTE_MODE", mute);
    }
}
