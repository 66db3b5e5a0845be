/*
 * Records a user's first login of each local day. A login item is stored only when no saved item
 * with the same user id and role falls on the same day. Whether such an item existed is then
 * written to shared preferences under is_same_day_login.
 */
package app.util;

import static android.text.format.DateUtils.DAY_IN_MILLIS;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.data.sqlite.bean.LoginFirstLoginItem;

import app.truck.db.LoginFirstLoginItemUtils;

import java.util.TimeZone;

public class UserInfoManager {


    /**
     * For example, in UTC+8, 16:00 UTC gains 8 hours and becomes 00:00 local time, so it counts as
     * the next day number.
     */
    public static long getDayNumber(long time, TimeZone tz) {
        // Turn the time into local time, then count the days since the epoch.
        return (time + tz.getOffset(time)) / DAY_IN_MILLIS;
    }

    // 记录登录信息
    public static void recordFirstLoginToday(LoginResponse.User user) {
        final LoginFirstLoginItem firstLoginItem = new LoginFirstLoginItem();
        firstLoginItem.setUserId(user.getUserInfo().getId());
        firstLoginItem.setRole(user.getRole());
        // The time is stored as a decimal string of epoch milliseconds and parsed back with
        // Long.valueOf for comparison.
        firstLoginItem.setTime(String.valueOf(System.currentTimeMillis()));
        boolean isSameDayLogin = false;
        for (LoginFirstLoginItem item : LoginFirstLoginItemUtils.queryAllLoginItems()) {
            if (item.getUserId().equals(firstLoginItem.getUserId()) &&
                    item.getRole().equals(firstLoginItem.getRole())) {
                if (isSameDay(Long.valueOf(item.getTime()),
                        Long.valueOf(firstLoginItem.getTime()), TimeZone.getDefault())) {
                    isSameDayLogin = true;
                    break;
                }
            }
        }
        if (!isSameDayLogin) {
            LoginFirstLoginItemUtils.saveLoginItem(firstLoginItem);
        }
        AppSharePreferenceUtil.put(AppContext.getInstance(), "is_same_day_login", isSameDayLogin);
    }

    /**
     * Both checks must hold: the times are less than 24 hours apart and share the local day
     * number.
     */
    public static boolean isSameDay(long time1, long time2, TimeZone timezone) {
        // The given two times should be in the same day.
        return ((time1 - time2 < DAY_IN_MILLIS) && (time1 - time2 > -DAY_IN_MILLIS))
                && getDayNumber(time1, timezone) == getDayNumber(time2, timezone);
    }

}
